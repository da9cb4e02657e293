/*
 * Produces thumbnails for grid cells. load and loadInto wrap the path and view in an ImageLoadTask
 * and start it. loadBitmap first tries to decode a DiskCache file for the path; otherwise it
 * decodes the original, downsampled, and rotates it by the value from
 * ProjectFiles.getExifRotation. The cache, decode options and rotation matrix are static, so every
 * loader shares them and each new loader replaces the cache and options.
 */
package kms.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kms.myvid.ProjectFiles;

public class ImageLoader {

    private static DiskCache cache;
    private static BitmapFactory.Options decodeOptions;

    static BitmapCache cacheStore = new BitmapCache();
	ImageLoadTask loadTask;
	
	
	public int  position=0;
	static int sampleSize;
	 
	private static Matrix rotationMatrix = new Matrix();
	
    /**
     * Each call overwrites the static fields, so the last loader constructed sets the sample size
     * and cache used by decodeStream for all loaders.
     */
    public ImageLoader(Context context,int inSampleSize) {
    	
        cache = new DiskCache(context);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize =  sampleSize = inSampleSize;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inInputShareable = true;
        decodeOptions.inDither = false;
       
    }

    /**
     * A missing or unreadable file throws an IOException and an oversized decode throws
     * OutOfMemoryError. Both are caught and give null.
     */
    private static Bitmap decodeStream(File file) {
        Bitmap bitmap = null;

        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, decodeOptions);
            fis.close();
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return bitmap;
    }


    static Bitmap loadBitmap(String path) {
    	Bitmap bitmap = null;
    	
        // A path with no cache entry yields a missing file whose decode returns null, so the
        // original is read next.
        File f = cache.getCacheFile(path);

        // If the disk cache has the file, decode it from there.
        if (f != null) {
        	
        	 bitmap = decodeStream(f);
            if (bitmap != null) 
                return bitmap;
            
        }
        
        try{
        	
        // Otherwise read the original file, downsampled towards 200px.

            // Read the image bounds only
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            
		        // The loop stops at the first sample size where either side is at most 200, and
		        // the decrement steps back one. For 1000x800 it stops at 4 (250x200) and decodes
		        // with 3 (about 333x266). An image with a side of 200 or less never enters the
		        // loop and is left at 0, which BitmapFactory treats as 1.
		        while ((options.outWidth / options.inSampleSize > 200)
								&& (options.outHeight / options.inSampleSize > 200)) {
							options.inSampleSize++;
						}
						options.inSampleSize--;
            Bitmap b     = BitmapFactory.decodeFile(path, options);
            
            // The shared matrix is reset before each use so a previous image's rotation is not
            // carried over.
            rotationMatrix.reset();

	         int rotation = ProjectFiles.getExifRotation (path);

	         if(rotation!=0)
	 	rotationMatrix.preRotate(rotation);
	         
	         // A file that cannot be decoded leaves b null. The exception from this call is then
	         // caught below and null is returned.
	         bitmap = Bitmap.createBitmap (b,0,0,b.getWidth (),b.getHeight (),rotationMatrix, true);

        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        
        
        return bitmap;
    }

    
    
    public void load(String path, ImageView imageView ) {
    	// Always loads with tagView set to true.
    	loadInto(path,imageView ,true);
     	}
    
   
    
    public void loadInto(String path, ImageView imageView , boolean tagView ) {

        try{	
        	loadTask = new ImageLoadTask(imageView,path,tagView);
	        	
	        	loadTask.execute();
	           
        }
       catch(Exception e)
       {
    	   e.printStackTrace();
       }
       
    }
}
