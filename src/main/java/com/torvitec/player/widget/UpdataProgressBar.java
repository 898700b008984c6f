package com.torvitec.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The upgrade button: a horizontal bar with its state written on it. setState(101) offers the
 * upgrade, 102 shows the download's percentage (setMyProgress), 104 says it is done.
 */
public class UpdataProgressBar extends ProgressBar {
    private static final int STATE_IDLE = 101;
    private static final int STATE_DOWNLOADING = 102;
    private static final int STATE_DONE = 104;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_IDLE;

    public UpdataProgressBar(Context context) {
        this(context, null);
    }

    public UpdataProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setState(int state) {
        this.state = state;
        postInvalidate();
    }

    public void setMyProgress(int progress) {
        setProgress(progress);
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = state == STATE_IDLE ? "立即升级" : state == STATE_DONE ? "下载完成" : getProgress() + "%";
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }
}
