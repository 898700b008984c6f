package com.torvitec.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * SlidingTabLayout whose selected title sits on a rounded outline instead of an underline.
 */
public class SlidingImgLayout extends SlidingTabLayout {

    public SlidingImgLayout(Context context) {
        this(context, null);
    }

    public SlidingImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(dp(1));
    }

    @Override
    protected void drawIndicator(Canvas canvas, View tab) {
        float r = dp(12);
        canvas.drawRoundRect(tab.getLeft() + dp(4), dp(6), tab.getRight() - dp(4), getHeight() - dp(6), r, r, indicatorPaint);
    }
}
