/*
 * Binds a NewExploreMovieAlbum row that shows the album cover, title and description, and both the
 * cover and the "more" label open the album's detail screen. The holder caches the row's views
 * when it is created. Each bind refills those views and re-applies the colours and placeholder
 * chosen by the global App.theme value: 0 gives the black background and 1 the white one. Glide
 * loads the cover asynchronously into the image view.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.NewExploreMovieAlbum;
import com.torvitec.player.util.IntentManager;
import me.drakeet.multitype.ItemViewBinder;

public class ExploreAlbumtemViewBinderNew extends ItemViewBinder<NewExploreMovieAlbum, ExploreAlbumtemViewBinderNew.ExploreMovieItemViewHolder> {


    @Override
    protected ExploreMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_album_new, parent, false);
        ExploreMovieItemViewHolder holder = new ExploreMovieItemViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreMovieItemViewHolder holder, @NonNull NewExploreMovieAlbum item) {

        // When item is null nothing is rebound, and the holder keeps showing its previous item.
        if (item != null) {

            // Only theme values 0 and 1 load a cover; for any other value the image view keeps
            // what was last loaded into it. Glide's into replaces an earlier request on the same
            // view, so a late load for a recycled row does not overwrite this cover.
            if (App.theme == 0) {
                GlideApp.with(holder.getContext()).load(item.getAlbumImageUrl()).placeholder(R.drawable.icon_video_placeholder).into(holder.ivImg);
            } else if (App.theme == 1) {
                GlideApp.with(holder.getContext()).load(item.getAlbumImageUrl()).placeholder(R.drawable.bg_white_theme_placeholder).into(holder.ivImg);
            }
            holder.tvTitle.setText(item.getAlbumTitle());
            holder.tvDesc.setText(item.getAlbumDes());

            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album id becomes a string by concatenation, so an id of 42 is passed as
                    // "42".
                    IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
                }
            });

            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same target as the cover click, so both views lead to the same
                    // detail screen.
                    IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
                }
            });

            // Colours are set on every bind because holders are recycled between items. For a
            // theme value other than 0 or 1, the root background and title colour stay as they
            // were.
            if (App.theme == 0) {
                holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
                holder.tvTitle.setTextColor(holder.getContext().getResources().getColor(R.color.white));
            } else if (App.theme == 1) {
                holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
                holder.tvTitle.setTextColor(holder.getContext().getResources().getColor(R.color.black));
            }
        }
    }


    public static class ExploreMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvMore;

        public ExploreMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }
}
