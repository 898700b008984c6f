/*
 * Adds spacing between grid items: each item gets a bottom gap and, unless it is in the first
 * column, a left gap. The column comes from position % itemNum, so itemNum should equal the number
 * of columns, and 0 makes that modulo throw. The last row's bottom gap is then cleared; when the
 * layout manager is not a GridLayoutManager every item counts as the last row, so no bottom gap
 * remains.
 */
package com.torvitec.player.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHomeItemDecoration extends RecyclerView.ItemDecoration {

    private int itemLeftSpace;
    private int itemBottomSpace;
    private int itemNum;

    public RecyclerHomeItemDecoration(int itemLeftSpace, int itemBottomSpace, int itemNum) {
        this.itemLeftSpace = itemLeftSpace;
        this.itemBottomSpace = itemBottomSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemBottomSpace; //设置item底部间距

        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // Example: with itemNum 3, positions 0, 3 and 6 get no left gap.
        if (childLayoutPosition % itemNum == 0) {
            //最左边不需要设置
            outRect.left = 0;
        } else {
            outRect.left = itemLeftSpace;
        }

        int position = ((RecyclerView.LayoutParams) view
                .getLayoutParams()).getViewLayoutPosition();
        // This clears the bottom gap set above.
        if (isLastRow(position, parent)) {
            outRect.bottom = 0;
        }
    }

    /**
     * 是否是最后一行，非GridLayoutManager时总是返回true
     */
    private boolean isLastRow(int position, RecyclerView parent) {
        // Example: 7 items and span 3 give 3 rows; position 5 is in row ceil(6/3) = 2 and keeps
        // its gap, position 6 is in row 3 and loses it.
        int spanCount = getSpanCount(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int itemCount = parent.getAdapter().getItemCount();//总数
            double row = Math.ceil((double) itemCount / spanCount);    //行数
            double currentRow = Math.ceil((double) (position + 1) / spanCount);
            if (currentRow < row) {
                return false;
            }

        }
        return true;
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // -1 marks a layout manager that is not a grid; isLastRow only uses the count on the grid
        // path.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        }
        return spanCount;
    }
}
