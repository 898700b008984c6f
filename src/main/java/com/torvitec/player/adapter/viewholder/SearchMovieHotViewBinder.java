/*
 * Binds a SearchHistoryHotBean row to a single-column list of hot searches. Each bind with a
 * non-empty hots list builds a SearchMovieHotAdapter inside a one-span grid. Under theme 1 it also
 * paints the title area white, while theme 0 or any other value leaves the background as it is.
 */
package com.torvitec.player.adapter.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.SearchMovieHotAdapter;
import com.torvitec.player.bean.SearchHistoryHotBean;
import me.drakeet.multitype.ItemViewBinder;

import java.util.List;

public class SearchMovieHotViewBinder extends ItemViewBinder<SearchHistoryHotBean, SearchMovieHotViewBinder.SearchMovieHotViewHolder> {

    private int position = -1;

    @Override
    protected SearchMovieHotViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        return new SearchMovieHotViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final SearchMovieHotViewHolder holder, final SearchHistoryHotBean item) {
        // 获取位置
        position = getPosition(holder);
        List<SearchHistoryHotBean.HotResult> list = item.hots;
        // The hot list is shown whenever it has entries; the outer position does not index it.
        if (list != null && !list.isEmpty()) {
            // A span count of 1 makes the grid lay its items out as one vertical column, like a
            // linear list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 1);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            SearchMovieHotAdapter adapter = new SearchMovieHotAdapter(holder.getContext(), item.hots);
            holder.recyclerView.setAdapter(adapter);
            // Only theme 1 writes a color, so under theme 0 the background stays as it is,
            // including any white left by an earlier bind of the same holder.
            if (App.theme == 0) {
                //主题 0：保持默认背景
            } else if (App.theme == 1) {
                //主题 1：设置白色背景
                holder.relativeLayout.setBackgroundColor(Color.WHITE);
            }

        }
    }


    public static class SearchMovieHotViewHolder extends BaseViewHolder {

        RecyclerView recyclerView;
        RelativeLayout relativeLayout;

        public SearchMovieHotViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
            // The white background is applied to this layout_history_title container, which is
            // looked up once when the holder is created.
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_history_title);
        }

    }
}
