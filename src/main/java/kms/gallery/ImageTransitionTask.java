/*
 * Decodes the bitmap for a key in the background and stores it in the shared cache. It then fades
 * the ImageView from its current drawable to the new image over 300 ms. When checkTag is set, both
 * the background and UI steps compare the view's tag with the key and give up if the view now
 * belongs to another key.
 */
package kms.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

// use as background task
class ImageTransitionTask extends AsyncTask<Void, Void, TransitionDrawable> {

	private ImageView imageView;
	private String key;
	private Bitmap bitmap;
	private boolean checkTag;

	public ImageTransitionTask(ImageView imageView, String key, boolean checkTag) {
		this.imageView = imageView;
		this.key = key;
		this.checkTag = checkTag;
	}

	protected TransitionDrawable buildTransition(Void... params) {
		try {
			if (checkTag) if (!((String) imageView.getTag()).equals(key)) return null;

			bitmap = ImageLoader.loadBitmap(key);

			if (bitmap != null) {
				ImageLoader.cacheStore.putBitmap(key, bitmap, ImageLoader.sampleSize);
				// No transition is built when the view already shows one, so the decoded bitmap is
				// only cached.
				if (!(imageView.getDrawable() instanceof TransitionDrawable)) {
					Drawable bitmaps[] = {imageView.getDrawable(), new BitmapDrawable(bitmap)};
					TransitionDrawable transitionDrawable = new TransitionDrawable(bitmaps);
					return transitionDrawable;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Null means there is nothing to show: a tag mismatch, a failed decode, an existing
		// transition or a caught exception.
		return null;
	};

	protected void showTransition(TransitionDrawable result) {
		try {
			if (result != null) {
				if (checkTag) if (!((String) imageView.getTag()).equals(key)) return;

				imageView.setImageDrawable(result);
				result.startTransition(300);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected TransitionDrawable doInBackground(Void... params) {
		return buildTransition(params);
	}

	@Override
	protected void onPostExecute(TransitionDrawable result) {
		showTransition(result);
	}

}
