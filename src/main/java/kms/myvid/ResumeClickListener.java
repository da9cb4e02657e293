/*
 * Resumes the animation and, when a player exists, the music, then hides the play/pause button
 * that PauseClickListener reveals.
 */
package kms.myvid;

import android.view.View;

import ixretix.view.AnimationView;

class ResumeClickListener implements View.OnClickListener {
	final SlideShow slideShow;
	private final AnimationView animationView;
	ResumeClickListener(SlideShow slideShow, AnimationView animationView) {
		this.slideShow = slideShow; this.animationView = animationView;
	}
	@Override
	public void onClick(View v) {
		animationView.resume();
		if(slideShow.mediaPlayer!=null)
		slideShow.mediaPlayer.start();
		
		slideShow.playPauseButton.setVisibility(View.GONE);
	}
}
