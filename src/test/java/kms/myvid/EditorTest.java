/*
 * Drives the editor and its sub screens under Robolectric: a new project, the settings screen,
 * music picking, the store links and the interstitial count. The Screens helper launches the
 * project list, opens and backs out of activities, and writes project files. Tests read static
 * state in SlideShow, EditorActivity and InterstitialAds directly.
 */
package kms.myvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import kms.gallery.SelectedImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	/**
	 * Set by newProject so a test can back out to the list.
	 */
	private ProjectListActivity list;

	private ActivityController<EditorActivity> newProject() throws Exception {
		list = (ProjectListActivity) Screens.launch().get();
		return Screens.newProject(list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void newProjectResetsTheStateAndOpensSettingsFirst() throws Exception {
		// A saved project with an image and a song exists before the list opens.
		Screens.saveProject("old.kmv", "Old", Arrays.asList("/a.jpg"), Arrays.asList("content://m/1"), 5, 0, 1);
		list = (ProjectListActivity) Screens.launch().get();
		list.addProjectButton.performClick();
		ActivityController<EditorActivity> editor = Screens.opened(list, EditorActivity.class);
		// A new project opens the settings screen at once, on top of the editor.
		SettingsActivity settings = Screens.opened(editor.get(), SettingsActivity.class).get();

		// Neither the saved project's image nor its music carries over.
		assertEquals(new ArrayList<String>(), SlideShow.selectedImages);
		assertEquals(new ArrayList<String>(), SlideShow.musicUris);
		assertEquals("New Project", text(editor.get(), R.id.projectTitleText));
		assertEquals("New Project", text(settings, R.id.editProjectName));
		assertEquals("Basic", ((Spinner) settings.findViewById(R.id.spinnerTransition)).getSelectedItem());
		assertEquals(3, ((SeekBar) settings.findViewById(R.id.seekDuration)).getProgress());
		// A new project starts at duration level 3 and delay level 4.
		assertEquals(4, ((SeekBar) settings.findViewById(R.id.seekDelay)).getProgress());
	}

	@Test
	public void settingsNameTheProjectAndSetItsTransitionAndLevels() throws Exception {
		list = (ProjectListActivity) Screens.launch().get();
		list.addProjectButton.performClick();
		ActivityController<EditorActivity> editor = Screens.opened(list, EditorActivity.class);
		ActivityController<SettingsActivity> settings = Screens.opened(editor.get(), SettingsActivity.class);
		((EditText) settings.get().findViewById(R.id.editProjectName)).setText("Holiday");
		((Spinner) settings.get().findViewById(R.id.spinnerTransition)).setSelection(3);
		((SeekBar) settings.get().findViewById(R.id.seekDuration)).setProgress(1);
		((SeekBar) settings.get().findViewById(R.id.seekDelay)).setProgress(2);
		// Lets posted work run, such as the spinner's selection callback, before the screen
		// closes.
		Screens.idle();
		Screens.back(settings, editor.get());
		// Closing settings copies the typed name into the editor title.
		assertEquals("Holiday", text(editor.get(), R.id.projectTitleText));

		// what the gallery's OK does, then the summary refreshes as the settings close again
		SlideShow.selectedImages.add(Screens.image(new File(Screens.storage(), "DCIM"), "a.jpg", Color.RED));
		editor.get().findViewById(R.id.btnSetting).performClick();
		settings = Screens.opened(editor.get(), SettingsActivity.class);
		// Reopened settings show the transition chosen before, index 3.
		assertEquals("Flip 3D", ((Spinner) settings.get().findViewById(R.id.spinnerTransition)).getSelectedItem());
		Screens.back(settings, editor.get());
		// The summary is rebuilt as settings close and now counts the one image.
		assertEquals("Total 1 Images.\n\nTheme : Flip 3D\n\nNo music selected. Select one for more effective show.",
				text(editor.get(), R.id.txtDesc));

		Screens.back(editor, list);
		File saved = new File(Screens.storage(), "MyVid").listFiles()[0];
		// Backing out to the list saves the project; the file ends with the transition index 3,
		// duration level 1 and delay level 2, each after a ",:," separator.
		assertTrue(ProjectFiles.readFile(saved.getPath()).endsWith(",:,0,:,3,:,1,:,2"));
	}

	@Test
	public void musicShowsTheBlankStateThenThePickedSong() throws Exception {
		ActivityController<EditorActivity> editor = newProject();
		SlideShow.selectedImages.add("/sdcard/a.jpg");
		editor.get().findViewById(R.id.btnMusic).performClick();
		ActivityController<MusicActivity> music = Screens.opened(editor.get(), MusicActivity.class);
		// With no song picked the text fields are empty and the art shows its default colour.
		assertEquals("", text(music.get(), R.id.txtTitle));
		assertEquals("", text(music.get(), R.id.txtTime));
		assertEquals(0xFF5E35B1, albumArtColor(music.get()));

		music.get().findViewById(R.id.btnSound).performClick();
		// Robolectric records the started pick intent instead of opening a picker.
		Intent pick = shadowOf(music.get()).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
		Uri song = Uri.parse("content://media/external/audio/media/42");
		DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), song);
		// Robolectric's metadata retriever returns these values for this content URI.
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "Sea Song");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ALBUM, "Shore");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Gulls");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "205000");
		// Delivers the pick as MusicActivity's result under request code 100, as the real picker
		// would.
		shadowOf(music.get()).callOnActivityResult(100, Activity.RESULT_OK, new Intent().setData(song));

		assertEquals("Sea Song", text(music.get(), R.id.txtTitle));
		assertEquals("Shore", text(music.get(), R.id.txtalbum));
		assertEquals("Gulls", text(music.get(), R.id.txtSongArtist));
		// 205000 ms is 205 s, that is 3 minutes and 25 seconds.
		assertEquals("3:25", text(music.get(), R.id.txtTime));
		assertEquals(0xFF5E35B1, albumArtColor(music.get()));
		Screens.back(music, editor.get());
		// The editor summary ends with the picked title.
		assertTrue(text(editor.get(), R.id.txtDesc).endsWith("\n\nSea Song"));
	}

	/**
	 * Reads one pixel, at (16,16), of the album art bitmap, which the tests compare to the default
	 * art colour.
	 */
	private static int albumArtColor(Activity activity) {
		ImageView art = (ImageView) activity.findViewById(R.id.imageArt);
		return ((BitmapDrawable) art.getDrawable()).getBitmap().getPixel(16, 16);
	}

	@Test
	public void rateOpensThisAppsStorePage() throws Exception {
		EditorActivity editor = newProject().get();
		editor.findViewById(R.id.btnRateUs).performClick();
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store page is addressed by the full package name.
		assertEquals("market://details?id=kms.myvid", intent.getDataString());
	}

	@Test
	public void moreOpensTheStoresSearchForThePublisher() throws Exception {
		EditorActivity editor = newProject().get();
		editor.findViewById(R.id.btnMore).performClick();
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The publisher is the package's part before the first dot: kms from kms.myvid.
		assertEquals("market://search?q=pub:kms", intent.getDataString());
	}

	@Test
	public void theThirdScreenOpenedFromTheEditorShowsTheInterstitial() throws Exception {
		ActivityController<EditorActivity> editor = newProject();
		// Starts the count at 2 so the third screen opened is the one that shows the ad.
		InterstitialAds.showCounter = 2;
		editor.get().findViewById(R.id.btnGallery).performClick();
		Screens.back(Screens.opened(editor.get(), SelectedImageActivity.class), editor.get());
		editor.get().findViewById(R.id.btnMusic).performClick();
		Screens.back(Screens.opened(editor.get(), MusicActivity.class), editor.get());
		// Each of the two screens raised the count by one, from 2 to 4, and an ad is loaded and
		// ready.
		assertEquals(4, InterstitialAds.showCounter);
		assertTrue(InterstitialAds.interstitial.isLoaded());

		editor.get().findViewById(R.id.btnSetting).performClick();
		Screens.back(Screens.opened(editor.get(), SettingsActivity.class), editor.get());
		// shown and closed, a new one asked for, and the count starts again
		assertEquals(1, InterstitialAds.showCounter);
		assertTrue(InterstitialAds.interstitial.isLoaded());
	}
}
