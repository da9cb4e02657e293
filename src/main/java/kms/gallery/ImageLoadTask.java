/*
 * Loads a thumbnail for an ImageView off the UI thread. The background step tags the view with its
 * key and reads the shared cache at ImageLoader.sampleSize. The UI step then shows a cached bitmap
 * that has not been recycled. On a miss or a recycled bitmap, it starts an ImageTransitionTask to
 * decode the image.
 */
package kms.gallery;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

// use as background task
class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private ImageView imageView;
	private String key;
	private boolean tagView;

	public ImageLoadTask(ImageView imageView, String key, boolean tagView) {
		this.imageView = imageView;
		this.key = key;
		this.tagView = tagView;
	}

	protected Bitmap loadBitmap(Void... params) {
		try {
			// Tagging lets later steps detect that the view has been reused for another key.
			if (tagView) imageView.setTag(key);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ImageLoader.cacheStore.getBitmap(key, ImageLoader.sampleSize);
	}

	protected void showBitmap(Bitmap result) {
		try {
			if (result != null && !result.isRecycled()) {
				// The view may have been rebound to another key while this task waited.
				if (tagView) if (!((String) imageView.getTag()).equals(key)) return;
				imageView.setImageBitmap(result);
			}
			else {
				new ImageTransitionTask(imageView, key, tagView).execute();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
}
