package kms.myvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Plays the host's part: starts the app as its launcher does and carries the screens' results. */
public final class Screens {

	private static final Map<Activity, Integer> requestCodes = new WeakHashMap<Activity, Integer>();

	private Screens() {
	}

	public static File storage() {
		return Environment.getExternalStorageDirectory();
	}

	/** Opens the launcher activity of the manifest, as the host does. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kms.myvid");
		Class<? extends Activity> cls =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		idle();
		return controller;
	}

	/** The list's add button, then the settings that the editor opens first, closed with back. */
	public static ActivityController<EditorActivity> newProject(ProjectListActivity list) {
		list.addProjectButton.performClick();
		ActivityController<EditorActivity> editor = opened(list, EditorActivity.class);
		back(opened(editor.get(), SettingsActivity.class), editor.get());
		return editor;
	}

	/** Opens the screen that from asked for with startActivityForResult. */
	public static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> cls) {
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), next.intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, next.intent);
		requestCodes.put(controller.get(), next.requestCode);
		controller.setup();
		idle();
		return controller;
	}

	/** Presses back on screen and, once it has closed, hands its result to the screen under it. */
	public static void back(ActivityController<? extends Activity> screen, Activity under) {
		screen.get().onBackPressed();
		closed(screen, under);
	}

	/** Hands the result of screen, which has finished, to the screen under it. */
	public static void closed(ActivityController<? extends Activity> screen, Activity under) {
		Activity activity = screen.get();
		assertTrue(activity.isFinishing());
		screen.pause();
		shadowOf(under).callOnActivityResult(requestCodes.get(activity),
				shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		screen.stop().destroy();
		idle();
	}

	/** A solid-colour image file, as a camera or download would leave it. */
	public static String image(File dir, String name, int color) throws Exception {
		return image(dir, name, color, 64, 48);
	}

	public static String image(File dir, String name, int color, int width, int height) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file.getAbsolutePath();
	}

	/** Writes a project file the way the editor's back does. */
	public static void saveProject(String fileName, String name, List<String> images, List<String> music,
			int theme, int duration, int delay) {
		SlideShow.selectedImages = new ArrayList<String>(images);
		SlideShow.musicUris = new ArrayList<String>(music);
		SlideShow.theme = theme;
		SlideShow.duration = duration;
		SlideShow.delay = delay;
		EditorActivity.projectName = name;
		EditorActivity.projectFileName = fileName;
		ProjectFiles.saveProject();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for ms of real time, while the app's own threads and tasks work. */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			try {
				Thread.sleep(5);
			}
			catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the app's own threads and tasks have made cond true. */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			settle(1);
		}
	}
}
