/*
 * Checks that the bitmap loader fits each selected image to the screen, in list order, hands it to
 * the current transition, and skips a path that cannot be decoded.
 */
package ixretix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ixretix.effect.Effect;
import ixretix.scene.Scene;
import kms.myvid.Screens;
import kms.myvid.SlideShow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoadTaskTest {

	/**
	 * Each bitmap handed to the scene, as widthxheight, or end for null.
	 */
	private final ArrayList<String> handed = new ArrayList<String>();

	@Test
	public void imagesAreFittedToTheScreenInOrderAndABrokenOneIsSkipped() throws Exception {
		File dir = new File(Screens.storage(), "DCIM");
		String wide = Screens.image(dir, "wide.jpg", Color.RED, 400, 100);
		String tall = Screens.image(dir, "tall.jpg", Color.BLUE, 100, 400);
		SlideShow.selectedImages = new ArrayList<String>(Arrays.asList(wide, "/missing.jpg", tall));
		Effect.screenWidth = 200;
		Effect.screenHeight = 200;
		AnimationView.imageIndex = 0;
		// This scene only records what setBitmap receives.
		AnimationView.currentTransition = new Scene() {
			@Override
			public Boolean setBitmap(Bitmap bmp) {
				handed.add(bmp == null ? "end" : bmp.getWidth() + "x" + bmp.getHeight());
				return null;
			}
		};
		BitmapLoadTask task = new BitmapLoadTask();
		for (int i = 0; i < 3; i++) assertNull(task.decodeCurrentImage());
		// 400x100 into 200x200 scales by a half to 200x50, 100x400 gives 50x200, the missing path
		// adds nothing, and null marks the end.
		assertEquals(Arrays.asList("200x50", "50x200", "end"), handed);
		assertEquals(3, AnimationView.imageIndex);
	}
}
