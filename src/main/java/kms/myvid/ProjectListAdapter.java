/*
 * Backs the project list: it keeps its own list of ProjectInfo, renders each one as a row with a
 * thumbnail of its first image, its name and its slide count, and deletes a project's file by
 * position. setProjects replaces the contents and notifies observers; deleteProject removes only
 * the file and leaves the in-memory list unchanged.
 */
package kms.myvid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import kms.gallery.ImageLoader;

public class ProjectListAdapter extends BaseAdapter{
	
	/**
	 * This is the adapter's own list instance; setProjects copies into it, so the caller's list is
	 * not kept.
	 */
	private ArrayList projects = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	Boolean multiSelect = false;
	public ProjectListAdapter(Context context)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	/**
	 * The cast assumes only ProjectInfo objects were added; an out-of-range index throws.
	 */
	public ProjectInfo getProject(int index){
		return (ProjectInfo) projects.get(index);
	}
	public void clear(){
		projects.clear();
		notifyDataSetChanged();
	}
	/**
	 * If clearing or copying throws, for example on a null argument, the error is printed and
	 * observers are still notified.
	 */
	public void setProjects(ArrayList projects){
		try{
			this.projects.clear();
			this.projects.addAll(projects);
		}catch(Exception e){
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}
	public void deleteProject(int position) {
		File dir = new File(Environment.getExternalStorageDirectory()+"/MyVid", ((ProjectInfo)this.projects.get(position)).fileName);
		dir.delete();
	}
	@Override
	public int getCount() {
		return projects.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getProject(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder h;
		// A row is inflated only when no recycled view is offered; its child views are stored both
		// as keyed tags and in a ViewHolder, and the rest of the method reads the keyed tags.
		if(view==null)
		{
		    //Create a View for each Project item
			view = inflater.inflate(R.layout.project_list_item, null);
			view.setTag(R.id.imageProject, view.findViewById(R.id.imageProject));
			view.setTag(R.id.txtNoSlides, view.findViewById(R.id.txtNoSlides));
			view.setTag(R.id.txtProjectName, view.findViewById(R.id.txtProjectName));
			h = new ViewHolder(this);
			
			h.thumbnail = (ImageView) view.findViewById(R.id.imageProject);
			h.nameView = (TextView) view.findViewById(R.id.txtProjectName);
			h.slidesView = (TextView) view.findViewById(R.id.txtNoSlides);
			view.setTag(h);
		}
		else
		{
			h = (ViewHolder) view.getTag();
		}
		ImageView thumbnail = (ImageView)view.getTag(R.id.imageProject);
		TextView nameView = (TextView)view.getTag(R.id.txtProjectName);
		TextView slidesView = (TextView)view.getTag(R.id.txtNoSlides);
		// Replaces a recycled row's old thumbnail with the placeholder the new one fades in from.
		thumbnail.setImageResource(R.drawable.loader_circle_zoom);
		// A fresh ImageLoader is made for each bind and given the row position; the first image
		// path is the thumbnail, and saveProject writes no file for a project without images.
		ImageLoader imageLoader = new ImageLoader(context, 4);
		imageLoader.position = position;
		imageLoader.load((String)((ProjectInfo)this.projects.get(position)).imagePaths.get(0), thumbnail);
		nameView.setText(((ProjectInfo)this.projects.get(position)).name);
		slidesView.setText(((ProjectInfo)this.projects.get(position)).imagePaths.size()+" Slides");
		return view;
		
	}
}
