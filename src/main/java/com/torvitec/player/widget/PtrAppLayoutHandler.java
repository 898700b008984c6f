/*
 * Decides for pull-to-refresh whether a pull may start: checkCanDoRefresh passes direction 0 to
 * canChildScrollUp through checkContentCanBePulledDown. Subclasses implement the remaining
 * PtrHandler methods.
 */
package com.torvitec.player.widget;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrAppLayoutHandler implements PtrHandler {

    /**
     * Below API 14 this reports whether a list has scrolled away from its top, or for other views
     * whether direction is negative and scrollY is positive.
     */
    public static boolean canChildScrollUp(View child, int direction) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (child instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) child;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return direction < 0 && child.getScrollY() > 0;
            }
        } else
            return !child.canScrollVertically(-1) && direction >= 0;
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header, int direction) {
        return canChildScrollUp(content, direction);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header, 0);
    }

}
