/*
 * Provides a RecyclerView holder base that keeps the Context passed at construction and a
 * per-holder cache of child views keyed by resource id. getView returns the cached view while its
 * soft reference is still live, and otherwise repeats findViewById and caches the result again.
 */
package com.torvitec.player.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final Map<Integer, SoftReference<View>> mViews = new HashMap<>();
    private Context mContext;
    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public <TView extends View> TView getView(int id) {
        // A missing entry and a cleared soft reference both yield null here and trigger a fresh
        // lookup; if findViewById itself returns null, that null is cached and searched for again
        // on each call.
        View view = mViews.get(id) == null ? null : mViews.get(id).get();
        if (null == view) {
            view = itemView.findViewById(id);
            SoftReference<View> viewSoftReference = new SoftReference<View>(view);
            mViews.put(id, viewSoftReference);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment rather than here.
        return (TView) view;
    }

    public Context getContext() {
        return mContext;
    }
}
