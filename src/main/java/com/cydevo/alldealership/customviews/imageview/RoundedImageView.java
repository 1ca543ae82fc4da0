/*
 * Clips everything the image view draws in onDraw to a rounded rectangle covering the whole view,
 * and rebuilds the path on each draw so it follows size changes.
 */
package com.cydevo.alldealership.customviews.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An AppCompatImageView drawn with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 8;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp converted to pixels, e.g. 16 px at density 2.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the rounded clip from reaching later
        // drawing on the shared canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
