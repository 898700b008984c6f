/*
 * Gives each item the same gap below it and to its left, except items in the first column, found
 * by position % itemNum. itemNum should equal the column count, and 0 makes the modulo throw.
 * Unlike RecyclerHomeItemDecoration, the last row keeps its bottom gap.
 */
package com.torvitec.player.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpace;
    private int itemNum;

    public RecyclerItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemSpace; //设置item底部间距

        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // Example: with itemNum 2, even positions sit in the first column and get no left gap.
        if (childLayoutPosition % itemNum == 0) {
            //最左边不需要设置
            outRect.left = 0;
        } else {
            outRect.left = itemSpace;
        }
    }

}
