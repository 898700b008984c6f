/*
 * Sets up a vertical list and calls a load-more listener when a downward scroll brings the last
 * visible item near the end. isLoadingMore latches when the listener fires, so it will not fire
 * again until the caller calls loadMoreComplete. The scroll check casts the layout manager to
 * LinearLayoutManager, so a layout manager of another type would make it throw.
 */
package com.torvitec.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    private static final int VISIBLE_THRESHOLD = 4;

    private boolean isLoadingMore = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Example: with 20 items and threshold 4, loading starts once the last visible position
     * reaches 16.
     */
    private int visiableThreshold;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        visiableThreshold = VISIBLE_THRESHOLD;
    }

    /**
     * A null argument is ignored and keeps the old listener. Each non-null call adds one more
     * scroll listener, and all of them call whatever is in mOnLoadMoreListener now.
     */
    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        if(onLoadMoreListener == null){
            return;
        }
        mOnLoadMoreListener = onLoadMoreListener;
        addOnScrollListener(new OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisiableItems = layoutManager.findLastVisibleItemPosition();

                if (lastVisiableItems >= totalItemCount - visiableThreshold) {
                    // Upward or purely sideways scrolls never fire; with an empty list the
                    // position check passes but nothing fires until some scroll has dy > 0.
                    if (dy > 0 && !isLoadingMore) {
                        isLoadingMore = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setVisiableThreshold(int visiableThreshold) {
        this.visiableThreshold = visiableThreshold;
    }

    /**
     * Must be called after each load, even a failed one, or no further load-more will fire.
     */
    public void loadMoreComplete(){
        isLoadingMore = false;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
