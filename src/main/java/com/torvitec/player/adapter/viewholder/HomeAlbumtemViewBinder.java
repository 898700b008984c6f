/*
 * Binds a NewHomeMovieAlbum row of the home list to a titled section holding a three-column grid
 * of movies. onBindViewHolder loads a fixed remote image into the round icon and sets the album
 * title. It shows a more link only when the album holds over six videos, and it builds a new
 * HomeMovieAdapter for the nested RecyclerView. Tapping the more link opens the album's full movie
 * list, identified by title and id.
 */
package com.torvitec.player.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.adapter.HomeMovieAdapter;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.NewHomeMovieAlbum;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;
import me.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;

public class HomeAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, HomeAlbumtemViewBinder.HomeMovieItemViewHolder> {

    @Override
    protected HomeMovieItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_album, parent, false);
        return new HomeMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final HomeMovieItemViewHolder holder, final NewHomeMovieAlbum item) {
        // The URL does not come from the item, so every album row shows the same circle-cropped
        // icon.
        GlideApp.with(holder.getContext()).load("http://pic2.iqiyipic.com/common/lego/20190601/84c1c10480274ff1b461857e2dbc4350.jpg").circleCrop().into(holder.ivImg);
        holder.tvTitle.setText(item.getAlbumTitle());

        // This requires getVideoList to return an ArrayList; any other List type throws
        // ClassCastException at this cast.
        ArrayList<HomeMovie> list = (ArrayList<HomeMovie>) item.getVideoList();
        // With three columns, six videos fill exactly two rows and keep the link hidden; seven or
        // more make it visible.
        if (list != null && list.size() > 6)
            holder.tvMore.setVisibility(View.VISIBLE);
        else
            holder.tvMore.setVisibility(View.GONE);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album id is passed in string form, and the application Context is used
                // rather than the holder's.
                IntentManager.start2AlbumMovieListActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
            }
        });

        // With a null or empty list the nested grid keeps whatever adapter and layout it had from
        // an earlier bind of this holder.
        if (list != null && list.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
            // Decorations accumulate on a recycled RecyclerView, so one is added only when none
            // exists yet, using spacings of 2 dp and 1 dp converted to pixels for 3 columns.
            if (holder.recyclerView.getItemDecorationCount() == 0)
                holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(), 2), DisplayUtil.dip2px(holder.getContext(), 1), 3));
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            HomeMovieAdapter adapter = new HomeMovieAdapter(holder.getContext(), item.getVideoList());
            holder.recyclerView.setAdapter(adapter);
        }
    }


    public static class HomeMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public HomeMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
        }
    }
}
