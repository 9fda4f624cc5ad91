/*
 * Stand-in for com.github.vipulasri:timelineview, which no registry here serves: a small View with
 * the members that the app calls. It draws a round marker in its middle with a line above it and a
 * line below it; initLine(1) leaves out the line above (first row) and initLine(2) the line below
 * (last row).
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineType;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(21, 101, 192));
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void initLine(int lineType) {
        mLineType = lineType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (mLineType != 1)
            canvas.drawLine(x, 0, x, y, mPaint);
        if (mLineType != 2)
            canvas.drawLine(x, y, x, getHeight(), mPaint);
        canvas.drawCircle(x, y, x * 0.6f, mPaint);
    }
}
