package kms.gallery;

import android.os.Looper;

/**
 * The load is posted to the main-thread handler. This thread's own looper has nothing to run, so it
 * quits at once and the thread ends.
 */
class FolderLoaderThread extends Thread {
 final gallery_folder_Activity activity;

 FolderLoaderThread(gallery_folder_Activity activity) {
  this.activity = activity;
 }

 @Override
 public void run() {
  Looper.prepare();

  activity.uiHandler.post(new FolderLoadTask(this));

  Looper.myLooper().quit();
  Looper.loop();
 }
}
