package com.torvitec.player.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space (px) under each item, filled with a colour. */
public class SpacesItemBottomColorDecoration extends SpacesItemBottomDecoration {
    private final Paint paint = new Paint();

    public SpacesItemBottomColorDecoration(int space, int color) {
        super(space);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
