/*
 * Checks three static ProjectFiles helpers: time formatting from milliseconds, the round trip
 * between transition ids and names, and the clockwise rotation read from a JPEG's EXIF orientation
 * tag, which the test writes into real images on the emulated external storage.
 */
package kms.myvid;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.media.ExifInterface;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectFilesTest {

	@Test
	public void timesShowMinutesAndPaddedSecondsAndHoursOnlyWhenThereAreAny() {
		assertEquals("0:00", ProjectFiles.formatTime(999));
		assertEquals("1:05", ProjectFiles.formatTime(65000));
		// 3725000 ms is 3725 s, that is 1 h 2 min 5 s; once hours appear the minutes stay unpadded
		// while the seconds keep two digits.
		assertEquals("1:2:05", ProjectFiles.formatTime(3725000));
	}

	@Test
	public void transitionNamesAndIdsMatchAndUnknownOnesAreBasic() {
		for (int id = 0; id < 6; id++) {
			assertEquals(id, ProjectFiles.getTransitionId(ProjectFiles.getTransitionName(id)));
		}
		assertEquals("Basic", ProjectFiles.getTransitionName(9));
		assertEquals(0, ProjectFiles.getTransitionId("Spin"));
	}

	@Test
	public void exifOrientationGivesTheClockwiseRotation() throws Exception {
		File dir = new File(Screens.storage(), "DCIM");
		int[][] cases = { { ExifInterface.ORIENTATION_ROTATE_90, 90 }, { ExifInterface.ORIENTATION_ROTATE_180, 180 },
				{ ExifInterface.ORIENTATION_ROTATE_270, 270 }, { ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 0 } };
		for (int[] c : cases) {
			String path = Screens.image(dir, c[0] + ".jpg", Color.RED);
			ExifInterface exif = new ExifInterface(path);
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
			exif.saveAttributes();
			// A horizontal flip tag gives no rotation, and so does a file that doesn't exist,
			// checked below.
			assertEquals(c[1], ProjectFiles.getExifRotation(path));
		}
		assertEquals(0, ProjectFiles.getExifRotation(new File(dir, "missing.jpg").getPath()));
	}
}
