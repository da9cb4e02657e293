/*
 * Opens the tapped folder in CustomGalleryActivity, passing its File as the "folder" extra and
 * waiting for a result under request code 200.
 */
package kms.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

 final gallery_folder_Activity activity;

 FolderItemClickListener(gallery_folder_Activity activity) {
  this.activity = activity;
 }

 @Override
 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
  Intent intent = new Intent(activity, CustomGalleryActivity.class);
  intent.putExtra("folder", activity.adapter.getItemAt(position).file);
  activity.startActivityForResult(intent, 200);
 }
}
