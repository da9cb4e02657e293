/*
 * Returns the tapped image's path as the "single_path" extra with RESULT_OK and finishes the
 * activity, so one tap picks exactly one image.
 */
package kms.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SingleSelectItemClickListener implements AdapterView.OnItemClickListener {

 final CustomGalleryActivity activity;

 SingleSelectItemClickListener(CustomGalleryActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
  GalleryItem item = activity.adapter.getItemAt(position);

  Intent data = new Intent().putExtra("single_path", item.path);
  activity.setResult(Activity.RESULT_OK, data);
  activity.finish();
 }
}
