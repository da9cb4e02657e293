package kms.gallery;

import android.os.Looper;

/**
 * The scan is posted to the main-thread handler. This thread only runs its own looper.
 */
class FileScanThread extends Thread {
 final CustomGalleryActivity activity;

 FileScanThread(CustomGalleryActivity activity) {
  this.activity = activity;
 }

 @Override
 public void run() {
  Looper.prepare();

  activity.uiHandler.post(new FileScanTask(this));

  Looper.loop();
 }
}
