/*
 * Checks the scene classes: how a duration level sets step and total times, how a pending frame is
 * stored, and where the renderer that takes the next bitmap starts. Robolectric supplies the
 * bitmaps and canvas, and Effect's static screen size sets the centre the offsets are measured
 * from.
 */
package ixretix.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {

	@Test
	public void durationLevelFourIsTheFastestAndEachLevelBelowAddsTime() {
		ScatterScene scatter = new ScatterScene();
		FlipScene flip = new FlipScene();
		RotateScene rotate = new RotateScene();
		SlideFadeTransition slide = new SlideFadeTransition();
		SpinFadeTransition spinFade = new SpinFadeTransition();
		SpinScaleTransition spinScale = new SpinScaleTransition();
		for (int level : new int[] { 4, 0 }) {
			// Each level below 4 adds 250 ms per step and 1000 ms in total: level 4 gives 500 and
			// 2000, level 0 gives 1500 and 6000.
			int step = 500 + (4 - level) * 250, hold = 2000 + (4 - level) * 1000;
			scatter.setDuration(level);
			flip.setDuration(level);
			rotate.setDuration(level);
			slide.setDuration(level);
			spinFade.setDuration(level);
			spinScale.setDuration(level);
			assertEquals(step, scatter.frameDuration);
			assertEquals(hold, scatter.totalDuration);
			assertEquals(step, flip.frameDuration);
			assertEquals(hold, flip.totalDuration);
			assertEquals(step, rotate.frameDuration);
			assertEquals(hold, rotate.totalDuration);
			assertEquals(step, slide.stepDuration);
			assertEquals(hold, slide.duration);
			assertEquals(step, spinFade.stepDuration);
			assertEquals(hold, spinFade.duration);
			assertEquals(step, spinScale.stepDuration);
			assertEquals(hold, spinScale.duration);
		}
	}

	@Test
	public void aPendingFrameIsAMutableCopyAndNullClearsIt() {
		Scene scene = new Scene();
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
		scene.setBitmap(bitmap);
		assertTrue(scene.hasFrame());
		// The stored frame is a separate bitmap, mutable and ARGB_8888 even though the source is
		// RGB_565.
		assertTrue(scene.nextFrames[0] != bitmap);
		assertTrue(scene.nextFrames[0].isMutable());
		assertEquals(Bitmap.Config.ARGB_8888, scene.nextFrames[0].getConfig());
		scene.setBitmap(null);
		assertFalse(scene.hasFrame());
	}

	private static void assertStartsAtOffset(MeshRenderer renderer, int x, int y) {
		// Slots 0,1 and 6,7 hold opposite corners, so their midpoint is the mesh centre; it must
		// lie within 4 px of the screen centre (200,100) plus the offset.
		assertEquals(200 + x, (renderer.meshPoints[0] + renderer.meshPoints[6]) / 2, 4);
		assertEquals(100 + y, (renderer.meshPoints[1] + renderer.meshPoints[7]) / 2, 4);
	}

	@Test
	public void theRendererThatTakesTheNextBitmapDriftsFromItsStartOffset() {
		Effect.screenWidth = 400;
		Effect.screenHeight = 200;
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		SpinScaleTransition spin = new SpinScaleTransition();
		spin.setBitmap(bitmap);
		spin.draw(canvas);
		// The second bitmap is handed over only after the entry rotation is marked finished; two
		// more draws follow before the back renderer is checked.
		spin.rotateIn.finished = true;
		spin.setBitmap(bitmap);
		spin.draw(canvas);
		spin.draw(canvas);
		assertStartsAtOffset(spin.backRenderer, spin.offsetX1, spin.offsetY1);
		FlipScene flip = new FlipScene();
		flip.setBitmap(bitmap);
		flip.draw(canvas);
		// The flip scene goes through the same steps, with its start point as the expected offset.
		flip.scaleOutA.finished = true;
		flip.setBitmap(bitmap);
		flip.draw(canvas);
		flip.draw(canvas);
		assertStartsAtOffset(flip.backRenderer, flip.startX, flip.startY);
	}
}
