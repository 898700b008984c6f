/*
 * Binds category video items to cells with a rounded cover, a title and an optional update label,
 * and restyles each cell for the current App.theme. Content is bound only when both the list and
 * the entry are non-null, but the theme colours for the root and the title are applied on every
 * bind. Tapping the cover or the title opens the video detail screen for that item. setItems swaps
 * the list without notifying.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.CategoryVideoList;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.RoundImageView;

import java.util.List;

public class HomeTypeMovieListAdapter extends RecyclerView.Adapter<HomeTypeMovieListAdapter.ViewHolder> {

    private Context context;

    private List<CategoryVideoList.VideoItem> movies;

    public HomeTypeMovieListAdapter(Context context, List<CategoryVideoList.VideoItem> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Replaces only the reference. The caller must notify the adapter for the new items to appear.
     */
    public void setItems(List<CategoryVideoList.VideoItem> movies) {
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_movie_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null list or a null entry skips the content binding, but the theme styling below still
        // runs.
        if (movies != null && movies.get(position) != null) {
            // The corner radius is set on every bind because the holder may be recycled from
            // another cell.
            holder.ivImage.setRadius(DisplayUtil.dip2px(context, 9.0f));

            // The placeholder follows the theme. For a theme value other than 0 or 1, no image
            // load starts.
            if (App.theme == 0) {
                GlideApp.with(context).load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.icon_video_placeholder)
                        .into(holder.ivImage);
            } else if (App.theme == 1) {
                GlideApp.with(context).load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.bg_white_theme_placeholder)
                        .into(holder.ivImage);
            }

            // Empty or null text hides the header label with GONE. Otherwise the label is shown
            // with that text.
            if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
                holder.tvHeaderProgress.setVisibility(View.VISIBLE);
                holder.tvHeaderProgress.setText(movies.get(position).getUpdateText());
            } else {
                holder.tvHeaderProgress.setVisibility(View.GONE);
            }
            holder.tvName.setText(movies.get(position).getTitle());

            // The cover and the title open the same detail screen. Each reads the list by the
            // bound position when tapped.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
                }
            });

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
                }
            });
        }

        // Theme colours sit outside the null check, so skipped cells still get a matching
        // background and title colour. Theme values other than 0 or 1 keep the colours the
        // recycled cell last had.
        if (App.theme == 0) {
            holder.layoutRoot.setBackgroundColor(context.getResources().getColor(R.color.color_main_black));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else if (App.theme == 1) {
            holder.layoutRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        }

    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Caches the root, rounded cover, title and header-label views for one cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;

        RoundImageView ivImage;

        TextView tvName, tvHeaderProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHeaderProgress = itemView.findViewById(R.id.tv_header_progress);
        }

    }

}
