/*
 * Drives the gallery screens end to end under Robolectric: images are written to test storage,
 * activities are opened through the Screens helpers, and grid cells are tapped. It covers adding
 * images from a folder, removing selected ones, thumbnail sampling with EXIF rotation, and the
 * memory and disk caches. Loading runs on threads, so grid counts are awaited with waitFor before
 * asserting.
 */
package kms.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import kms.myvid.EditorActivity;
import kms.myvid.ProjectListActivity;
import kms.myvid.R;
import kms.myvid.Screens;
import kms.myvid.SlideShow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	private static GridView grid(Activity activity) {
		return (GridView) activity.findViewById(R.id.gridGallery);
	}

	/**
	 * Builds a fresh cell view straight from the adapter, so its text can be read without laying
	 * out the grid.
	 */
	private static View cell(Activity activity, int position) {
		return grid(activity).getAdapter().getView(position, null, grid(activity));
	}

	private static void tap(Activity activity, int position) {
		// The position doubles as the id; performItemClick calls the grid's item click listener as
		// a real tap would.
		grid(activity).performItemClick(cell(activity, position), position, position);
	}

	private static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void addImagesFromAFolderToTheSlideshow() throws Exception {
		File camera = new File(Screens.storage(), "DCIM/Camera");
		Screens.image(camera, "a.jpg", Color.RED);
		Screens.image(camera, "b.jpg", Color.GREEN);
		// Four files go into Camera, yet its label below counts three.
		Screens.image(camera, "c.bmp", Color.BLUE);
		Screens.image(camera, "d.png", Color.BLUE);
		Screens.image(new File(Screens.storage(), "Pictures/Trips"), "e.jpg", Color.YELLOW);
		ProjectListActivity list = (ProjectListActivity) Screens.launch().get();
		ActivityController<EditorActivity> editor = Screens.newProject(list);

		editor.get().findViewById(R.id.btnGallery).performClick();
		ActivityController<SelectedImageActivity> selected = Screens.opened(editor.get(), SelectedImageActivity.class);
		assertEquals(View.VISIBLE, visibility(selected.get(), R.id.llBottomContainerAddNew));
		selected.get().findViewById(R.id.btnAddNew).performClick();
		ActivityController<gallery_folder_Activity> folders = Screens.opened(selected.get(), gallery_folder_Activity.class);
		Screens.waitFor(() -> grid(folders.get()).getCount() == 2);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < 2; i++) labels.add(((TextView) cell(folders.get(), i).findViewById(R.id.text)).getText().toString());
		// Folder order is not fixed, so the labels are sorted and the Camera folder is found by
		// its count.
		labels.sort(null);
		assertEquals(Arrays.asList("Camera (3)", "Trips (1)"), labels);

		int cameraAt = folders.get().adapter.getItemAt(0).count == 3 ? 0 : 1;
		tap(folders.get(), cameraAt);
		ActivityController<CustomGalleryActivity> images = Screens.opened(folders.get(), CustomGalleryActivity.class);
		assertEquals("Camera", ((TextView) images.get().findViewById(R.id.galleryTitleText)).getText().toString());
		Screens.waitFor(() -> grid(images.get()).getCount() == 3);
		// Select all marks all three and deselect all clears them, so the two taps start from an
		// empty selection.
		images.get().findViewById(R.id.btnSelectAll).performClick();
		assertEquals(3, images.get().adapter.getSelectedItems().size());
		images.get().findViewById(R.id.btnDeselectAll).performClick();
		assertEquals(0, images.get().adapter.getSelectedItems().size());
		tap(images.get(), 0);
		tap(images.get(), 2);
		List<String> picked = Arrays.asList(images.get().adapter.getItemAt(0).path, images.get().adapter.getItemAt(2).path);
		images.get().findViewById(R.id.btnGalleryOk).performClick();
		assertEquals("2 images added.", ShadowToast.getTextOfLatestToast());
		// The paths land in SlideShow.selectedImages in the order of positions 0 and 2.
		assertEquals(picked, SlideShow.selectedImages);

		// Closing the image grid returns to the folder list; back from there the selected screen
		// reloads, shows both images and hides its help text.
		Screens.closed(images, folders.get());
		Screens.back(folders, selected.get());
		Screens.waitFor(() -> grid(selected.get()).getCount() == 2);
		assertEquals(View.GONE, visibility(selected.get(), R.id.help_addNewImage));
		Screens.back(selected, editor.get());
		// The editor summary counts the images once the selected screen is left.
		assertTrue(((TextView) editor.get().findViewById(R.id.txtDesc)).getText().toString()
				.startsWith("Total 2 Images."));
		// each screen's loader thread ends once its work is posted
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only the three loader thread types are joined, each given 2 s to end.
			if (thread instanceof FolderLoaderThread || thread instanceof FileScanThread || thread instanceof SelectedLoaderThread) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void removeKeepsOnlyTheImagesNotTapped() throws Exception {
		ProjectListActivity list = (ProjectListActivity) Screens.launch().get();
		ActivityController<EditorActivity> editor = Screens.newProject(list);
		File dir = new File(Screens.storage(), "DCIM");
		String keep = Screens.image(dir, "keep.jpg", Color.RED);
		String drop = Screens.image(dir, "drop.jpg", Color.BLUE);
		// Drop comes first in the list, so tapping position 0 selects it.
		SlideShow.selectedImages.addAll(Arrays.asList(drop, keep));
		editor.get().findViewById(R.id.btnGallery).performClick();
		SelectedImageActivity selected = Screens.opened(editor.get(), SelectedImageActivity.class).get();
		Screens.waitFor(() -> grid(selected).getCount() == 2);

		tap(selected, 0);
		// One selected item swaps the add-new bar for the delete bar.
		assertEquals(View.VISIBLE, visibility(selected, R.id.llBottomContainerDelete));
		assertEquals(View.GONE, visibility(selected, R.id.llBottomContainerAddNew));
		selected.findViewById(R.id.btnRemove).performClick();
		Screens.waitFor(() -> grid(selected).getCount() == 1);

		// Remove keeps the untapped path, reloads the grid to one item and brings the add-new bar
		// back.
		assertEquals(Arrays.asList(keep), SlideShow.selectedImages);
		assertEquals(keep, selected.adapter.getItemAt(0).path);
		assertEquals(View.VISIBLE, visibility(selected, R.id.llBottomContainerAddNew));
	}

	@Test
	public void thumbnailsAreSampledTowards200PixelsAndTurnedByExif() throws Exception {
		// An ImageLoader is built first; the rest of the test calls its static loadBitmap.
		new ImageLoader(RuntimeEnvironment.getApplication(), 4);
		File dir = new File(Screens.storage(), "DCIM");
		String large = Screens.image(dir, "large.jpg", Color.RED, 1000, 800);
		String small = Screens.image(dir, "small.jpg", Color.RED, 150, 100);
		String turned = Screens.image(dir, "turned.jpg", Color.RED, 150, 100);
		ExifInterface exif = new ExifInterface(turned);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		// 1000x800 stops at 4 (200 is not above 200) and steps back to 3
		Bitmap bitmap = ImageLoader.loadBitmap(large);
		// 1000 / 3 = 333 and 800 / 3 = 266, rounded down.
		assertEquals(333, bitmap.getWidth());
		assertEquals(266, bitmap.getHeight());
		bitmap = ImageLoader.loadBitmap(small);
		// 150x100 is already under 200 pixels, so it decodes at full size.
		assertEquals(150, bitmap.getWidth());
		bitmap = ImageLoader.loadBitmap(turned);
		// The ROTATE_90 EXIF tag turns 150x100 into 100x150.
		assertEquals(100, bitmap.getWidth());
		assertEquals(150, bitmap.getHeight());
		// A missing file gives null rather than an error.
		assertNull(ImageLoader.loadBitmap(new File(dir, "missing.jpg").getPath()));
	}

	@Test
	public void cachesHitOnlyAtTheSameSizeAndNameFilesByHash() {
		BitmapCache cache = new BitmapCache();
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		cache.putBitmap("/a.jpg", bitmap, 4);
		assertSame(bitmap, cache.getBitmap("/a.jpg", 4));
		// The memory cache key includes the requested size, so size 2 misses the bitmap stored at
		// 4.
		assertNull(cache.getBitmap("/a.jpg", 2));
		assertNull(cache.getBitmap("/b.jpg", 4));

		File file = new DiskCache(RuntimeEnvironment.getApplication()).getCacheFile("abc");
		// The disk file is named by the key's String hashCode: "abc" is 97*31*31 + 98*31 + 99 =
		// 96354.
		assertEquals("96354", file.getName());
		assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), file.getParentFile());
	}
}
