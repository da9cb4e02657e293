/*
 * Returns the paths of the folder grid's selected items as an "all_path" string array with
 * RESULT_OK, then finishes. With nothing selected the array is empty, but the result is still
 * RESULT_OK.
 */
package kms.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FolderDoneClickListener implements View.OnClickListener {

 final gallery_folder_Activity activity;

 FolderDoneClickListener(gallery_folder_Activity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View v) {
  ArrayList items = activity.adapter.getSelectedItems();

  String[] all_path = new String[items.size()];

  for (int i = 0; i < all_path.length; i++) {
   all_path[i] = ((GalleryItem) items.get(i)).path;
  }

  Intent data = new Intent().putExtra("all_path", all_path);
  activity.setResult(Activity.RESULT_OK, data);
  activity.finish();
 }
}
