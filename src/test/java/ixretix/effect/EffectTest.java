/*
 * Checks effect timing and geometry under Robolectric: an effect does nothing until startTime plus
 * its delay, interpolates over its duration, then holds its end value and reports finished. The
 * started helper fixes startTime at 1000 so frame times are plain numbers, and square gives a 100
 * by 100 quad as four x,y pairs. The last two tests drive MeshRenderer through pausing and through
 * chaining effects into one mesh and one paint.
 */
package ixretix.effect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {

	private static <T extends Effect> T started(T effect, int duration, int delay) {
		effect.setDuration(duration);
		effect.setDelay(delay);
		effect.startTime = 1000;
		return effect;
	}

	private static float[] square() {
		return new float[] { 0, 0, 100, 0, 0, 100, 100, 100 };
	}

	@Test
	public void alphaWaitsForItsDelayThenInterpolatesAndHolds() {
		AlphaEffect fade = new AlphaEffect(0, 255);
		// Before started sets the timing, no paint comes back, even at a late time.
		assertNull(fade.paintAt(5000));
		started(fade, 100, 200);
		assertNull(fade.paintAt(1200));
		assertFalse(fade.started);
		// 1250 is 50 ms past the 1200 end of the delay, half of 100 ms: 255 * 0.5 = 127.5, kept as
		// 127. By 1900 the end at 1300 has passed and 255 holds.
		assertEquals(127, fade.paintAt(1250).getAlpha());
		assertTrue(fade.started);
		assertFalse(fade.finished);
		assertEquals(255, fade.paintAt(1900).getAlpha());
		assertTrue(fade.finished);
	}

	@Test
	public void moveStartsAtItsStartPointAndEndsAtItsEndPoint() {
		Point center = new Point(50, 50);
		MoveEffect move = started(new MoveEffect(new Point(150, 50), new Point(50, 90)), 100, 100);
		// Still inside the delay, the quad already sits at the start point: (150,50) minus the
		// centre (50,50) moves every x by 100.
		assertArrayEquals(new float[] { 100, 0, 200, 0, 100, 100, 200, 100 },
				move.transformAt(square(), center, 100, 1050), 0);
		assertFalse(move.started);
		// Half way the point is (100,70), so the shift is (50,20).
		assertArrayEquals(new float[] { 50, 20, 150, 20, 50, 120, 150, 120 },
				move.transformAt(square(), center, 100, 1150), 0);
		assertArrayEquals(new float[] { 0, 40, 100, 40, 0, 140, 100, 140 },
				move.transformAt(square(), center, 100, 1300), 0);
		assertTrue(move.finished);
	}

	@Test
	public void scaleIsAPercentageAboutTheCentreAndCanKeepTheHeight() {
		Point center = new Point(50, 50);
		assertNull(new ScaleEffect(110, 130).transformAt(square(), center, 100, 5000));
		ScaleEffect grow = started(new ScaleEffect(110, 130), 100, 0);
		// a quarter of the way: 115%
		float[] points = grow.transformAt(square(), center, 100, 1025);
		// 115% about x 50 takes x 0 to 50 - 50 * 1.15 = -7.5, and y 100 to 107.5.
		assertEquals(-7.5f, points[0], 0.01f);
		assertEquals(107.5f, points[7], 0.01f);
		ScaleEffect open = started(new ScaleEffect(0, 100, true), 100, 0);
		// With the height kept, half way to 100% narrows x to 25..75 about the centre while y
		// stays 0..100.
		assertArrayEquals(new float[] { 25, 0, 75, 0, 25, 100, 75, 100 },
				open.transformAt(square(), center, 100, 1050), 0.01f);
	}

	@Test
	public void rotationInterpolatesItsAngleAndARestAngleOfZeroLeavesNoTrace() {
		Point pivot = new Point(50, 0);
		RotateEffect turn = started(new RotateEffect(0, 180, 1, 1), 100, 0);
		// half way about the vertical axis: the square folds onto the pivot line
		float[] points = turn.transformAt(square(), pivot, 100, 1050);
		assertEquals(50, points[0], 0.01f);
		assertEquals(50, points[2], 0.01f);
		RotateEffect chained = started(new RotateEffect(90, -30, -1, 0, 0), 100, 50);
		// At 1040 the 50 ms delay has not passed, so the points come back unchanged; a null input
		// gives null, and after the end they are unchanged again.
		assertArrayEquals(square(), chained.transformAt(square(), pivot, 100, 1040), 0);
		assertNull(chained.transformAt(null, pivot, 100, 1060));
		assertArrayEquals(square(), chained.transformAt(square(), pivot, 100, 1200), 0);
		assertTrue(chained.finished);
		// a quarter turn in the screen's plane about (100,50) takes (110,50) to (100,60)
		RotateEffect roll = started(new RotateEffect(0, 90, 1, 2), 100, 0);
		assertArrayEquals(new float[] { 100, 60 }, roll.transformAt(new float[] { 110, 50 }, new Point(100, 50), 100, 1100), 0.01f);
	}

	@Test
	public void resumeContinuesFromWherePauseStopped() throws Exception {
		MeshRenderer renderer = new MeshRenderer();
		Effect effect = new Effect();
		renderer.addEffect(effect);
		effect.startTime = System.currentTimeMillis() - 300;
		renderer.pauseEffects();
		Thread.sleep(200);
		renderer.resumeEffects();
		// 300 ms had passed when paused; resume moves startTime on by the 200 ms sleep, so the
		// measured span stays about 300.
		assertEquals(300, System.currentTimeMillis() - effect.startTime, 50);
	}

	@Test
	public void rendererChainsEffectsAndKeepsTheLastPaint() {
		Effect.screenWidth = 200;
		Effect.screenHeight = 100;
		MeshRenderer renderer = new MeshRenderer();
		assertTrue(renderer.allFinished());
		AlphaEffect half = new AlphaEffect(200, 200);
		AlphaEffect gone = new AlphaEffect(255, 0);
		MoveEffect move = new MoveEffect(new Point(110, 50), new Point(110, 50));
		renderer.addEffect(half);
		renderer.addEffect(gone);
		renderer.addEffect(move);
		renderer.resetEffects();
		// Moving startTime 1000 ms back puts both fades past their end.
		half.startTime -= 1000;
		gone.startTime -= 1000;
		renderer.applyEffects(40, 20);
		// The 40 by 20 mesh is centred on (110,50), giving x 90..130 and y 40..60; the paint ends
		// with the later fade's alpha, 0.
		assertArrayEquals(new float[] { 90, 40, 130, 40, 90, 60, 130, 60 }, renderer.meshPoints, 0);
		assertEquals(0, renderer.meshPaint.getAlpha());
		// The move's startTime was not moved back, so it is not finished even though its points
		// already equal its end.
		assertFalse(renderer.allFinished());
		move.startTime -= 1000;
		renderer.applyEffects(40, 20);
		assertTrue(renderer.allFinished());
	}
}
