package com.torvitec.player.widget.rollpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvitec.player.R;

import java.lang.reflect.Field;

/**
 * Banner: a ViewPager that turns by itself every startPlayDelay milliseconds (paused while
 * touched), with dots for the pages at its bottom.
 */
public class RollPagerView extends RelativeLayout {
    protected final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IconExploreHintView hintView;
    private int delay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realCount();
                if (hintView != null && real > 0) hintView.setCurrent(position % real);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        int real = realCount();
        if (real > 1) pager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % real, false);
        resetHint();
    }

    public void setHintView(IconExploreHintView view) {
        if (hintView != null) removeView(hintView);
        hintView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(view, lp);
        resetHint();
    }

    public void setDefaultHintView() {
        setHintView(new IconExploreHintView(getContext(), R.drawable.icon_dot_selected_new, R.drawable.icon_dot_unselected_new));
    }

    void resetHint() {
        int real = realCount();
        if (hintView != null) {
            hintView.initView(real);
            if (real > 0) hintView.setCurrent(pager.getCurrentItem() % real);
        }
    }

    private int realCount() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) return ((LoopPagerAdapter) adapter).getRealCount();
        return adapter == null ? 0 : adapter.getCount();
    }

    public void startPlayDelay(int delay) {
        this.delay = delay;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delay);
    }

    /** How long a page turn takes, in milliseconds. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(getContext(), new AccelerateDecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (delay > 0) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turn);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turn);
                handler.postDelayed(turn, delay);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delay > 0) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
