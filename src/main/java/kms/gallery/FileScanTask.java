package kms.gallery;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs on the main thread. It re-reads the "folder" extra, lists its images, fills the adapter,
 * then updates the empty view in that order.
 */
class FileScanTask implements Runnable {
 final FileScanThread scanThread;

 FileScanTask(FileScanThread scanThread) {
  this.scanThread = scanThread;
 }

 @Override
 public void run() {
  File file = (File) scanThread.activity.getIntent().getExtras().get("folder");
  ArrayList data;
  data = scanThread.activity.listImages(file);
  scanThread.activity.adapter.setItems(data);
  scanThread.activity.updateEmptyView();
 }
}
