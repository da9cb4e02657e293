/*
 * Plays slide shows built through the real screens. A project is started from the list and two
 * solid-colour images are added to SlideShow's static image list. Settings are chosen in
 * SettingsActivity, and Play starts SlideShow, whose frames the test draws into a bitmap while the
 * main looper runs. The tests check the empty-project message, that every transition shows both
 * images, moves and finishes, and that a tap pauses and resumes the show and its music.
 */
package kms.myvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ixretix.view.AnimationView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowTest {

	/**
	 * The editor of the current test's project, shared by the helpers below.
	 */
	private ActivityController<EditorActivity> editor;

	/** A new project of a red and a blue image, at the fastest duration level. */
	private void twoImageProject() throws Exception {
		ProjectListActivity list = (ProjectListActivity) Screens.launch().get();
		editor = Screens.newProject(list);
		File dir = new File(Screens.storage(), "DCIM");
		SlideShow.selectedImages.add(Screens.image(dir, "red.jpg", Color.RED, 320, 240));
		SlideShow.selectedImages.add(Screens.image(dir, "blue.jpg", Color.BLUE, 320, 240));
	}

	private void settings(int theme) {
		editor.get().findViewById(R.id.btnSetting).performClick();
		ActivityController<SettingsActivity> settings = Screens.opened(editor.get(), SettingsActivity.class);
		((Spinner) settings.get().findViewById(R.id.spinnerTransition)).setSelection(theme);
		((SeekBar) settings.get().findViewById(R.id.seekDuration)).setProgress(4);
		// A Spinner reports its selection through a posted callback, so the looper is idled before
		// back carries the settings to the editor.
		Screens.idle();
		Screens.back(settings, editor.get());
	}

	private ActivityController<SlideShow> play() {
		editor.get().findViewById(R.id.btnPlay).performClick();
		// Play uses a plain startActivity, so the intent is taken from the started-activity queue
		// and the show is built from it directly.
		Intent intent = shadowOf(editor.get()).getNextStartedActivity();
		assertEquals(SlideShow.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SlideShow.class, intent).setup();
	}

	private static boolean shows(int[] pixels, int channel) {
		int count = 0;
		for (int pixel : pixels) {
			int r = Color.red(pixel), b = Color.blue(pixel), g = Color.green(pixel);
			// A pixel counts when green is low and the asked channel dominates: red over 100 with
			// blue under 60, or, for any other channel, blue over 100 with red under 60.
			if (g < 60 && (channel == Color.RED ? r > 100 && b < 60 : b > 100 && r < 60)) count++;
		}
		// More than 1% of pixels must match: in a 100x100 frame, over 100 of its 10000 pixels.
		return count > pixels.length / 100;
	}

	@Test
	public void playWithNoImagesAsksForSome() throws Exception {
		ProjectListActivity list = (ProjectListActivity) Screens.launch().get();
		editor = Screens.newProject(list);
		// Drains activities started earlier, such as settings, so the null check below sees only
		// what Play starts.
		while (shadowOf(editor.get()).getNextStartedActivity() != null) {
		}
		editor.get().findViewById(R.id.btnPlay).performClick();
		assertEquals("Add some images", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor.get()).getNextStartedActivity());
	}

	@Test
	public void eachTransitionPlaysEveryImageOnceThenCloses() throws Exception {
		twoImageProject();
		for (int theme = 0; theme < 6; theme++) {
			settings(theme);
			SlideShow show = play().get();
			View view = show.findViewById(R.id.imageView1);
			Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			int[] pixels = new int[frame.getWidth() * frame.getHeight()];
			Set<Integer> frames = new HashSet<Integer>();
			boolean red = false, blue = false;
			long end = System.currentTimeMillis() + 20000;
			while (!show.isFinishing()) {
				assertTrue("theme " + theme + " did not end", System.currentTimeMillis() < end);
				// Clearing to black first keeps pixels of the previous frame from being counted
				// again.
				frame.eraseColor(Color.BLACK);
				view.draw(new Canvas(frame));
				frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
				// Distinct pixel hashes count distinct frames, and more than ten of them shows the
				// transition moves.
				frames.add(java.util.Arrays.hashCode(pixels));
				red |= shows(pixels, Color.RED);
				blue |= shows(pixels, Color.BLUE);
				// Each 30 ms of looper and real time lets the show's animation advance between
				// frames.
				Screens.settle(30);
			}
			assertTrue("theme " + theme + " shows red", red);
			assertTrue("theme " + theme + " shows blue", blue);
			assertTrue("theme " + theme + " moves", frames.size() > 10);
			// After the show ends, the image index equals the image count, 2.
			assertEquals(2, AnimationView.imageIndex);
		}
	}

	@Test
	public void aTapPausesTheShowAndItsMusicAndTheButtonResumesThem() throws Exception {
		twoImageProject();
		String song = "content://media/external/audio/media/42";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song)),
				new ShadowMediaPlayer.MediaInfo(205000, 0));
		SlideShow.musicUris.add(song);
		SlideShow show = play().get();
		assertTrue(show.mediaPlayer.isPlaying());
		assertTrue(show.mediaPlayer.isLooping());

		show.findViewById(R.id.imageView1).performClick();
		assertEquals(View.VISIBLE, show.playPauseButton.getVisibility());
		assertFalse(show.mediaPlayer.isPlaying());

		show.playPauseButton.performClick();
		assertEquals(View.GONE, show.playPauseButton.getVisibility());
		assertTrue(show.mediaPlayer.isPlaying());
	}
}
