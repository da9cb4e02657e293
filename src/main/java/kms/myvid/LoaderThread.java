/*
 * A thread that only posts a LayoutUpdater to the activity's handler and then keeps its own
 * message loop running.
 */
package kms.myvid;

import android.os.Looper;

class LoaderThread extends Thread{
	final ProjectListActivity activity;
	LoaderThread(ProjectListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run()
	{
	    Looper.prepare();
	    activity.handler.post(new LayoutUpdater(this));
	    Looper.loop();
	}
}
