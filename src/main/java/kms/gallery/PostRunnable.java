package kms.gallery;

class PostRunnable implements Runnable {

	final LooperThread thread;

	PostRunnable(LooperThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// Loads the activity's selected items into the adapter, then calls hideNoMedia.
		thread.activity.adapter.setItems(thread.activity.getSelectedItems());
		thread.activity.hideNoMedia();
	}
}
