package ixretix.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import ixretix.effect.MeshRenderer;

public class Scene {
    Bitmap frames[];
    Bitmap nextFrames[];

    MeshRenderer frontRenderer;
    MeshRenderer backRenderer;

    int frameIndex = 0;

    public boolean finished = false;

    /**
     * True while a frame set by setBitmap is waiting to be taken by draw().
     */
    public Boolean hasFrame() {
        return nextFrames != null;
    }

    public void setDuration(int duration) {

    }

    /**
     * Stores a mutable ARGB_8888 copy as the single pending frame. Passing null clears it. The
     * return value is always null.
     */
    public Boolean setBitmap(Bitmap bmp) {
        if (bmp == null) {
            nextFrames = null;
        } else {
            // The copy is made before the frame is published, so draw() never takes an empty slot. A
            // failed copy (null) publishes nothing, and the loader goes on to the next image.
            Bitmap copy = bmp.copy(Bitmap.Config.ARGB_8888, true);
            if (copy != null) nextFrames = new Bitmap[] { copy };
        }
        return null;
    }

    public void draw(Canvas canvas) {

    }

    /**
     * Both calls go to each renderer, and null renderers are skipped.
     */
    public void pause() {
        if (frontRenderer != null) frontRenderer.pauseEffects();
        if (backRenderer != null) backRenderer.pauseEffects();
    }

    public void resume() {
        if (frontRenderer != null) frontRenderer.resumeEffects();
        if (backRenderer != null) backRenderer.resumeEffects();
    }
}
