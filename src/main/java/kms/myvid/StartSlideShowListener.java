/*
 * Starts the slideshow player, without asking for a result, only when at least one image is
 * selected; otherwise it shows a long toast asking for images.
 */
package kms.myvid;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class StartSlideShowListener implements View.OnClickListener {
	final EditorActivity activity;
	StartSlideShowListener(EditorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(SlideShow.selectedImages.size()>0){
			Intent intent = new Intent(activity,SlideShow.class);
			activity.startActivity(intent);
		}else{
			Toast.makeText(activity, "Add some images", Toast.LENGTH_LONG).show();
		}
	}
}
