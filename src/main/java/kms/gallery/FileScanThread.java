package kms.gallery;

import android.os.Looper;

/**
 * The scan is posted to the main-thread handler. This thread's own looper has nothing to run, so it
 * quits at once and the thread ends.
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

  Looper.myLooper().quit();
  Looper.loop();
 }
}
