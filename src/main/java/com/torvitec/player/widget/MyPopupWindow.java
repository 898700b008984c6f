/*
 * Builds and shows popup windows for one Activity. Each inflater variant inflates a layout and
 * wraps it in a new AbstractPopupWindow, storing both in the public fields view and pwindow. It
 * then runs the caller's callback, which can fill that view before the popup is shown against a
 * view found by id in the activity. showRight and dismiss work on whatever popup the last inflater
 * call made. Use the Activity constructor, since the empty one leaves context null and every
 * inflater call reads it.
 */
package com.torvitec.player.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.torvitec.player.R;

/**
 * Popup框工具类
 */
public class MyPopupWindow {
    private Activity context;
    /**
     * Both public fields are overwritten by each inflater call; an earlier popup is not dismissed
     * here.
     */
    public View view;
    public AbstractPopupWindow pwindow;

    public MyPopupWindow() {
    }

    public MyPopupWindow(Activity activity) {
        context = activity;
    }

    /**
     * 实例化PopupWindow，并为其设置View
     * @param layout_id       布局文件的id
     * @param parentViewId    要将PopupWindow放置在哪一个view之下
     * @param animationStyles 动画的id,如果为0则不生效
     * @param listener        回调接口，用于设置该layout文件的内容
     */
    public void inflaterLayout(int layout_id, int parentViewId, int animationStyles, CallbackListener listener) {
        // Shows at the bottom of the anchor with no offset, no dismiss callback and the given
        // animation.
        inflaterLayout(layout_id, parentViewId, animationStyles, 0, 0, 0, listener, null);
    }

    /**
     * 实例化PopupWindow，并为其设置View
     * @param layout_id       布局文件的id
     * @param parentViewId    要将PopupWindow放置在哪一个view之下
     * @param animationStyles 动画的id,如果为0则不生效
     * @param position        从哪里冒出来，0为底部，1为左上，2为右上，3为顶部居中，其他值直接作为Gravity
     * @param x               位置x偏移
     * @param y               位置y偏移
     * @param listener        回调接口，用于设置该layout文件的内容
     */
    public void inflaterLayout(int layout_id, int parentViewId, int animationStyles, int position, int x, int y, CallbackListener listener, AbstractPopupWindow.DismissCallbackListener dismiss) {
        // With a null root the layout's own root params are not applied; the popup's width and
        // height decide its size.
        view = context.getLayoutInflater().inflate(layout_id, null);
        pwindow = new AbstractPopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, dismiss); // 设置PopupWindow的宽和高
        pwindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // 设置PopupWindow的背景
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        // Runs after view and pwindow are set and before showing, so the listener can look up
        // child views of the public view field and fill them.
        if (listener != null)
            listener.callback();

        // For PopupWindow, 0 turns animation off.
        pwindow.setAnimationStyle(animationStyles); // 动画效果
        // Because 0 means bottom here, Gravity.NO_GRAVITY (0) cannot be passed through; any value
        // above 3, such as Gravity.CENTER (17), goes to showAtLocation as a gravity.
        if (position == 0)
            pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.BOTTOM, x, y); // 设置PopupWindow显示的位置
        else if (position == 1)
            pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.LEFT | Gravity.TOP, x, y);
        else if (position == 2)
            pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.RIGHT | Gravity.TOP, x, y);
        else if (position == 3)
            pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        else
            pwindow.showAtLocation((View) context.findViewById(parentViewId), position, x, y);
    }

    /**
     * 实例化PopupWindow，并为其设置View
     *
     * @param layout_id    布局文件的id
     * @param parentViewId 要将PopupWindow放置在哪一个view之下
     * @param listener     回调接口，用于设置该layout文件的内容
     */
    public void inflaterLayout(int layout_id, int parentViewId, CallbackListener listener) {
        // Same as the four-argument form with animation 0, so the popup appears without animation
        // at the anchor's bottom.
        inflaterLayout(layout_id, parentViewId, 0, listener);
    }

    /**
     * 右弹窗
     */
    public void inflaterLayoutRight(int layout_id, int parentViewId, int width, int height, int x, CallbackListener listener, AbstractPopupWindow.DismissCallbackListener dismiss) {
        view = context.getLayoutInflater().inflate(layout_id, null);
        pwindow = new AbstractPopupWindow(view,
                width, height, dismiss); // 设置PopupWindow的宽和高
        pwindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // 设置PopupWindow的背景
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        if (listener != null)
            listener.callback();

        pwindow.setAnimationStyle(R.style.popup_window_right_inout); // 动画效果
        // Here the x argument is passed as the vertical offset, with a horizontal offset of 0.
        pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.RIGHT, 0, x); // 设置PopupWindow显示的位置
    }

    /**
     * 左弹窗
     */
    public void inflaterLayoutLeft(int layout_id, int parentViewId, int width, int height, int x, CallbackListener listener, AbstractPopupWindow.DismissCallbackListener dismiss) {
        view = context.getLayoutInflater().inflate(layout_id, null);
        pwindow = new AbstractPopupWindow(view,
                width, height, dismiss); // 设置PopupWindow的宽和高
        pwindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // 设置PopupWindow的背景
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        if (listener != null)
            listener.callback();

        pwindow.setAnimationStyle(R.style.popup_window_left_inout); // 动画效果
        // Unlike the right popup, x is used as the horizontal offset here, with a vertical offset
        // of 0.
        pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.LEFT, x, 0); // 设置PopupWindow显示的位置
    }

    /**
     * 弹窗显示
     */
    public void showRight(int layout_id, int parentViewId, int width, int height, int x, CallbackListener listener, AbstractPopupWindow.DismissCallbackListener dismiss) {
        // Only parentViewId and x are read; the other arguments are ignored, and pwindow must
        // already exist from an inflater call or this throws a NullPointerException.
        pwindow.showAtLocation((View) context.findViewById(parentViewId), Gravity.RIGHT, 0, x); // 设置PopupWindow显示的位置
    }

    /**
     * 隐藏PopupWindow弹出框
     */
    public void dismiss() {
        // The null check lets this be called before any popup has been built.
        if (pwindow != null)
            pwindow.dismiss();
    }

    public interface CallbackListener {
        void callback();
    }
}
