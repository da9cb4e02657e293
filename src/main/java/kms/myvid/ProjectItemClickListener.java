/*
 * Opens a saved project by copying the tapped ProjectInfo's fields into the static SlideShow and
 * EditorActivity state, then starts the editor for a result.
 */
package kms.myvid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	final ProjectListActivity activity;
	ProjectItemClickListener(ProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		 Intent secondIntent = new Intent(activity,EditorActivity.class);
		 // The lists are shared by reference, not copied, so edits made in the editor also change
		 // this ProjectInfo's lists.
		 SlideShow.musicUris = activity.projectAdapter.getProject(position).musicPaths;
		 SlideShow.selectedImages = activity.projectAdapter.getProject(position).imagePaths;
		 SlideShow.theme = activity.projectAdapter.getProject(position).transition;
		 SlideShow.duration = activity.projectAdapter.getProject(position).duration;
		 SlideShow.delay = activity.projectAdapter.getProject(position).delay;
		 EditorActivity.projectName = activity.projectAdapter.getProject(position).name;
		 // Carrying the file name makes a later saveProject overwrite this project's file.
		 EditorActivity.projectFileName = activity.projectAdapter.getProject(position).fileName;
		 activity.startActivityForResult(secondIntent, 100);
	}
}
