package kms.gallery;

import android.os.Looper;

class SelectedLoaderThread extends Thread {

	final SelectedImageActivity activity;

	SelectedLoaderThread(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The work goes to uiHandler, so it runs on that handler's thread. This thread's own looper
		// has nothing to run, so it quits at once and the thread ends.
		activity.uiHandler.post(new SelectedLoadTask(this));
		Looper.myLooper().quit();
		Looper.loop();
	}

}
