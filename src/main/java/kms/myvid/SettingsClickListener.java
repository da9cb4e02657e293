/*
 * Opens the settings activity for a result from the editor, then calls
 * InterstitialAds.countAndShow after launching it.
 */
package kms.myvid;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final EditorActivity activity;
	SettingsClickListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,SettingsActivity.class);
		activity.startActivityForResult(intent, 100);
		InterstitialAds.countAndShow();
	}
}
