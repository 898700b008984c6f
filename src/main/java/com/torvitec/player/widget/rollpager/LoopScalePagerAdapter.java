package com.torvitec.player.widget.rollpager;

/**
 * LoopPagerAdapter of a RollScalePagerView.
 */
public abstract class LoopScalePagerAdapter extends LoopPagerAdapter {

    public LoopScalePagerAdapter(RollScalePagerView rollPagerView) {
        super(rollPagerView);
    }
}
