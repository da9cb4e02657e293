/*
 * Scales points about a center by a factor interpolated from fromScale to toScale, both in percent
 * and divided by baseScale; with keepHeight only x changes, giving a horizontal squeeze or
 * stretch.
 */
package ixretix.effect;

import android.graphics.Point;

public class ScaleEffect extends Effect {
    float fromScale;
    float toScale;
    float scale = 0;
    Boolean keepHeight = false;

    public ScaleEffect(float from, float to) {
        fromScale = from;
        toScale = to;
    }

    public ScaleEffect(float from, float to, Boolean keepH) {
        fromScale = from;
        toScale = to;
        keepHeight = keepH;
    }

    @Override
    public float[] transform(float[] points) {
        return transformAt(points, new Point(screenWidth/2, screenHeight/2), 100, System.currentTimeMillis());
    }

    @Override
    public float[] transformAt(float[] points, Point center, float baseScale, long time) {
        try {
            long currentTime = 0;
            // Unlike the other effects, one that was never reset returns null instead of the
            // points.
            if (startTime == 0) return null;
            long elapsed = time - startTime - delay;
            // Before the delay ends currentTime stays 0, so fromScale already applies.
            if (elapsed > 0) {
                started = true;
                currentTime = elapsed;
            }
            if (currentTime >= duration) {
                currentTime = duration;
                finished = true;
            }
            float percentage = ((float)currentTime) / duration;
            // Either branch moves linearly from fromScale to toScale: 0 to 100 over 500 ms gives
            // 50 at 250 ms, then 0.5 after dividing by baseScale 100.
            if (fromScale < toScale) {
                scale = fromScale + percentage * (toScale - fromScale);
            } else {
                scale = fromScale - percentage * (fromScale - toScale);
            }
            scale = scale / baseScale;

            for (int i = 0; i < points.length; i += 2) {
                points[i] = center.x + (points[i] - center.x) * scale;
                if (keepHeight) {
                    points[i + 1] = center.y + (points[i + 1] - center.y) * 1;
                } else {
                    points[i + 1] = center.y + (points[i + 1] - center.y) * scale;
                }
            }
        } catch (Exception ex) {
            points = null;
        }
        return points;
    }
}
