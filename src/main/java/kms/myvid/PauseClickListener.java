/*
 * Pauses the animation and, when a player exists, the music, then reveals the play/pause button
 * that ResumeClickListener hides again.
 */
package kms.myvid;

import android.view.View;

import ixretix.view.AnimationView;

class PauseClickListener implements View.OnClickListener {
	final SlideShow slideShow;
	private final AnimationView animationView;
	PauseClickListener(SlideShow slideShow, AnimationView animationView) {
		this.slideShow = slideShow; this.animationView = animationView;
	}
	@Override
	public void onClick(View v) {
		animationView.pause();
		slideShow.playPauseButton.setVisibility(View.VISIBLE);
		if(slideShow.mediaPlayer!=null)
		slideShow.mediaPlayer.pause();
	}
}
