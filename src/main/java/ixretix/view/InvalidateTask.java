/*
 * Runnable that invalidates the held view so onDraw runs again.
 */
package ixretix.view;

class InvalidateTask implements Runnable {

	final AnimationView view;
	
	InvalidateTask(AnimationView v) {
		view = v;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
