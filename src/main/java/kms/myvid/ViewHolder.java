/*
 * Holds a project row's thumbnail and two text views; ProjectListAdapter fills it and attaches it
 * to the row as a tag.
 */
package kms.myvid;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	final ProjectListAdapter adapter;
	public ViewHolder(ProjectListAdapter adapter){
		this.adapter = adapter;
	}
	ImageView thumbnail;
	TextView nameView;
	TextView slidesView;
}
