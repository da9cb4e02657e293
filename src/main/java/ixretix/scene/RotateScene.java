/*
 * Swings each new bitmap down from the top edge like a hinged sign: the image tilts about the X
 * axis from 90° through -30° and 15° to rest at 0°, using three chained RotateEffects pivoting on
 * the top centre of the screen, stays up, then fades out. Two renderers alternate; when the active
 * renderer's fade starts, the pending frame goes to the other one, whose same effect objects are
 * restarted, so the new image swings in over the fading one. Without a pending frame the scene
 * finishes once all of the active renderer's effects end.
 */
package ixretix.scene;

import android.graphics.Canvas;
import android.graphics.Point;
import ixretix.effect.AlphaEffect;
import ixretix.effect.Effect;
import ixretix.effect.MeshRenderer;
import ixretix.effect.RotateEffect;

public class RotateScene extends Scene {
    int phase = 0;
    int yOffset = 0;
    int totalDuration = 4000;
    int frameDuration = 500;
    /**
     * Top centre of the screen, chosen on the first draw; its y of 0 matches the line the X
     * rotation folds toward.
     */
    Point pivot = null;

    Effect rotateA;
    Effect fadeA;
    Effect rotateD;
    Effect fadeB;
    Effect rotateB;
    Effect rotateC;
    Effect rotateE;
    Effect rotateF;

    public RotateScene() {
        super();
        frontRenderer = new MeshRenderer();
        backRenderer = new MeshRenderer();
    }

    @Override
    public void setDuration(int duration) {
        // Same level mapping as the other scenes: level 3 gives 750 ms and 3000 ms.
        frameDuration = (4 - duration) * 250 + 500;
        totalDuration = (4 - duration) * 1000 + 2000;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames == null) {
            if (nextFrames == null) return;
            if (pivot == null)
                pivot = new Point(Effect.screenWidth / 2, 0);
            rotateA = new RotateEffect(90, -30, -1, 0, 0);
            // Steps of one swing at frameDuration 750: 90° to -30° over 0–500 ms, -30° to 15° over
            // 500–750 ms, 15° to 0° over 750–900 ms; each finished step rests at 0° and each
            // unstarted one passes points through, so only one rotates at a time.
            rotateA.setDuration((int)((frameDuration * 2) / 3f));
            ((RotateEffect) rotateA).pivot = pivot;
            rotateB = new RotateEffect(-30, 15, 1, 0, 0);
            rotateB.setDuration((int)(frameDuration / 3f));
            rotateB.setDelay((int)((frameDuration * 2) / 3f));
            ((RotateEffect) rotateB).pivot = pivot;
            rotateC = new RotateEffect(15, 0, -1, 0, 0);
            rotateC.setDuration((int)(frameDuration / 5f));
            rotateC.setDelay(frameDuration);
            ((RotateEffect) rotateC).pivot = pivot;
            fadeA = new AlphaEffect(255, 0);
            fadeA.setDuration(frameDuration);
            // The fade starts after the swing time plus totalDuration, 3750 ms at level 3, and
            // also triggers the handover to the next frame.
            fadeA.setDelay(frameDuration + totalDuration);
            frames = nextFrames;
            nextFrames = null;
            // busy-waits until the frame is set
            while (frames[0] == null) {
            }
            frontRenderer.bitmap = frames[0];
            frontRenderer.addEffect(rotateA);
            frontRenderer.addEffect(rotateB);
            frontRenderer.addEffect(rotateC);
            frontRenderer.addEffect(fadeA);
            frontRenderer.resetEffects();
            phase = 1;

            rotateD = new RotateEffect(90, -30, -1, 0, 0);
            rotateD.setDuration((int)((frameDuration * 2) / 3f));
            ((RotateEffect) rotateD).pivot = new Point(Effect.screenWidth / 2, 0);
            rotateE = new RotateEffect(-30, 15, 1, 0, 0);
            rotateE.setDuration((int)(frameDuration / 3f));
            rotateE.setDelay((int)((frameDuration * 2) / 3f));
            ((RotateEffect) rotateE).pivot = pivot;
            rotateF = new RotateEffect(15, 0, -1, 0, 0);
            rotateF.setDuration((int)(frameDuration / 5f));
            rotateF.setDelay(frameDuration);
            ((RotateEffect) rotateF).pivot = pivot;
            fadeB = new AlphaEffect(255, 0);
            fadeB.setDuration(frameDuration);
            fadeB.setDelay(frameDuration + totalDuration);
            backRenderer.bitmap = frames[0];
            backRenderer.addEffect(rotateD);
            backRenderer.addEffect(rotateE);
            backRenderer.addEffect(rotateF);
            backRenderer.addEffect(fadeB);
            backRenderer.resetEffects();
        }
        if (phase == 0) {
            frontRenderer.applyEffects(frontRenderer.bitmap.getWidth(), yOffset);
            frontRenderer.drawMesh(canvas);
            backRenderer.applyEffects(backRenderer.bitmap.getWidth(), backRenderer.bitmap.getHeight());
            backRenderer.drawMesh(canvas);

            // Back is active in phase 0; because the front's effect objects are reused, one
            // resetEffects call restarts its swing and fade.
            if (fadeB.started) {
                if (nextFrames != null) {
                    frames = nextFrames;
                    nextFrames = null;
                    yOffset = backRenderer.bitmap.getHeight();
                    frontRenderer.bitmap = frames[0];
                    frontRenderer.resetEffects();
                    phase = 1;
                } else {
                    // With nothing waiting, the scene ends only once the back renderer's fade and
                    // rotations have all finished, so the last image fades fully.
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

            if (fadeA.started) {
                if (nextFrames != null) {
                    frames = nextFrames;
                    nextFrames = null;
                    yOffset = frontRenderer.bitmap.getHeight();
                    backRenderer.bitmap = frames[0];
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
