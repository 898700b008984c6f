package com.torvitec.player.widget;

/**
 * onTabReselect is for a tab that is tapped while already selected.
 */
public interface OnTabSelectListener {
    /**
     * 选中
     *
     * @param position 对应的位置
     */
    void onTabSelect(int position);

    /**
     * 再次选择
     *
     * @param position 对应的位置
     */
    void onTabReselect(int position);

}
