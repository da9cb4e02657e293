/*
 * Rotates points about a pivot around the X, Y or Z axis (mode 0, 1 or 2), with an angle in
 * degrees interpolated from fromAngle to toAngle and converted to radians; the X and Y cases fake
 * depth by scaling distances against a fixed perspective. Once finished it holds restAngle, which
 * lets several instances with staggered delays share one renderer.
 */
package ixretix.effect;

import android.graphics.Point;

public class RotateEffect extends Effect  {
    float fromAngle;
    float toAngle;
    int direction = 1;
    /**
     * 0, 1 or 2 selects the axis; any other value leaves points unchanged.
     */
    int mode;
    float restAngle = 0;
    float currentAngle = 0;

    /**
     * Depth divisor for the X and Y cases: a point at depth 500 is scaled by 1.1.
     */
    private float perspective = 5000;

    /**
     * When null, transform rotates about the screen centre.
     */
    public Point pivot = null;

    float spareA = -1;
    float spareB = -1;
    float spareC = -1;

    public RotateEffect(float from, float to, int dir, int md) {
        setParams(from, to, dir, md);
        // The four-argument form rests at the target angle.
        restAngle = to;
    }

    public RotateEffect(float from, float to, int dir, int md, float resting) {
        setParams(from, to, dir, md);
        restAngle = resting;
    }

    private float[] rotateAroundX(float[] points, float angle, Point pivot) {
        for (int i = 0; i < points.length; i += 2) {
            float y = points[i+1];
            // y is foreshortened about y = 0 rather than pivot.y; at 90° every y becomes 0.
            points[i+1] = (float)(y * Math.cos(angle));
            float rotPos = (float)(y * Math.sin(angle));
            // Depth y·sin(angle) widens or narrows the row about pivot.x: y 1000 at 30° gives
            // depth 500 and factor 1.1, so a point 100 left of the pivot ends 110 left.
            points[i] = pivot.x - ((pivot.x - points[i]) * (rotPos / perspective + 1));
        }
        return points;
    }

    private float[] rotateAroundY(float[] points, float angle, Point pivot) {
        for (int i = 0; i < points.length; i += 2) {
            float dx = points[i] - pivot.x;
            points[i] = (float)(dx * Math.cos(angle)) + pivot.x;
            float rotPos = (float)(-dx * Math.sin(angle));
            // Counterpart of the X case: x is foreshortened about pivot.x, and each column's
            // distance from pivot.y is scaled by 1 minus dx·sin(angle)/perspective.
            points[i+1] = pivot.y - ((pivot.y - points[i+1]) * (rotPos / perspective + 1));
        }
        return points;
    }

    private float[] rotateAroundZ(float[] points, float angle, Point pivot) {
        for (int i = 0; i < points.length; i += 2) {
            float dx = points[i] - pivot.x;
            float dy = points[i+1] - pivot.y;
            points[i] = (float)(dx * Math.cos(angle) - dy * Math.sin(angle)) + pivot.x;
            points[i+1] = (float)(dx * Math.sin(angle) + dy * Math.cos(angle)) + pivot.y;
        }
        return points;
    }

    public void setParams(float from, float to, int dir, int md) {
        fromAngle = from;
        toAngle = to;
        direction = dir;
        mode = md;
    }

    @Override
    public float[] transform(float[] points) {
        if (pivot == null)
            return transformAt(points, new Point(screenWidth/2, screenHeight/2), 100, System.currentTimeMillis());
        else
            return transformAt(points, pivot, 100, System.currentTimeMillis());
    }

    @Override
    public float[] transformAt(float[] points, Point center, float baseScale, long time) {
        try {
            long currentTime = 0;
            if (startTime != 0) {
                currentTime = time - startTime - delay;
                // Before the delay ends, points pass through untouched; started flips as soon as
                // the delay is reached.
                if (currentTime >= 0) started = true;
                if (currentTime < 0) return points;
                if (currentTime >= duration) {
                    currentTime = duration;
                    finished = true;
                }
                // A finished rotation holds its rest angle. With a rest angle of 0 it leaves points
                // untouched; chained rotations rely on this so that only the active one applies.
                if (finished) {
                    currentAngle = (float)(restAngle * 0.017453292519943295d); // deg to rad
                } else {
                    float percentage = ((float)currentTime) / duration;
                    // With direction 1 or -1 the two multiplications cancel, so the angle runs
                    // from fromAngle to toAngle: 90 to -30 at the halfway point gives 30°.
                    currentAngle = fromAngle + ((toAngle - fromAngle) * direction) * direction * percentage;
                    currentAngle = (float)(currentAngle * 0.017453292519943295d); // deg to rad
                }
                if (currentAngle != 0) {
                    switch (mode) {
                        case 0:
                            points = rotateAroundX(points, currentAngle, center);
                            break;
                        case 1:
                            points = rotateAroundY(points, currentAngle, center);
                            break;
                        case 2:
                            points = rotateAroundZ(points, currentAngle, center);
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            points = null;
        }
        return points;
    }
}
