/*
 * Fades opacity: paintAt turns elapsed time into an alpha interpolated between the two ends and
 * returns a new Paint carrying it, which MeshRenderer applies to the whole mesh.
 */
package ixretix.effect;

import android.graphics.Paint;

public class AlphaEffect extends Effect {
    int fromAlpha;
    int toAlpha;
    int alpha;
    Paint paint;

    public AlphaEffect(int from, int to) {
        fromAlpha = from;
        toAlpha = to;
    }

    @Override
    public Paint paintAt(long time) {
        Paint result = null;
        try {
            long currentTime = 0;
            if (startTime != 0) {
                currentTime = time - startTime - delay;
                // The result stays null until reset has run and the delay has passed; going from
                // 255 to 0 over 500 ms, 250 ms in gives 127.5, truncated to 127.
                if (currentTime > 0) {
                    started = true;
                    if (currentTime >= duration) {
                        currentTime = duration;
                        finished = true;
                    }
                    float percentage = ((float)currentTime) / duration;
                    alpha = (int)(fromAlpha + percentage * (toAlpha - fromAlpha));
                    paint = new Paint();
                    paint.setAlpha(alpha);
                    result = paint;
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }

    @Override
    public Paint currentPaint() {
        return paintAt(System.currentTimeMillis());
    }
}
