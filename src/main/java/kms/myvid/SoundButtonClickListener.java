/*
 * Opens the device's audio picker over external media when the music screen's sound button is
 * tapped; the music screen both starts the pick and later receives its result.
 */
package kms.myvid;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class SoundButtonClickListener implements View.OnClickListener {
	final MusicActivity activity;
	SoundButtonClickListener(MusicActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The picked song comes back to MusicActivity.onActivityResult under request code 100.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 100);
	}
}
