/*
 * init configures the paints once from every constructor. setProgress and setShowProgressText only
 * store a value and invalidate. onDraw then lays out a square ring centered in the view, draws the
 * arc clockwise from the top and, when enabled, the percentage text.
 */
package com.cydevo.alldealership.customviews.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a progress arc from 0 to 100, optionally with the percentage in the middle. A
 * progress of -1 means the work failed: the ring is drawn without arc or text.
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress = 0;
    private boolean showProgressText = false;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Ring and arc share a 4 dp stroke, so the arc covers the ring wherever it runs.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke, centered on its edge, stays inside
        // the view. At density 2 on a 200x100 view, inset 4 and size 100 give an oval from (54, 4)
        // to (146, 96).
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(oval, ringPaint);
        // Any negative progress, not only -1, skips both arc and text.
        if (progress >= 0) {
            // -90 starts at twelve o'clock, and progress 25 sweeps 90 degrees. Values over 100 are
            // capped at a full circle for the arc only, so the text can still read "150%".
            canvas.drawArc(oval, -90, 360f * Math.min(progress, 100) / 100, false, arcPaint);
            if (showProgressText) {
                // Ascent is negative, so subtracting half of descent plus ascent centers the
                // glyphs vertically on the oval.
                float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(progress + "%", oval.centerX(), y, textPaint);
            }
        }
    }
}
