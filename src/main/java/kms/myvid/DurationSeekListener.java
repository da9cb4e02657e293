/*
 * Copies the duration seek bar's raw, unscaled progress into the shared static SlideShow.duration
 * on each change, whether or not the user moved it.
 */
package kms.myvid;

import android.widget.SeekBar;

 class DurationSeekListener implements SeekBar.OnSeekBarChangeListener {
	 final SettingsActivity activity;

	 DurationSeekListener(SettingsActivity activity) {
		 this.activity = activity;
	 }
	 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		 SlideShow.duration = progress;
		 seekBar.refreshDrawableState();
	 }
	 public void onStartTrackingTouch(SeekBar seekBar) {
	 };
	 public void onStopTrackingTouch(SeekBar seekBar) {
	 };
}
