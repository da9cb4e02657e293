/*
 * Represents one grid entry: its path, file, selection mark and the count shown beside the name.
 */
package kms.gallery;

import java.io.File;

public class GalleryItem {
 public String path;
 public boolean selected = false;
 File file;

 public int count = 0;
}
