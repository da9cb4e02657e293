/*
 * When the view is clicked, starts gallery_folder_Activity for a result under request code 100.
 */
package kms.gallery;

import android.content.Intent;
import android.view.View;

class OpenFolderClickListener implements View.OnClickListener {

	final SelectedImageActivity activity;

	OpenFolderClickListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, gallery_folder_Activity.class);
		activity.startActivityForResult(intent, 100);
	}
}
