/*
 * Plays the slideshow full screen. It fits a 16:9 frame to the display, hands its size to Effect,
 * sets pause and resume listeners, holds a dim wake lock and loops the first music track. Its
 * static fields hold the current project's images, music, theme, and duration and delay values,
 * shared with the other screens. onDestroy releases the wake lock and the player.
 */
package kms.myvid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import java.util.ArrayList;

import ixretix.effect.Effect;
import ixretix.view.AnimationView;

public class SlideShow extends Activity {

	public static ArrayList<String> musicUris;
	MediaPlayer mediaPlayer;
	public static int duration, delay;
	public static ArrayList<String> selectedImages = new ArrayList<String>();
	public static int theme = 0;
	ImageButton playPauseButton;
	private WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_slide_show);
			int width;
			int height;

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
				Display display = getWindowManager().getDefaultDisplay();
				width = display.getWidth();
				height = display.getHeight();
			}
			else {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The order does not matter here, because the next step always puts the larger
				// side in width.
				width = dm.heightPixels;
				height = dm.widthPixels;
			}
			// fit the larger side to a 16:9 frame
			if (width < height) {
				int temp = height;
				height = width;
				width = temp;
			}
			// Example: 1920x1200 has a ratio of 1.6, not above 1.78, so height becomes 1920*9/16 =
			// 1080. At 2400x1080 the ratio is wider, so width becomes 1080*16/9 = 1920.
			if ((float) width / height > 16.0f / 9.0f) {
				width = (int) (height * 16 / (float) 9);
			}
			else {
				height = (int) (width * 9 / (float) 16);
			}

			final AnimationView animationView =
					(AnimationView) findViewById(R.id.imageView1);
			animationView.setOnClickListener(new PauseClickListener(this, animationView));

			playPauseButton = (ImageButton) findViewById(R.id.btnPlayPause);
			playPauseButton.setOnClickListener(new ResumeClickListener(this, animationView));

			Effect.screenHeight = height;
			Effect.screenWidth = width;

			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, for the whole show.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
			wakeLock.acquire();

			// Music loops until onDestroy stops and releases it. An empty or null list throws here,
			// and the catch below swallows it, keeping the setup done so far.
			mediaPlayer = MediaPlayer.create(this, Uri.parse(musicUris.get(0)));
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
		catch (Exception ex) {

		}
	}

	@SuppressLint("Wakelock")
	@Override
	public void onDestroy() {
		wakeLock.release();
		// The player is null when music setup failed, so it is stopped and released only if it
		// exists.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
