/*
 * Drives the project list screen end to end under Robolectric. Projects are written with
 * Screens.saveProject into the MyVid folder of external storage, and the app is started through
 * its launcher intent. Each test then runs the main looper until the list has been filled. The
 * tests cover row contents and layout, opening a project in the editor and saving it on back,
 * deleting from the long-press menu, and the exit prompt. The editor's state lives in static
 * fields of SlideShow and EditorActivity, which the tests set and read directly.
 */
package kms.myvid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectListTest {

	private static ListView list(ProjectListActivity activity) {
		return (ListView) activity.findViewById(R.id.lstProject);
	}

	/** The name and slide count that each row shows, sorted. */
	private static List<String> rows(ProjectListActivity activity) {
		ListView list = list(activity);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no recycled view builds a fresh row for each position, so rows can be
			// read whether or not the ListView has laid them out.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.txtProjectName)).getText() + " / "
					+ ((TextView) row.findViewById(R.id.txtNoSlides)).getText());
		}
		// Sorting makes the result independent of the order in which project files are listed.
		Collections.sort(rows);
		return rows;
	}

	private static int shortSide(ProjectListActivity activity) {
		// The tests compare the add button's width with this shorter side: a fifth of it when
		// projects exist and half when there are none.
		return Math.min(activity.getResources().getDisplayMetrics().widthPixels,
				activity.getResources().getDisplayMetrics().heightPixels);
	}

	private static File[] projectFiles() {
		File[] files = new File(Screens.storage(), "MyVid").listFiles();
		// listFiles returns null while the MyVid folder doesn't exist, as before any save, so that
		// case counts as no files.
		return files == null ? new File[0] : files;
	}

	@Test
	public void startListsSavedProjectsAndSkipsAMalformedFile() throws Exception {
		File pictures = new File(Screens.storage(), "DCIM");
		String red = Screens.image(pictures, "red.jpg", Color.RED);
		String blue = Screens.image(pictures, "blue.jpg", Color.BLUE);
		Screens.saveProject("1.kmv", "Holiday", Arrays.asList(red, blue), Arrays.<String>asList(), 1, 2, 3);
		Screens.saveProject("2.kmv", "Party", Arrays.asList(blue), Arrays.<String>asList(), 0, 3, 4);
		try (FileWriter bad = new FileWriter(new File(Screens.storage(), "MyVid/3.kmv"))) {
			// This file is not a valid project, and the test expects only the two real projects to
			// be listed.
			bad.write("Broken,:,two,:,");
		}

		ProjectListActivity activity = (ProjectListActivity) Screens.launch().get();
		// Rows arrive after launch returns, so the test polls until both are there.
		Screens.waitFor(() -> list(activity).getAdapter().getCount() == 2);

		assertEquals(Arrays.asList("Holiday / 2 Slides", "Party / 1 Slides"), rows(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.help_addNewProject).getVisibility());
		assertEquals(shortSide(activity) / 5, activity.addProjectButton.getLayoutParams().width);
		// the row's thumbnail fades in from the placeholder to its first image
		int holiday = "Holiday".equals(activity.projectAdapter.getProject(0).name) ? 0 : 1;
		// The Holiday row's index is found by name above because the adapter's order isn't fixed;
		// its first image is red.jpg.
		ImageView thumbnail = (ImageView) list(activity).getChildAt(holiday).findViewById(R.id.imageProject);
		Screens.waitFor(() -> thumbnail.getDrawable() instanceof TransitionDrawable);
		Bitmap shot = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
		// A TransitionDrawable takes its start time from the first draw after the fade begins, so
		// this draw starts the fade, 400 ms pass, and the second draw must show the faded-in
		// image.
		thumbnail.draw(new Canvas(shot));
		Screens.settle(400);
		thumbnail.draw(new Canvas(shot));
		int middle = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
		// The centre pixel must be close to pure red, with slack for JPEG compression.
		assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50 && Color.blue(middle) < 50);
		// the interstitial was asked for, and the stand-in filled it
		assertTrue(InterstitialAds.interstitial.isLoaded());
	}

	@Test
	public void startWithNoProjectsShowsTheLargeAddButtonAndHelp() throws Exception {
		ProjectListActivity activity = (ProjectListActivity) Screens.launch().get();
		// The button's final width is in place only after launch returns, so the test polls for
		// it.
		Screens.waitFor(() -> activity.addProjectButton.getLayoutParams().width == shortSide(activity) / 2);

		assertEquals(0, list(activity).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.help_addNewProject).getVisibility());
	}

	@Test
	public void backFromANewProjectsEditorSavesItAndTheListShowsIt() throws Exception {
		ActivityController<? extends android.app.Activity> start = Screens.launch();
		ProjectListActivity activity = (ProjectListActivity) start.get();
		// The add button opens the editor for a result, and the editor opens settings first;
		// closing settings with back hands its result to the editor.
		activity.addProjectButton.performClick();
		ActivityController<EditorActivity> editor = Screens.opened(activity, EditorActivity.class);
		Screens.back(Screens.opened(editor.get(), SettingsActivity.class), editor.get());

		// back with no images writes nothing
		Screens.back(editor, activity);
		assertEquals(0, projectFiles().length);

		activity.addProjectButton.performClick();
		editor = Screens.opened(activity, EditorActivity.class);
		Screens.back(Screens.opened(editor.get(), SettingsActivity.class), editor.get());
		// what the gallery's OK does
		SlideShow.selectedImages.add(Screens.image(new File(Screens.storage(), "DCIM"), "a.jpg", Color.RED));
		SlideShow.selectedImages.add(Screens.image(new File(Screens.storage(), "DCIM"), "b.jpg", Color.BLUE));
		Screens.back(editor, activity);

		assertEquals(1, projectFiles().length);
		assertTrue(projectFiles()[0].getName().endsWith(".kmv"));
		Screens.waitFor(() -> list(activity).getAdapter().getCount() == 1);
		// A new project gets the default name "New Project", and the slide count is the number of
		// images.
		assertEquals(Arrays.asList("New Project / 2 Slides"), rows(activity));
	}

	@Test
	public void tappingASavedProjectOpensItAndBackSavesOverItsFile() throws Exception {
		String music = "content://media/external/audio/media/7";
		// Registering a title for the music URI lets the editor show "Sea Song" in its description
		// without a real audio file.
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(
				RuntimeEnvironment.getApplication(), Uri.parse(music)),
				MediaMetadataRetriever.METADATA_KEY_TITLE, "Sea Song");
		List<String> images = Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
		Screens.saveProject("trip.kmv", "Trip", images, Arrays.asList(music), 5, 1, 2);
		// The saved text is kept so the last assertion can check that opening the project and
		// backing out rewrites the same content.
		String saved = ProjectFiles.readFile(new File(Screens.storage(), "MyVid/trip.kmv").getPath());
		// the state of a project opened before must not leak into this one
		Screens.saveProject("", "Other", Arrays.asList("/x.jpg"), Arrays.<String>asList(), 0, 4, 4);
		// An empty file name makes saveProject write a file under some other name. Deleting every
		// file but trip.kmv leaves Trip as the only project, while the static fields still hold
		// Other's values.
		new File(Screens.storage(), "MyVid").listFiles((dir, name) -> !name.equals("trip.kmv"))[0].delete();

		ProjectListActivity activity = (ProjectListActivity) Screens.launch().get();
		Screens.waitFor(() -> list(activity).getAdapter().getCount() == 1);
		// performItemClick with a freshly built row opens the project at position 0 in the editor.
		list(activity).performItemClick(list(activity).getAdapter().getView(0, null, list(activity)), 0, 0);
		ActivityController<EditorActivity> editor = Screens.opened(activity, EditorActivity.class);

		assertEquals("Trip", ((TextView) editor.get().findViewById(R.id.projectTitleText)).getText().toString());
		// Each static field must now hold Trip's values, read back from its file, not Other's.
		assertEquals(images, SlideShow.selectedImages);
		assertEquals(Arrays.asList(music), SlideShow.musicUris);
		assertEquals(5, SlideShow.theme);
		assertEquals(1, SlideShow.duration);
		assertEquals(2, SlideShow.delay);
		// Theme 5 is shown as "Calender Page", and the song is shown by the title registered
		// above.
		assertEquals("Total 2 Images.\n\nTheme : Calender Page\n\nSea Song",
				((TextView) editor.get().findViewById(R.id.txtDesc)).getText().toString());

		Screens.back(editor, activity);
		assertEquals(1, projectFiles().length);
		// Back on an opened project writes over its own file: there is still one file, and it
		// holds exactly the text saved before.
		assertEquals(saved, ProjectFiles.readFile(projectFiles()[0].getPath()));
	}

	@Test
	public void deleteFromTheLongPressMenuRemovesTheFileAndReloads() throws Exception {
		Screens.saveProject("1.kmv", "Keep", Arrays.asList("/k.jpg"), Arrays.<String>asList(), 0, 3, 4);
		Screens.saveProject("2.kmv", "Drop", Arrays.asList("/d.jpg"), Arrays.<String>asList(), 0, 3, 4);
		ProjectListActivity activity = (ProjectListActivity) Screens.launch().get();
		// Waits for laid-out child views, not just adapter rows, because the long press goes to a
		// child view.
		Screens.waitFor(() -> list(activity).getChildCount() == 2);
		// Which row is Drop depends on the adapter's order, so it is looked up by name.
		int drop = "Drop".equals(activity.projectAdapter.getProject(0).name) ? 0 : 1;

		assertTrue(list(activity).getChildAt(drop).performLongClick());
		Dialog menu = ShadowDialog.getLatestDialog();
		assertNotNull(menu);
		ListView items = ((AlertDialog) menu).getListView();
		assertEquals("Delete", items.getAdapter().getItem(0).toString());
		// Picking item 0, Delete, removes the file; idling runs the main-thread work that follows.
		items.performItemClick(null, 0, 0);
		Screens.idle();

		assertArrayEquals(new String[] { "1.kmv" },
				Arrays.stream(projectFiles()).map(File::getName).toArray());
		Screens.waitFor(() -> list(activity).getAdapter().getCount() == 1);
		assertEquals("Keep", activity.projectAdapter.getProject(0).name);
	}

	@Test
	public void backOnTheListAsksBeforeExitAndNoKeepsTheApp() throws Exception {
		ProjectListActivity activity = (ProjectListActivity) Screens.launch().get();
		// Both key-down and key-up are sent, as a real back press delivers them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Screens.idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to Exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(dialog.isShowing());
		// The negative button closes the dialog and leaves the activity running.
		assertFalse(activity.isFinishing());
	}
}
