/*
 * Shows saved projects with a new-project button, a tap listener and a long-press menu for
 * deleting. The list is rebuilt by reloadProjects on creation, after any request 100 returns and
 * after a delete. Back, as a key press or through onBackPressed, asks for confirmation before
 * exiting. onCreate also initialises the shared interstitial ad with this activity.
 */
package kms.myvid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ImageButton;
import android.widget.ListView;

public class ProjectListActivity extends Activity {

	private ListView projectList;
	ProjectListAdapter projectAdapter;
	ImageButton addProjectButton;
	/**
	 * Created on the UI thread in onCreate before the first reload, so anything posted to it runs
	 * on that thread.
	 */
	Handler handler;

	/**
	 * Clears the adapter at once so stale rows disappear, then starts a new LoaderThread. Each
	 * call starts its own thread.
	 */
	private void reloadProjects() {
		projectAdapter.clear();
		LoaderThread loaderThread = new LoaderThread(this);
		loaderThread.start();
	}

	private void confirmExit() {
		AlertDialog.Builder d = new AlertDialog.Builder(this);
		d.setPositiveButton("Yes", new ExitDialogListener(this));
		d.setNegativeButton("No", null);
		d.setMessage("Are you sure to Exit?");
		d.setTitle("MyVid");
		d.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) reloadProjects();
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu info carries the long-pressed row's position, which selects the project to
		// delete before the list reloads.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case R.id.delete:
			projectAdapter.deleteProject(info.position);
			reloadProjects();
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_project_list);
		addProjectButton = (ImageButton) findViewById(R.id.btnAddNewProject);
		addProjectButton.setOnClickListener(new NewProjectClickListener(this));
		projectList = (ListView) findViewById(R.id.lstProject);
		projectAdapter = new ProjectListAdapter(this.getApplicationContext());
		projectList.setAdapter(projectAdapter);
		handler = new Handler();
		reloadProjects();
		this.registerForContextMenu(projectList);
		projectList.setOnItemClickListener(new ProjectItemClickListener(this));
		// InterstitialAds keeps this activity as the context for its later loads.
		InterstitialAds.init(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Only the project list gets this menu, which holds the delete item.
		if (v.getId() == R.id.lstProject) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.project_menu, menu);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit prompt and is consumed here, or onKeyUp would call onBackPressed and
		// open a second one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
