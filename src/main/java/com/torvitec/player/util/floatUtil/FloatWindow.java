package com.torvitec.player.util.floatUtil;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * One floating window over every app. Sizes and positions are given as a share of the screen's
 * width (0) or height (1). Move type 0 keeps it fixed; any other type lets it be dragged, and on
 * release it glides back inside the screen over the move style's duration.
 */
public class FloatWindow {
    private static FloatWindow instance;

    private final WindowManager wm;
    private final FrameLayout root;
    private final WindowManager.LayoutParams lp;
    private boolean shown;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            if (instance.shown) instance.wm.removeView(instance.root);
            instance.shown = false;
            instance = null;
        }
    }

    public void show() {
        if (!shown) {
            wm.addView(root, lp);
            shown = true;
        }
    }

    private FloatWindow(Builder b) {
        wm = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = b.width;
        lp.height = b.height;
        lp.x = b.x;
        lp.y = b.y;
        root = new DragFrame(b);
        root.addView(b.view);
    }

    private class DragFrame extends FrameLayout {
        private final Builder b;
        private final int slop;
        private float downX, downY;
        private int startX, startY;

        DragFrame(Builder b) {
            super(b.context);
            this.b = b;
            slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (b.moveType == 0) return false;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = lp.x;
                startY = lp.y;
            }
            return ev.getAction() == MotionEvent.ACTION_MOVE
                    && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > slop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (b.moveType == 0) return super.onTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveTo(startX + (int) (ev.getRawX() - downX), startY + (int) (ev.getRawY() - downY));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    glideInside();
                    break;
            }
            return true;
        }

        private void glideInside() {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            final int fromX = lp.x, fromY = lp.y;
            final int toX = Math.max(0, Math.min(fromX, dm.widthPixels - getWidth()));
            final int toY = Math.max(0, Math.min(fromY, dm.heightPixels - getHeight()));
            if (toX == fromX && toY == fromY) return;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(b.duration);
            if (b.interpolator != null) animator.setInterpolator(b.interpolator);
            animator.addUpdateListener(a -> {
                float f = (float) a.getAnimatedValue();
                moveTo(fromX + (int) ((toX - fromX) * f), fromY + (int) ((toY - fromY) * f));
            });
            animator.start();
        }

        private void moveTo(int x, int y) {
            lp.x = x;
            lp.y = y;
            if (shown) wm.updateViewLayout(this, lp);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x, y;
        private int moveType;
        private long duration = 300;
        private TimeInterpolator interpolator;

        Builder(Context context) {
            this.context = context;
        }

        private int size(int screenType, float ratio) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) ((screenType == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y = size(screenType, ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** Whether to show the window only over some screens; this window shows over all of them. */
        public Builder setFilter(boolean filter) {
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public void build() {
            destroy();
            instance = new FloatWindow(this);
        }
    }
}
