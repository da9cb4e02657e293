/*
 * Shows each bitmap as a drifting, slowly zooming slide that fades in, then fades out while the
 * next one fades in over it. Each renderer carries, in this order, a fade-in, a zoom, a drift to a
 * random point and a fade-out; because MeshRenderer keeps the last non-null paint, the fade-in's
 * alpha applies until the fade-out starts and takes over. Two renderers alternate, and the start
 * of the active renderer's fade-out is when the pending frame is loaded into the other one with a
 * newly drawn drift and fade-out. The front zooms from 110% to 130% and drifts outward; the back
 * does the reverse.
 */
package ixretix.scene;

import android.graphics.Canvas;
import android.graphics.Point;
import ixretix.effect.AlphaEffect;
import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;
import ixretix.effect.MoveEffect;
import ixretix.effect.ScaleEffect;

import java.util.Random;

public class ScatterScene extends Scene {
    int phase = 0;
    /**
     * Height given to the outgoing renderer's mesh; it is 0 until the first switch, which squashes
     * the idle renderer to a zero-height line.
     */
    int yOffset = 0;
    float baseScale = 100;
    int frameDuration = 1000;
    int totalDuration = 4000;
    int maxJitterX;
    int startX;
    int endX;
    int maxJitterY;
    int startY;
    int endY;
    Effect scaleInA;
    Effect fadeInA;
    Effect moveA;
    Effect fadeOutA;
    Effect scaleInB;
    Effect fadeInB;
    Effect moveB;
    Effect fadeOutB;

    public ScatterScene() {
        super();
        frontRenderer = new MeshRenderer();
        backRenderer = new MeshRenderer();
    }

    @Override
    public void setDuration(int duration) {
        // Level 4 gives a 500 ms fade-in and a 2000 ms zoom, drift and fade-out; level 2 gives
        // 1000 and 4000, the field defaults.
        frameDuration = (4 - duration) * 250 + 500;
        totalDuration = (4 - duration) * 1000 + 2000;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames == null) {
            if (nextFrames == null) return;
            // Percent values against baseScale 100, so the image grows from 1.1 to 1.3 times its
            // size over totalDuration.
            scaleInA = new ScaleEffect(100 + 10, 100 + 30);
            scaleInA.setDuration(totalDuration);
            fadeInA = new AlphaEffect(0, 255);
            fadeInA.setDuration(frameDuration);

            maxJitterX = (int)(Effect.screenWidth * 5 / 100f);
            maxJitterY = (int)(Effect.screenHeight * 5 / 100f);
            // Front drift starts within 5% of the screen size from the centre and ends within 15%:
            // a width of 1080 gives start x offsets in [-54, 53] and end offsets in [-162, 161].
            // Screens under 20 pixels give a bound of 0, which Random.nextInt rejects.
            startX = new Random().nextInt(maxJitterX * 2) - maxJitterX;
            endX = new Random().nextInt(maxJitterX * 3 * 2) - (maxJitterX * 3);
            startY = new Random().nextInt(maxJitterY * 2) - maxJitterY;
            endY = new Random().nextInt(maxJitterY * 3 * 2) - (maxJitterY * 3);
            moveA = new MoveEffect(
                    new Point(Effect.screenWidth/2 + startX, Effect.screenHeight/2 + startY),
                    new Point(Effect.screenWidth/2 + endX, Effect.screenHeight/2 + endY));
            moveA.setDuration(totalDuration);

            fadeOutA = new AlphaEffect(255, 0);
            fadeOutA.setDuration(totalDuration);
            // The fade-out waits two totalDurations, so the slide stays fully visible for one
            // totalDuration after its zoom and drift stop: at level 2 it fades in over 0–1000 ms,
            // moves over 0–4000 ms, holds, then fades out over 8000–12000 ms.
            fadeOutA.setDelay(totalDuration + totalDuration);

            frames = nextFrames;
            nextFrames = null;
            // phase is 0 on the first call, so the front is always set up here; the back setup
            // below then sets phase back to 0, making the back the active renderer while the
            // front, given height 0, stays flat.
            if (phase == 0) {
                frontRenderer.bitmap = frames[0];
                frontRenderer.addEffect(fadeInA);
                frontRenderer.addEffect(scaleInA);
                frontRenderer.addEffect(moveA);
                frontRenderer.addEffect(fadeOutA);
                frontRenderer.resetEffects();
                phase = 1;
            }

            scaleInB = new ScaleEffect(100 + 30, 100 + 10);
            scaleInB.setDuration(totalDuration);
            fadeInB = new AlphaEffect(0, 255);
            fadeInB.setDuration(frameDuration);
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
            fadeOutB = new AlphaEffect(255, 0);
            fadeOutB.setDuration(totalDuration);
            fadeOutB.setDelay(totalDuration + totalDuration);
            // Both renderers start on the same first bitmap and are reset together.
            backRenderer.bitmap = frames[0];
            backRenderer.addEffect(fadeInB);
            backRenderer.addEffect(scaleInB);
            backRenderer.addEffect(moveB);
            backRenderer.addEffect(fadeOutB);
            backRenderer.resetEffects();
            phase = 0;
        }
        if (phase == 0) {
            frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(), yOffset);
            frontRenderer.drawMesh(canvas);
            backRenderer.applyEffects(backRenderer.bitmap.getWidth(), backRenderer.bitmap.getHeight());
            backRenderer.drawMesh(canvas);

            // Once the back's fade-out begins, the next frame goes to the front; fadeInA and
            // scaleInA are reused while the drift and fade-out are rebuilt, and resetEffects
            // restarts all four.
            if (fadeOutB.started) {
                if (nextFrames != null) {
                    frames = nextFrames;
                    nextFrames = null;
                    yOffset = backRenderer.bitmap.getHeight();
                    frontRenderer.bitmap = frames[0];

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
                    fadeOutA = new AlphaEffect(255, 0);
                    fadeOutA.setDuration(totalDuration);
                    fadeOutA.setDelay(totalDuration + totalDuration);
                    frontRenderer.clearEffects();
                    frontRenderer.addEffect(fadeInA);
                    frontRenderer.addEffect(scaleInA);
                    frontRenderer.addEffect(moveA);
                    frontRenderer.addEffect(fadeOutA);
                    frontRenderer.resetEffects();
                    phase = 1;
                } else {
                    // With nothing waiting, the scene ends once every back effect, including its
                    // fade-out, has finished.
                    if (backRenderer.allFinished()) {
                        finished = true;
                    }
                }
            }
        } else {
            backRenderer.applyEffects(backRenderer.bitmap.getWidth(), yOffset);
            backRenderer.drawMesh(canvas);
            frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(), frontRenderer.bitmap.getHeight());
            frontRenderer.drawMesh(canvas);

            // Counterpart of phase 0: once the front starts fading out, the next frame goes to the
            // back, which drifts inward from up to 15% off centre.
            if (fadeOutA.started) {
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
                    fadeOutB = new AlphaEffect(255, 0);
                    fadeOutB.setDuration(totalDuration);
                    fadeOutB.setDelay(totalDuration + totalDuration);
                    backRenderer.clearEffects();
                    backRenderer.addEffect(fadeInB);
                    backRenderer.addEffect(scaleInB);
                    backRenderer.addEffect(moveB);
                    backRenderer.addEffect(fadeOutB);
                    backRenderer.resetEffects();
                    phase = 0;
                } else {
                    if (frontRenderer.allFinished()) {
                        finished = true;
                    }
                }
            }
        }
    }
}
