package com.torvitec.player.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space (px) under each item. */
public class SpacesItemBottomDecoration extends RecyclerView.ItemDecoration {
    protected final int space;

    public SpacesItemBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
