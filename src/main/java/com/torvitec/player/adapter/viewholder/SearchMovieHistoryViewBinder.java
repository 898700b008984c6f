/*
 * Binds a SearchHistoryHotBean row to a two-column grid of past searches. onBindViewHolder stores
 * the holder's adapter position in a field shared by every row this binder serves. It then shows
 * item.histories through a new SearchMovieHistoryAdapter when the history entry at that position
 * minus one is non-null.
 */
package com.torvitec.player.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.SearchMovieHistoryAdapter;
import com.torvitec.player.bean.SearchHistoryHotBean;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.RecyclerItemDecoration;
import me.drakeet.multitype.ItemViewBinder;

import java.util.List;

public class SearchMovieHistoryViewBinder extends ItemViewBinder<SearchHistoryHotBean, SearchMovieHistoryViewBinder.SearchMovieHistoryViewHolder> {

    /**
     * Starts at -1 and is overwritten with the adapter position on every bind, so it reflects only
     * the row bound most recently.
     */
    private int position = -1;

    @Override
    protected SearchMovieHistoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        return new SearchMovieHistoryViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final SearchMovieHistoryViewHolder holder, final SearchHistoryHotBean item) {
        // 获取位置
        position = getPosition(holder);
        List<SearchHistoryHotBean.HistoryResult> list = item.histories;

        MyLog.d("TEST---position:" + position);
        // The history list is indexed by outer position minus one, so the row at adapter position
        // 1 checks histories.get(0); position must lie between 1 and the list size, otherwise get
        // throws IndexOutOfBoundsException.
        if (list != null && list.get(position - 1) != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2);
            // A recycled RecyclerView keeps its decorations, so the 5 dp spacing for two columns
            // is added only once per holder.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtil.dip2px(holder.getContext(), 5), 2));
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // The adapter receives the whole histories list, not only the entry checked above.
            SearchMovieHistoryAdapter adapter = new SearchMovieHistoryAdapter(holder.getContext(), item.histories);
            holder.recyclerView.setAdapter(adapter);
        }
    }


    public static class SearchMovieHistoryViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;

        public SearchMovieHistoryViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
        }
    }
}
