/*
 * Handles the confirm button of the image grid. Each selected item's path is appended to the
 * shared SlideShow.selectedImages list and returned as an "all_path" string array with RESULT_OK.
 * A toast reports the count, then the activity finishes.
 */
package kms.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import kms.myvid.SlideShow;

class AddAllClickListener implements View.OnClickListener {

 final CustomGalleryActivity activity;

 AddAllClickListener(CustomGalleryActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View v) {
  ArrayList<GalleryItem> items = activity.adapter. getSelectedItems();

  // With nothing selected the array is empty, the toast reads "0 images added." and RESULT_OK is
  // still returned.
  String[] all_path = new String[items.size()];

  for (int i = 0; i < all_path.length; i++) {
   all_path[i] = items.get(i).path;
       SlideShow.selectedImages.add(all_path[i]);
  }

  Intent data = new Intent().putExtra("all_path", all_path);
  activity.setResult(Activity.RESULT_OK, data);
  
  Toast.makeText(activity.getBaseContext(), all_path.length + " images added."
	        ,Toast.LENGTH_LONG).show();
  activity.finish();
 }
}
