/*
 * Starts a blank project by resetting the static SlideShow state to empty lists and default
 * timings before opening the editor for a result.
 */
package kms.myvid;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class NewProjectClickListener implements View.OnClickListener {

	final ProjectListActivity activity;
	NewProjectClickListener(ProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 Intent secondIntent = new Intent(activity,EditorActivity.class);
		 SlideShow.musicUris = new ArrayList();
			SlideShow.selectedImages = new ArrayList();
			// Theme 0 maps to the Basic transition in ProjectFiles.getTransitionName.
			SlideShow.theme = 0;
			SlideShow.duration = 3;
			SlideShow.delay = 4;
		 EditorActivity.projectName = "New Project";
		 // Empty projectFileName makes saveProject create a new timestamp-named file.
		 EditorActivity.projectFileName = "";
		 activity.startActivityForResult(secondIntent, 100);
	}
}
