/*
 * Posted to uiHandler by SelectedLoaderThread, it fills the adapter with the activity's selected
 * items and then calls hideNoMedia.
 */
package kms.gallery;

class SelectedLoadTask implements Runnable {

	final SelectedLoaderThread thread;

	SelectedLoadTask(SelectedLoaderThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.adapter.setItems(thread.activity.getSelectedItems());
		thread.activity.hideNoMedia();
	}
}
