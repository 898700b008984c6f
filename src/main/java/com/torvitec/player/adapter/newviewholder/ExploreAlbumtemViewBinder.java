/*
 * Binds a NewHomeMovieAlbum row in a multitype list: the album title, a "more" label that shows
 * the video count and opens the album's detail screen, and a nested three-column grid of the
 * album's videos. onCreateViewHolder inflates the row once and caches its views in the holder.
 * onBindViewHolder then runs for each item shown and reuses recycled holders, so every bind
 * overwrites what the previous album left. The grid gets a new adapter on each bind, but its
 * spacing decoration is added only once per holder.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainExploreAlbumMovieAdapter;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.NewHomeMovieAlbum;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;
import me.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;

public class ExploreAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, ExploreAlbumtemViewBinder.ExploreMovieItemViewHolder> {


    @Override
    protected ExploreMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_album, parent, false);
        ExploreMovieItemViewHolder holder = new ExploreMovieItemViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreMovieItemViewHolder holder, @NonNull NewHomeMovieAlbum item) {
        holder.tvTitle.setText(item.getAlbumTitle());
        // The cast requires getVideoList to return an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        ArrayList<HomeMovie> dataList = (ArrayList<HomeMovie>) item.getVideoList();
        holder.tvMore.setVisibility(View.VISIBLE);
        // N comes from getVideoCount, not from the size of dataList, so a count of 12 shows 共12部
        // whatever the grid holds.
        holder.tvMore.setText("共" + item.getVideoCount() + "部");

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's item, so it opens the album currently shown.
                // Concatenating with "" turns an id of 42 into "42".
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
            }
        });

        // When the list is null or empty, the grid is cleared, so a recycled holder does not keep
        // the videos of the album it showed before.
        if (dataList != null && dataList.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
            // A holder keeps its decorations across rebinds, so without this check each bind would
            // stack another spacing decoration and the gaps would grow. The arguments are 2dp and
            // 1dp converted to pixels and a span count of 3 that matches the grid.
            if(holder.recyclerView.getItemDecorationCount() == 0){
                holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(), 2), DisplayUtil.dip2px(holder.getContext(), 1), 3));
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // item.getVideoList() is the same list already held in dataList.
            MainExploreAlbumMovieAdapter movieAdapter = new MainExploreAlbumMovieAdapter(holder.getContext(), item.getVideoList());
            holder.recyclerView.setAdapter(movieAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }

    }


    public static class ExploreMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public ExploreMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }
}
