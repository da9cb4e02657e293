/*
 * Caches bitmaps by key as soft-referenced entries. A lookup hits only when the stored size equals
 * the requested size.
 */
package kms.gallery;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {

	private HashMap entries;

	public BitmapCache() {
		entries = new HashMap();
	}

	public Bitmap getBitmap(String key, int size) {
		if (!entries.containsKey(key)) return null;
		if (entries.get(key) == null) return null;
		if (((CacheEntry) entries.get(key)).size != size) return null;
		// This can still be null if the collector cleared the soft reference.
		return (Bitmap) ((CacheEntry) entries.get(key)).bitmapRef.get();
	}

	public void putBitmap(String key, Bitmap bitmap, int size) {
		entries.put(key, new CacheEntry(bitmap, size));
	}

}
