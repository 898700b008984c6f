package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ENViews loading indicator (moe.codeest.enviews): a ring while idle (state 0),
 * an open arc once started (state 1).
 */
public class ENDownloadView extends View {
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_IDLE;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getCurrentState() {
        return state;
    }

    public void start() {
        state = STATE_LOADING;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float extent = state == STATE_LOADING ? 270f : 360f;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90f, extent, false, paint);
    }
}
