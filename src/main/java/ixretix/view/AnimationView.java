package ixretix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import kms.myvid.InterstitialAds;
import kms.myvid.SlideShow;

import ixretix.effect.Effect;
import ixretix.scene.FlipScene;
import ixretix.scene.Scene;
import ixretix.scene.ScatterScene;
import ixretix.scene.RotateScene;
import ixretix.scene.SlideFadeTransition;
import ixretix.scene.SpinFadeTransition;
import ixretix.scene.SpinScaleTransition;

public class AnimationView extends ImageView {

	/**
	 * Current transition object, chosen from the slide show theme.
	 */
	public static Scene currentTransition;

	/**
	 * Index of the next image to decode. BitmapLoadTask reads and advances it from its background
	 * thread.
	 */
	public static int imageIndex = 0;

	private Handler handler;

	// 20 milliseconds gives a framerate of 50 per second
	private long frameDelay = 20;

	private Runnable redrawTask = new InvalidateTask(this);

	Matrix matrix = new Matrix();

	Paint paint = new Paint();

	BitmapLoadTask loadTask = new BitmapLoadTask();

	// When true, onDraw() schedules no further redraw
	Boolean paused = false;

	public AnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTransition(context);
	}

	public AnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTransition(context);
	}

	public AnimationView(Context context) {
		super(context);
		initTransition(context);
	}


	private void initTransition(Context context) {

		handler = new Handler();

		switch(SlideShow.theme) {

		case 0:
			currentTransition = new ScatterScene();
			break;

		case 1:
			currentTransition = new SlideFadeTransition();
			break;

		case 2:
			currentTransition = new FlipScene();
			break;

		case 3:
			currentTransition = new SpinScaleTransition();
			break;

		case 4:
			currentTransition = new SpinFadeTransition();
			break;

		case 5:
			currentTransition = new RotateScene();
			break;

		default:
			currentTransition = new ScatterScene();
		}

		// SlideShow.duration is passed as the speed level. setDuration's formula treats 4 as
		// fastest.
		currentTransition.setDuration(SlideShow.duration);

		
		// Worked value: a delay level of 2 gives 2 * 5 + 10 = 20 fps, which is a 50 ms frame
		// delay.
		setFrameRate(SlideShow.delay * 5 + 10);
		
		imageIndex=0;
	}

	public void pause() {
		paused = true;
		currentTransition.pause();
	}

	/**
	 * Set the frame rate for the animation.
	 * 
	 * @param framesPerSecond a positive integer
	 */
	public void setFrameRate(int framesPerSecond) {
		// The delay is truncated to whole ms: 30 fps gives 33 ms. With 0, the float result is
		// infinite and the cast yields Long.MAX_VALUE.
		frameDelay = (long) (1000.0f / framesPerSecond);
	}

	public void resume() {
		paused = false;
		currentTransition.resume();
		// Restarts the frame loop, because onDraw stopped re-posting while paused.
		redrawTask.run();
	}

	@SuppressLint({ "NewApi", "DrawAllocation" })
	@Override
	protected void onDraw(Canvas canvas) {
		if(canvas != null) {

			// The canvas size is copied into Effect before drawing, so effects and the bitmap
			// loader use the current size.
			Effect.screenHeight = canvas.getHeight();
			Effect.screenWidth  = canvas.getWidth();

			if( currentTransition.finished ){

				InterstitialAds.showIfReady();

				// end the activity
				((Activity)getContext()).finish();
				return;
			}


			currentTransition.draw(canvas);

			if (! paused)
				handler.postDelayed(redrawTask, frameDelay); 

			// check if the transition is in need for more frames
			if( !currentTransition.hasFrame() && loadTask.getStatus() != AsyncTask.Status.RUNNING ){                
				// An AsyncTask instance can run only once, so a fresh one is made. The status
				// check above keeps loads to one at a time.
				loadTask = new BitmapLoadTask();
				loadTask.execute("");
			}
		}
	}
}
