/*
 * Shows past search keywords in a RecyclerView, one text row per history entry, and turns a tap on
 * a row into a keyword selection. The adapter keeps the caller's list by reference and does not
 * copy it, so later edits to that list appear once the caller notifies the adapter. A tap does not
 * go through a callback. It posts a SelectKeyWordEvent with the entry's name on the default
 * EventBus, and whichever subscribers are registered there handle it.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.SearchHistoryHotBean;
import com.torvitec.player.event.SelectKeyWordEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchMovieHistoryAdapter extends RecyclerView.Adapter<SearchMovieHistoryAdapter.ViewHolder> {

    private OnContentClickListener contentClickListener;
    private List<SearchHistoryHotBean.HistoryResult> histories;
    private Context context;

    public SearchMovieHistoryAdapter(Context context, List<SearchHistoryHotBean.HistoryResult> videoBeans) {
        this.context = context;
        this.histories = videoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // A null list also gives zero rows in getItemCount, so this check only matters if binding
        // is ever called directly.
        if (histories != null) {
            // A null entry returns early, so the row keeps whatever text and click handler it had
            // from its last binding.
            if (histories.get(position) == null) {
                return;
            }

            holder.tvTitle.setText(histories.get(position).name);

            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is read from the list when the tap happens, not when the row was
                    // bound, so it reflects the list's contents at tap time.
                    EventBus.getDefault().post(new SelectKeyWordEvent(histories.get(position).name));

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return histories == null ? 0 : histories.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so each later binding reuses them
     * without searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView tvTitle;


        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);

        }
    }


    public void setItemClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }

    public interface OnContentClickListener {
        void onContentClick(SearchHistoryHotBean.HistoryResult content);
    }
}
