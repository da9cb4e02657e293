/*
 * A plain holder that loadProjects fills for each project file and the list code reads.
 */
package kms.myvid;

import java.util.ArrayList;

/**
 * One parsed .kmv file.
 */
public class ProjectInfo {
	public String name = "";
	public ArrayList musicPaths;
	public String fileName;
	public ArrayList imagePaths;
	public int transition;
	public int duration;
	public int delay;
}
