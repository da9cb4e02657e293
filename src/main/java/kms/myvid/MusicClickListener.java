/*
 * Opens the music activity for a result from the editor's music control, then calls
 * InterstitialAds.countAndShow after launching it.
 */
package kms.myvid;

import android.content.Intent;
import android.view.View;

class MusicClickListener implements View.OnClickListener {
	final EditorActivity activity;
	MusicClickListener(EditorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,MusicActivity.class);	
		activity.startActivityForResult(intent, 100);
		InterstitialAds.countAndShow();		
	}
}
