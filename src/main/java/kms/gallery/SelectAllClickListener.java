/*
 * When the select-all button is tapped, marks every image in the grid as selected and refreshes
 * it.
 */
package kms.gallery;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
 final CustomGalleryActivity activity;

 SelectAllClickListener(CustomGalleryActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View v) {
  activity.adapter.selectAll(true);
 }
	
}
