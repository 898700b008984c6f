/*
 * Shows a list of video items as cells with an image and a title, and opens the detail screen for
 * a tapped item. onCreateViewHolder inflates each cell, the ViewHolder looks up its views once,
 * and onBindViewHolder fills them from the list in movies, which comes from the constructor or
 * setItems. The global App.theme picks the image placeholder. Both the image and the title start
 * the same detail screen, passing the item's id as a string.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.CategoryVideoList;
import com.torvitec.player.util.IntentManager;

import java.util.List;

public class HomeTypeMovieListAdapterOld extends RecyclerView.Adapter<HomeTypeMovieListAdapterOld.ViewHolder> {

    private Context context;
    private List<CategoryVideoList.VideoItem> movies;

    public HomeTypeMovieListAdapterOld(Context context, List<CategoryVideoList.VideoItem> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new items once the caller notifies
     * the adapter of the change.
     */
    public void setItems(List<CategoryVideoList.VideoItem> movies) {
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_movie_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null list or null entry leaves the recycled cell with whatever it showed before.
        if (movies != null && movies.get(position) != null) {
            // Only theme values 0 and 1 start an image load; any other value skips it.
            if (App.theme==0) {
                GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.icon_video_placeholder).into(holder.ivImage);
            }else if (App.theme==1) {
                GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.bg_white_theme_placeholder).into(holder.ivImage);
            }
            holder.tvName.setText(movies.get(position).getTitle());
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list at the position captured when the cell was bound,
                    // so the id comes from whatever sits in that slot at click time.
                    IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
                }
            });
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return movies == null ? 0 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
