/*
 * Shows each incoming bitmap as a card flip: two renderers take turns, each widening its image
 * from zero to full width about the screen centre, holding it, then narrowing it back to zero.
 * draw runs once per frame; the first call with a pending frame builds both scale pairs. After
 * that, when the active renderer's narrowing ends, the next pending frame goes to the other
 * renderer with a random drift added, or finished is set if none is waiting. phase 1 means the
 * front renderer is active, phase 0 the back.
 */
package ixretix.scene;

import android.graphics.Canvas;
import android.graphics.Point;
import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;
import ixretix.effect.MoveEffect;
import ixretix.effect.ScaleEffect;

import java.util.Random;

public class FlipScene extends Scene {
    int phase = 0;
    /**
     * Height used for the outgoing renderer, which is drawn first so the active one covers it; it
     * starts at 0, flattening the idle renderer before the first switch.
     */
    int yOffset = 0;
    float baseScale = 100;
    int totalDuration = 4000;
    int frameDuration = 500;
    int maxJitterX;
    int startX;
    int endX;
    int maxJitterY;
    int startY;
    int endY;
    Effect scaleInA;
    Effect scaleOutA;
    Effect scaleInB;
    Effect scaleOutB;
    Effect moveA;
    Effect moveB;

    public FlipScene() {
        super();
        frontRenderer = new MeshRenderer();
        backRenderer = new MeshRenderer();
    }

    @Override
    public void setDuration(int d) {
        // Speed level d maps to timings: d 4 gives 500 ms flips and a 2000 ms hold, d 2 gives 1000
        // and 4000, d 0 gives 1500 and 6000.
        frameDuration = (4 - d) * 250 + 500;
        totalDuration = (4 - d) * 1000 + 2000;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames == null) {
            if (nextFrames == null) return;
            scaleInA = new ScaleEffect(0, 100, true);
            scaleInA.setDuration(frameDuration);
            scaleOutA = new ScaleEffect(100, 0, true);
            scaleOutA.setDuration(frameDuration);
            // The narrowing starts after the widening plus the hold; until then its percentage is
            // 0 and its factor 1, so the two scales compose.
            scaleOutA.setDelay(totalDuration + frameDuration);
            frames = nextFrames;
            nextFrames = null;
            // busy-waits until the frame is set
            while (frames[0] == null) {
            }
            frontRenderer.bitmap = frames[0];
            frontRenderer.addEffect(scaleInA);
            frontRenderer.addEffect(scaleOutA);
            frontRenderer.resetEffects();
            phase = 1;

            scaleInB = new ScaleEffect(0, 100, true);
            scaleInB.setDuration(frameDuration);
            scaleOutB = new ScaleEffect(100, 0, true);
            scaleOutB.setDuration(frameDuration);
            scaleOutB.setDelay(totalDuration + frameDuration);
            // The back pair is not reset here, so its ScaleEffects see startTime 0 and return null
            // points, and drawMesh draws nothing for the back until its first switch.
            backRenderer.bitmap = frames[0];
            backRenderer.addEffect(scaleInB);
            backRenderer.addEffect(scaleOutB);
        }
        if (phase == 0) {
            frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(), yOffset);
            frontRenderer.drawMesh(canvas);
            backRenderer.applyEffects(backRenderer.bitmap.getWidth(), backRenderer.bitmap.getHeight());
            backRenderer.drawMesh(canvas);

            // The back renderer is active in phase 0; once its narrowing ends, the next frame goes
            // to the front.
            if (scaleOutB.finished) {
                if (nextFrames != null) {
                    yOffset = backRenderer.bitmap.getHeight();
                    frames = nextFrames;
                    nextFrames = null;
                    frontRenderer.bitmap = frames[0];
                    // The jitter bound is 5% of the screen: a width of 1080 gives 54, so the drift
                    // starts within [-54, 53] and ends within [-162, 161]; screens under 20 pixels
                    // give a bound of 0, which Random.nextInt rejects.
                    maxJitterX = (int)(Effect.screenWidth * 5 / 100f);
                    maxJitterY = (int)(Effect.screenHeight * 5 / 100f);
                    startX = new Random().nextInt(maxJitterX * 2) - maxJitterX;
                    endX = new Random().nextInt(maxJitterX * 3 * 2) - (maxJitterX * 3);
                    startY = new Random().nextInt(maxJitterY * 2) - maxJitterY;
                    endY = new Random().nextInt(maxJitterY * 3 * 2) - (maxJitterY * 3);
                    moveA = new MoveEffect(
                            new Point(Effect.screenWidth/2 + startX, Effect.screenHeight/2 + startY),
                            new Point(Effect.screenWidth/2 + endX, Effect.screenHeight/2 + endY));
                    moveA.setDuration(totalDuration);

                    // Restarts the existing scale pair on the new bitmap, with the drift after it, so
                    // the pair still scales about the centre.
                    frontRenderer.clearEffects();
                    frontRenderer.addEffect(scaleInA);
                    frontRenderer.addEffect(scaleOutA);
                    frontRenderer.addEffect(moveA);
                    frontRenderer.resetEffects();
                    phase = 1;
                } else {
                    finished = true;
                }
            }
        } else {
            backRenderer.applyEffects(backRenderer.bitmap.getWidth(), yOffset);
            backRenderer.drawMesh(canvas);
            frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(), frontRenderer.bitmap.getHeight());
            frontRenderer.drawMesh(canvas);

            // Counterpart of phase 0 with the ranges swapped, so the back image drifts in from up
            // to 15% off centre to within 5%.
            if (scaleOutA.finished) {
                if (nextFrames != null) {
                    frames = nextFrames;
                    nextFrames = null;
                    yOffset = frontRenderer.bitmap.getHeight();
                    backRenderer.bitmap = frames[0];
                    maxJitterX = (int)(Effect.screenWidth * 5 / 100f);
                    maxJitterY = (int)(Effect.screenHeight * 5 / 100f);
                    startX = new Random().nextInt(maxJitterX * 3 * 2) - (maxJitterX * 3);
                    endX = new Random().nextInt(maxJitterX * 2) - maxJitterX;
                    startY = new Random().nextInt(maxJitterY * 3 * 2) - (maxJitterY * 3);
                    endY = new Random().nextInt(maxJitterY * 2) - maxJitterY;
                    moveB = new MoveEffect(
                            new Point(Effect.screenWidth/2 + startX, Effect.screenHeight/2 + startY),
                            new Point(Effect.screenWidth/2 + endX, Effect.screenHeight/2 + endY));
                    moveB.setDuration(totalDuration);

                    backRenderer.clearEffects();
                    backRenderer.addEffect(scaleInB);
                    backRenderer.addEffect(scaleOutB);
                    backRenderer.addEffect(moveB);
                    backRenderer.resetEffects();
                    phase = 0;
                } else {
                    finished = true;
                }
            }
        }
    }
}
