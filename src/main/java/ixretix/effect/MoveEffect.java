/*
 * Translates points so the given center lands on a position interpolated linearly from startPoint
 * to endPoint over duration.
 */
package ixretix.effect;

import android.graphics.Point;

public class MoveEffect extends Effect {
    Point startPoint;
    Point endPoint;
    int offsetX;
    int offsetY;

    public MoveEffect(Point from, Point to) {
        setPoints(from, to);
    }

    private void setPoints(Point from, Point to) {
        startPoint = from;
        endPoint = to;
    }

    @Override
    public float[] transform(float[] points) {
        return transformAt(points, new Point(screenWidth/2, screenHeight/2), 100, System.currentTimeMillis());
    }

    @Override
    public float[] transformAt(float[] points, Point center, float baseScale, long time) {
        try {
            // shifts the points so that center moves to the current position
            long currentTime = 0;
            if (startTime != 0) {
                // Before the delay ends currentTime stays 0, so points are already placed at
                // startPoint rather than left alone; with no reset (startTime 0) they pass through
                // untouched.
                long elapsed = time - startTime - delay;
                if (elapsed > 0) {
                    started = true;
                    currentTime = elapsed;
                }
                if (currentTime >= duration) {
                    currentTime = duration;
                    finished = true;
                }
                float percentage = ((float)currentTime) / duration;
                // Start x 500, end x 600 and duration 1000 give offsetX 550 at 500 ms; with center
                // x 540 every x shifts by +10.
                offsetX = (int) (startPoint.x + (-startPoint.x + endPoint.x) * percentage);
                offsetY = (int) (startPoint.y + (-startPoint.y + endPoint.y) * percentage);
                for (int i = 0; i < points.length; i += 2) {
                    points[i] = points[i] + offsetX - center.x;
                    points[i+1] = points[i+1] +offsetY - center.y;
                }
            }
        } catch (Exception ex) {
            // On any exception the caller gets null instead of points.
            points = null;
        }
        return points;
    }
}
