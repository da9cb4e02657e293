/*
 * Maps an image path to a file in the app's cache directory, named by the decimal hash code of the
 * path.
 */
package kms.gallery;

import android.content.Context;

import java.io.File;

public class DiskCache {

    private File cacheDir;

    public DiskCache(Context context) {
        cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getCacheFile(String path) {
        // Paths with equal hash codes share one file, and a negative hash gives a name starting
        // with '-'.
        String filename = String.valueOf(path.hashCode());
        File f = new File(cacheDir, filename);
        return f;
    }
}
