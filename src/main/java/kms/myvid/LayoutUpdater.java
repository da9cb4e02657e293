/*
 * Reloads the saved projects from storage into the list adapter, then sizes the add-project button
 * from the shorter side of the screen. LoaderThread posts it to the activity's handler, so it runs
 * on that handler's thread.
 */
package kms.myvid;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

class LayoutUpdater implements Runnable {
	final LoaderThread loader;
	LayoutUpdater(LoaderThread loader) {
		this.loader = loader;
	}
	@Override
	public void run() {
		ArrayList<ProjectInfo> projects = ProjectFiles.loadProjects();
		loader.activity.projectAdapter.setProjects(projects);
		int screenSize = 0;
		if(loader.activity.getBaseContext().getResources().getDisplayMetrics().widthPixels < loader.activity.getBaseContext().getResources().getDisplayMetrics().heightPixels)
			screenSize = loader.activity.getBaseContext().getResources().getDisplayMetrics().widthPixels;
		else
			screenSize = loader.activity.getBaseContext().getResources().getDisplayMetrics().heightPixels;
		RelativeLayout.LayoutParams p=null;
		// With no projects the button gets half the shorter side, e.g. 540 px on a 1080x1920
		// screen; otherwise it gets a fifth, 216 px, and the add-project hint is hidden.
		if(projects.size()<=0){
			p = new RelativeLayout.LayoutParams(screenSize/2, screenSize/2);
		}else{
			p = new RelativeLayout.LayoutParams(screenSize/5, screenSize/5);
			loader.activity.findViewById(R.id.help_addNewProject).setVisibility(View.GONE);
		}
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		loader.activity.addProjectButton.setLayoutParams(p);
	}
}
