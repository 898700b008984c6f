package com.torvitec.player.widget.rollpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * RollPagerView that shows the edges of the pages beside the current one, drawn smaller.
 */
public class RollScalePagerView extends RollPagerView {
    private static final float SIDE_SCALE = 0.9f;

    public RollScalePagerView(Context context) {
        this(context, null);
    }

    public RollScalePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (30 * getResources().getDisplayMetrics().density);
        setClipChildren(false);
        pager.setClipToPadding(false);
        pager.setPadding(side, 0, side, 0);
        pager.setPageMargin(side / 3);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is measured from the padded left edge; 0 is the page in the middle
                float offset = Math.min(1f, Math.abs(position - (float) pager.getPaddingLeft()
                        / (pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight())));
                float scale = 1f - (1f - SIDE_SCALE) * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
