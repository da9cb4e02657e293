/*
 * Copies the pause seek bar's raw, unscaled progress into the shared static SlideShow.delay on
 * each change, whether or not the user moved it.
 */
package kms.myvid;

import android.widget.SeekBar;

 class PauseSeekListener implements SeekBar.OnSeekBarChangeListener {
	 final SettingsActivity activity;

	 PauseSeekListener(SettingsActivity activity) {
		 this.activity = activity;
	 }
	 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		 SlideShow.delay = progress;
		 seekBar.refreshDrawableState();
	 }
	 public void onStartTrackingTouch(SeekBar seekBar) {
	 };
	 public void onStopTrackingTouch(SeekBar seekBar) {
	 };
}
