/*
 * Saves each slideshow project as one ",:,"-separated text file under MyVid on external storage
 * and parses those files back, with helpers for EXIF rotation, transition names and time
 * formatting. saveProject reads the static SlideShow and EditorActivity state and hands the text
 * to writeFile; loadProjects walks the folder and fills one ProjectInfo per file, advancing a
 * position index through the split fields.
 */
package kms.myvid;

import android.media.ExifInterface;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class ProjectFiles {

	private static String separator = ",:,";
	/**
	 * Returns the image's EXIF rotation in degrees; if the file cannot be read, the error is
	 * printed and 0 is returned.
	 */
	public static int getExifRotation(String path){
		int degree = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			degree = exifToDegrees(orientation);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	public static Boolean saveProject() {
		if(SlideShow.selectedImages.size()==0)
			return false;
		String content = "";
		// Layout: name, image count, images, music count, music, theme, duration, delay.
		// loadProjects reads fields in this exact order.
		content = EditorActivity.projectName + separator + SlideShow.selectedImages.size() + separator;
		for(int i=0;i<SlideShow.selectedImages.size();i++){
			content = content + SlideShow.selectedImages.get(i) + separator;
		}
		content = content + SlideShow.musicUris.size() + separator;

		for(int i=0;i<SlideShow.musicUris.size();i++){
			content = content + SlideShow.musicUris.get(i).toString() + separator;
		}
		// E.g. name Trip, one image a.jpg, no music, theme 1, duration 3 and delay 4 give
		// Trip,:,1,:,a.jpg,:,0,:,1,:,3,:,4.
		content = content + SlideShow.theme + separator + SlideShow.duration + separator + SlideShow.delay;
		// New projects get a timestamp name. A project opened from disk carries its file name in
		// projectFileName, so saving overwrites that file.
		String fileName = System.currentTimeMillis()+".kmv";
		if(!"".equals(EditorActivity.projectFileName))
			fileName = EditorActivity.projectFileName;
		writeFile(Environment.getExternalStorageDirectory()+"/MyVid", fileName, content);
		return null;
	}
	/**
	 * Matches the label exactly and case-sensitively; a label that matches none of the six keeps
	 * the starting value 0, the Basic transition.
	 */
	public static int getTransitionId(String name){
		int i = 0;
		if(name.equals("Basic"))
			i = 0;
		if(name.equals("Slide"))
			i = 1;
		if(name.equals("Flip"))
			i = 2;
		if(name.equals("Flip 3D"))
			i = 3;
		if(name.equals("Rotate Throw"))
			i = 4;
		if(name.equals("Calender Page"))
			i = 5;
		return i;
	}
	/**
	 * Inverse of getTransitionId; an index outside 0 to 5 gives Basic.
	 */
	public static String getTransitionName(int i){
		String name = "Basic";
		switch(i){
		case 0:
			name = "Basic";
			break;
		case 1:
			name = "Slide";
			break;
		case 2:
			name = "Flip";
			break;
		case 3:
			name = "Flip 3D";
			break;
		case 4:
			name = "Rotate Throw";
			break;
		case 5:
			name = "Calender Page";
			break;
		}
		return name;
	}
	/**
	 * Splits milliseconds into h:m:ss, padding only the seconds and showing hours only when
	 * nonzero, e.g. 3723000 gives 1:2:03 and 65000 gives 1:05.
	 */
	public static String formatTime(long milliseconds){
		int hours = (int) (milliseconds / (1000*60*60));
		int minutes = (int) ((milliseconds % (1000*60*60)) / (1000*60));
		int seconds = (int) (((milliseconds % (1000*60*60)) % (1000*60)) / 1000);
		String h = "";
		String s = seconds<10?"0":"";
		if(hours>0)
			h = hours+":";
		return h+minutes+":"+s+seconds;
	}
	/**
	 * Creates the folder if needed and writes content to fileName inside it, replacing any
	 * existing file; I/O errors are printed, not thrown.
	 */
	public static void writeFile(String path, String fileName, String content) {
        try {
        	File dir = new File(path);
            if(!dir.exists())
            	dir.mkdirs();
            File file = new File(dir, fileName);
            FileWriter fw = new FileWriter(file);
            fw.append(content);
            fw.flush();
            fw.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
	/**
	 * Only the three rotated orientations give 90, 180 or 270; every other value, flipped ones
	 * included, gives 0.
	 */
	private static int exifToDegrees(int i) {
		int d=0;
		switch(i)
		{
		case ExifInterface.ORIENTATION_ROTATE_270:
			d=270;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			d=180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			d=90;
			break;				
		}		
		return d;
	}
	/**
	 * Joins the lines with their line breaks dropped; on any read error the result is an empty
	 * string.
	 */
	public static String readFile(String filePath) {
		String text = "";
		try {
			File file = new File(filePath);
			StringBuilder sb = new StringBuilder();
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);					
			}
			br.close();
			text = sb.toString();
		} catch (IOException e) {
		}
		return text;
	}
	/**
	 * A missing or unreadable folder makes listFiles return null, and so an empty list is
	 * returned.
	 */
	public static ArrayList loadProjects() {
		ArrayList projects = new ArrayList(); 
		String dirPath = Environment.getExternalStorageDirectory()+"/MyVid";
		File dir = new File(dirPath);
		File[] fileList = dir.listFiles();
		if(fileList==null)
			return projects;
		for(int i=0;i<fileList.length;i++){
			// Any parse failure, such as a non-numeric count or too few fields, skips only that
			// file.
			try{
				String content = readFile(fileList[i].getAbsolutePath());
				String[] projectData = content.split(separator);
				ProjectInfo project = new ProjectInfo();
				int position = 0;
				project.name = projectData[position++];
				project.imagePaths = new ArrayList();
				int noImages = Integer.parseInt(projectData[position++]);
				for(int j=0;j<noImages;j++){
					project.imagePaths.add(projectData[position++]);
				}
				int noMusic = Integer.parseInt(projectData[position++]);
				project.musicPaths = new ArrayList();
				for(int j=0;j<noMusic;j++){
					project.musicPaths.add(projectData[position++]);
				}
				project.transition = Integer.parseInt(projectData[position++]);
				project.duration = Integer.parseInt(projectData[position++]);
				project.delay = Integer.parseInt(projectData[position++]);
				// Keeping the file name lets a later save overwrite this file instead of creating
				// a new one.
				project.fileName = fileList[i].getName();
				projects.add(project);
			}catch(Exception e){

			}
		}
		return projects;
	}
}
