/*
 * Pairs a softly held bitmap, which the collector may clear, with the size it was cached at.
 */
package kms.gallery;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class CacheEntry {

	public SoftReference bitmapRef;
	public int size;

	public CacheEntry(Bitmap bitmap, int size) {
		this.bitmapRef = new SoftReference(bitmap);
		this.size = size;
	}

}
