package com.torvitec.player.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.util.DisplayUtil;

/**
 * A blank divider: one dp of space under each row, no line drawn.
 */
public class SimpleDividerNoneDecoration extends RecyclerView.ItemDecoration {
    private final int height;

    public SimpleDividerNoneDecoration(Context context) {
        height = DisplayUtil.dip2px(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
