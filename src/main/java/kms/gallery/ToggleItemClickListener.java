/*
 * Toggles the tapped image's selection, passing the tapped view so the adapter can update that
 * cell's padding and badge directly.
 */
package kms.gallery;

import android.view.View;
import android.widget.AdapterView;

class ToggleItemClickListener implements AdapterView.OnItemClickListener {

 final CustomGalleryActivity activity;

 ToggleItemClickListener(CustomGalleryActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
  activity.adapter.toggleSelection(v,position);
 }
}
