/*
 * Keeps a grid cell's picture and selection-badge views; it is set as the cell's tag.
 */
package kms.gallery;

import android.widget.ImageView;

public class ViewHolder {
    ImageView picture;
    ImageView selectedBadge;
	final ImageAdapter adapter;
   
	public ViewHolder(ImageAdapter adapter) {
		this.adapter =adapter;
	}
}
