package com.torvitec.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A MyRecyclerView (load more at the end) inside a pull-to-refresh frame. Pulling refreshes only
 * while the list is at its top, refreshing is enabled (setRefreshable) and allowed just now
 * (setCanRefresh, e.g. while a collapsing header is expanded).
 */
public class RefreshRecyclerView extends FrameLayout {
    private final MyRecyclerView recyclerView;
    private final Frame frame;
    private OnRefreshListener refreshListener;
    private boolean refreshable = true;
    private boolean canRefresh = true;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new MyRecyclerView(context);
        frame = new Frame(context, recyclerView);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.setPtrHandler(new PtrAppLayoutHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View header) {
                return refreshable && canRefresh && super.checkCanDoRefresh(f, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                if (refreshListener != null) refreshListener.onRefresh();
            }
        });
    }

    /** The classic pull-to-refresh frame with the list as its content. */
    private static class Frame extends PtrClassicFrameLayout {
        Frame(Context context, View content) {
            super(context);
            addView(content);
            onFinishInflate();
        }
    }

    public PtrFrameLayout getRefreshFrame() {
        return frame;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setLoadMoreListener(MyRecyclerView.OnLoadMoreListener listener) {
        recyclerView.setLoadMoreListener(listener);
    }

    public void refreshComplete() {
        frame.refreshComplete();
    }

    public void loadMoreComplete() {
        recyclerView.loadMoreComplete();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
