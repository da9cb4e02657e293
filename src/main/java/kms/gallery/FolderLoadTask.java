/*
 * Runs once posted to the main thread: turns the scanned folders into grid items, fills the
 * adapter and refreshes the empty view.
 */
package kms.gallery;

class FolderLoadTask implements Runnable {
 final FolderLoaderThread loaderThread;

 FolderLoadTask(FolderLoaderThread loaderThread) {
  this.loaderThread = loaderThread;
 }

 @Override
 public void run() {
  loaderThread.activity.adapter.setItems(loaderThread.activity.getFolderItems());
  loaderThread.activity.updateEmptyView();
 }
}
