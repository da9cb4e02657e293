/*
 * Handles the add button by copying each selected gallery item's path into
 * SlideShow.selectedImages and into an "all_path" string array. That array is returned as the
 * activity result, and then a count toast shows and the screen closes.
 */
package kms.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import kms.myvid.SlideShow;

class AddSelectedClickListener implements View.OnClickListener {

	final SelectedImageActivity activity;

	AddSelectedClickListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<GalleryItem> selectedItems = activity.adapter.getSelectedItems();
		String[] data = new String[selectedItems.size()];
		for (int i = 0; i < data.length; i++) {
			data[i] = selectedItems.get(i).path;
			// Paths are appended to the shared list, so images already in the slideshow stay and
			// repeated paths are not filtered out.
			SlideShow.selectedImages.add(data[i]);
		}
		Intent resultIntent = new Intent().putExtra("all_path", data);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		Toast.makeText(activity.getBaseContext(), data.length + " images added.", Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
