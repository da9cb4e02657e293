/*
 * When the deselect-all button is tapped, clears the selection mark on every image in the grid and
 * refreshes it.
 */
package kms.gallery;

import android.view.View;

class DeselectAllClickListener implements View.OnClickListener {
 final CustomGalleryActivity activity;

 DeselectAllClickListener(CustomGalleryActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View v) {
  activity.adapter.selectAll(false);
 }
}
