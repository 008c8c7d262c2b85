/*
 * Holds a line segment and the Paint it is drawn with, and as an Android Animation fades that
 * paint's alpha from fromAlpha to toAlpha, so each drawLine call draws the segment at the current
 * opacity.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation
        extends Animation {
    public float fromAlpha;
    public float toAlpha;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear blend: with fromAlpha 0 and toAlpha 1, interpolatedTime 0.5 gives 0.5, which
        // setAlpha stores as 127.
        setAlpha(this.fromAlpha + (this.toAlpha - this.fromAlpha) * interpolatedTime);
    }

    public void setAlpha(float alpha) {
        // Alpha in 0..1 maps to 0..255; the int cast truncates, so 0.5 gives 127, not 128.
        paint.setAlpha((int) (alpha * 255.0F));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }


    public PointF startPoint;
    public PointF endPoint;

    public Paint paint;


    public void drawLine(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    public PointF center;
    public float offset;

    public void setRandomOffset(int maxOffset) {
        // nextInt(maxOffset) yields 0..maxOffset-1, so offset lands in 1..maxOffset; for example,
        // maxOffset 5 gives 5 down to 1. maxOffset must be positive or nextInt throws.
        offset = -(new Random().nextInt(maxOffset)) + maxOffset;
    }
}
