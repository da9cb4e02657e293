/*
 * Base timeline for the effects: reset stamps startTime, subclasses measure now minus startTime
 * minus delay against duration, and pause and resume shift startTime past the paused span.
 */
package ixretix.effect;

import android.graphics.Paint;
import android.graphics.Point;

public class Effect {
    /**
     * Zero until reset; subclasses treat it as not running.
     */
    long startTime;
    long pauseTime;
    int duration = 100;
    int delay = 0;
    public Boolean finished = false;
    public Boolean started = false;

    static public int screenWidth;
    static public int screenHeight;

    public void setDuration(int d) {
        duration = d;
    }

    public void setDelay(int d) {
        delay = d;
    }

    public void reset() {
        finished = false;
        started = false;
        startTime = System.currentTimeMillis();
    }

    public float[] transformAt(float[] points, Point center, float baseScale, long time) {
        return points;
    }

    public float[] transform(float[] points) {
        return transformAt(points, new Point(screenWidth/2, screenHeight/2), 100, System.currentTimeMillis());
    }

    public Paint paintAt(long time) {
        return null;
    }

    public Paint currentPaint() {
        return null;
    }

    public void pause() {
        pauseTime = System.currentTimeMillis();
    }

    public void resume() {
        // Start 1000, pause 1300 and resume 2000 give startTime 1700, so 300 ms stay elapsed.
        startTime = System.currentTimeMillis() - (pauseTime - startTime);
    }
}
