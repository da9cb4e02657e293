/*
 * Decodes the next selected image on a background thread, downscaled to fit the screen and turned
 * by its EXIF rotation, and hands it to the current transition. AnimationView.imageIndex marks the
 * next image, and reaching the end of the list hands over null instead.
 */
package ixretix.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import kms.myvid.ProjectFiles;
import kms.myvid.SlideShow;

import ixretix.effect.Effect;

class BitmapLoadTask extends AsyncTask<String, Void, String> {

	String decodeCurrentImage() {

		try{

			// An empty list meets this at index 0, so the transition gets null at once.
			if( AnimationView.imageIndex == SlideShow.selectedImages.size() ){
				AnimationView.currentTransition.setBitmap(null);
			}else{

				String image = SlideShow.selectedImages.get(AnimationView.imageIndex % SlideShow.selectedImages.size());

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				BitmapFactory.decodeFile(image, options);

				options.inJustDecodeBounds = false;
				options.inSampleSize = 1;

				// Finds the first sample size at which either side no longer exceeds the screen,
				// then steps back by one. Example: 8000x6000 on a 1080x1920 screen stops at 4
				// (2000x1500) and decodes at 3.
				while( true ){

					if (options.outWidth / options.inSampleSize > Effect.screenWidth && 
							options.outHeight / options.inSampleSize > Effect.screenHeight) {
						options.inSampleSize++;
					}else{
						break;
					}
				}

				options.inSampleSize--;

				Bitmap decodedImage = BitmapFactory.decodeFile(image, options);

				// get rotation:  
				Matrix mtx = new Matrix();

				int rotation = ProjectFiles.getExifRotation(image);

				if( rotation != 0 ){
					mtx.postRotate(rotation);
				}

				// now scale

				float scale = 1;

				// Fits the image inside the screen using the smaller ratio; at 90 or 270 degrees,
				// the image height is compared with the screen width. Example: 2666x2000 unrotated
				// on 1080x1920 gives min(0.96, 0.405) = 0.405.
				if( rotation == 0 || rotation == 180 ){
					// width and height are not swapped
					scale = (float)Effect.screenHeight / decodedImage.getHeight();
					float sc2 = (float)Effect.screenWidth / decodedImage.getWidth();

					if( !(sc2 > scale) ){
						scale = sc2;
					}

				}else{
					scale = (float)Effect.screenWidth / decodedImage.getHeight();
					float sc2 = (float)Effect.screenHeight / decodedImage.getWidth();

					if( !(sc2 > scale) ){
						scale = sc2;
					}
				}

				// the scale is applied before the rotation
				mtx.preScale(scale, scale);                

				Bitmap transformedImage = Bitmap.createBitmap(decodedImage, 0, 0, decodedImage.getWidth(), decodedImage.getHeight(), mtx, true);

				AnimationView.currentTransition.setBitmap(transformedImage);
				AnimationView.imageIndex++;
				transformedImage.recycle();
			}

		}catch(Exception ex){
			// skip this image and try the next one
			AnimationView.imageIndex++;
			// Any failure skips the image and retries with the next one, recursively, until one
			// decodes or the end of the list is reached.
			decodeCurrentImage();
		}

		return null;
	}

	// perform operations in background:
	@Override
	protected String doInBackground(String... params) {
		return executeLoad(params);
	}

	protected String executeLoad(String... params) {        
		return decodeCurrentImage();
	}

	// after ending doInBackground method: 
	@Override
	protected void onPostExecute(String result) {
		onResult(result);
	}


	protected void onResult( String params){}


	@Override
	protected void onPreExecute() {}

	@Override
	protected void onProgressUpdate(Void...values) {
		onProgress(values);
	}   

	protected void onProgress(Void...values) {}
}
