/*
 * Runs on the main thread once posted by FileScanThread. It re-reads the "folder" extra, lists its
 * images into the adapter, then updates the empty view.
 */
package kms.gallery;

import java.io.File;

class FileScanTask implements Runnable {
 final FileScanThread scanThread;

 FileScanTask(FileScanThread scanThread) {
  this.scanThread = scanThread;
 }

 @Override
 public void run() {
  File file = (File) scanThread.activity.getIntent().getExtras().get("folder");
  scanThread.activity.adapter.setItems(scanThread.activity.listImages(file));
  scanThread.activity.updateEmptyView();
 }
}
