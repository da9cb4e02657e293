/*
 * Holds one folder's scan result: the folder, its image count and one sample image path.
 */
package kms.gallery;

import java.io.File;

public class FolderInfo {
 public int imageCount = 0;
 public File folder;
 String samplePath="";

}
