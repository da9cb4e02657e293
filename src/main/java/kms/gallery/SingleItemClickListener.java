/*
 * Returns the tapped item's path as the "single_path" result extra with RESULT_OK, then closes the
 * screen.
 */
package kms.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener {

	final SelectedImageActivity activity;

	SingleItemClickListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position indexes the adapter's current items directly.
		GalleryItem item = activity.adapter.getItemAt(position);
		Intent resultIntent = new Intent().putExtra("single_path", item.path);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}
}
