/*
 * Draws one bitmap as a 1×1 mesh whose four corners are moved by a list of effects. applyEffects
 * builds a rectangle centred on the screen, passes it through each effect in insertion order, each
 * taking the previous output, and keeps the last non-null paint; drawMesh then renders those
 * points with that paint.
 */
package ixretix.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class MeshRenderer {
    public Bitmap bitmap;
    int cols = 1;
    int rows = 1;
    /**
     * Two by two vertices: the four corners, stored as eight floats.
     */
    int pointCount = (cols+1) * (rows+1);

    public float[] meshPoints = new float[pointCount * 2];
    public Paint meshPaint = null;

    ArrayList effects = new ArrayList();
    float[] cornerPoints;
    Paint effectPaint;

    public Boolean drawMesh(Canvas canvas) {
        Boolean result = false;
        try {
            // A throw, such as from null points left by a failing effect, is swallowed and
            // reported as false.
            canvas.drawBitmapMesh(bitmap, cols, rows, meshPoints, 0, null, 0, meshPaint);
            result = true;
        } catch (Exception ex) {

        }
        return result;
    }

    public void clearEffects() {
        effects.clear();
    }

    public void addEffect(Effect e) {
        effects.add(e);
    }

    public float[] computeCorners(int w, int h) {
        // Corners in row-major order, top-left, top-right, bottom-left, bottom-right, as
        // drawBitmapMesh expects for one cell; integer halving means a width of 301 spans 150 on
        // either side.
        float[] points = new float[] {
                Effect.screenWidth/2 - w/2, Effect.screenHeight/2 - h/2,
                Effect.screenWidth/2 + w/2, Effect.screenHeight/2 - h/2,
                Effect.screenWidth/2 - w/2, Effect.screenHeight/2 + h/2,
                Effect.screenWidth/2 + w/2, Effect.screenHeight/2 + h/2
        };
        return points;
    }

    public void resetEffects() {
        for (int i = 0; i < effects.size(); i++) {
            Effect e = (Effect)effects.get(i);
            e.reset();
        }
    }

    public void applyEffects(int w, int h) {
        // Cleared on each call so a paint from an earlier frame does not linger when no effect
        // reports one.
        meshPaint = null;
        cornerPoints = computeCorners(w, h);
        for (int i = 0; i < effects.size(); i++) {
            Effect e = (Effect)effects.get(i);
            cornerPoints = e.transform(cornerPoints);
            effectPaint = e.currentPaint();
            if (effectPaint != null) meshPaint = effectPaint;
        }
        meshPoints = cornerPoints;
    }

    public boolean allFinished() {
        // True for an empty list.
        boolean result = true;
        for (int i = 0; i < effects.size(); i++) {
            Effect e = (Effect)effects.get(i);
            if (!e.finished) {
                result = false;
                break;
            }
        }
        return result;
    }

    public void pauseEffects() {
        for (int i = 0; i < effects.size(); i++) {
            Effect e = (Effect)effects.get(i);
            e.pause();
        }
    }

    public void resumeEffects() {
        for (int i = 0; i < effects.size(); i++) {
            Effect e = (Effect)effects.get(i);
            e.resume();
        }
    }
}
