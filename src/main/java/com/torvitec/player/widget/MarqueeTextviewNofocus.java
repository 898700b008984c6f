package com.torvitec.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that scrolls across the view by itself, without focus or selection. init() starts the
 * text at the screen's edge; direction 0 scrolls to the right, 1 to the left; mode 1 scrolls once,
 * 2 repeats.
 */
public class MarqueeTextviewNofocus extends AppCompatTextView {
    private static final float STEP = 2f;
    private int screenWidth;
    private float offset;
    private int direction = 1;
    private int mode = 2;
    private boolean running;

    public MarqueeTextviewNofocus(Context context) {
        super(context);
    }

    public MarqueeTextviewNofocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager) {
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        offset = 0;
        running = true;
        invalidate();
    }

    public void setScrollDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        String text = getText().toString();
        float textWidth = paint.measureText(text);
        float span = screenWidth + textWidth;
        float x = direction == 1 ? screenWidth - offset : offset - textWidth;
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, x, y, paint);
        offset += STEP;
        if (offset > span) {
            if (mode == 2) offset = 0;
            else running = false;
        }
        postInvalidateOnAnimation();
    }
}
