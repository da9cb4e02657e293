/*
 * Opens the image picker activity for a result from the editor's add-image control, then calls
 * InterstitialAds.countAndShow once the picker has been launched.
 */
package kms.myvid;

import android.content.Intent;
import android.view.View;

import kms.gallery.SelectedImageActivity;

class AddImageClickListener implements View.OnClickListener {
	final EditorActivity activity;
	AddImageClickListener(EditorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,SelectedImageActivity.class);
		activity.startActivityForResult(intent, 100);
		InterstitialAds.countAndShow();	
	}
}
