// Stand-in for ImageBadgeView (ru.nikartm:image-badge-view), which no registry here serves.
// A small stand-in written from the app's callers: an image with a round count badge.
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its badge value in a filled circle at the top right corner when the
 * value is above 0. Values above 99 are drawn as "99+".
 */
public class ImageBadgeView extends AppCompatImageView {

    private int badgeValue;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageBadgeView(Context context) {
        this(context, null);
    }

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setBadgeValue(int value) {
        badgeValue = Math.max(0, value);
        invalidate();
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    public void setBadgeColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeValue <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        float radius = Math.min(w, h) / 4f;
        if (radius <= 0) {
            return;
        }
        float cx = w - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        String text = badgeValue > 99 ? "99+" : String.valueOf(badgeValue);
        textPaint.setTextSize(radius * (text.length() > 2 ? 0.8f : 1.1f));
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, textPaint);
    }
}
