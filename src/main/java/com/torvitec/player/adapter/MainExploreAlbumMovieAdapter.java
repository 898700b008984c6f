/*
 * Shows up to six items from a HomeMovie list as cells with an image, a title and an optional
 * update label. Tapping the image or the title opens the video detail screen. onCreateViewHolder
 * inflates the cells, ViewHolder looks up their views once, and onBindViewHolder fills them from
 * the list passed to the constructor. getItemCount caps the count, so items past the sixth are
 * never bound. The detail screen is started with the application context from App, not the
 * adapter's own context.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.GlideRoundTransform;

import java.util.List;

public class MainExploreAlbumMovieAdapter extends RecyclerView.Adapter<MainExploreAlbumMovieAdapter.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;
    private OnContentClickListener contentClickListener;

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }

    public MainExploreAlbumMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_explore_movie, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (movies != null && movies.get(position) != null) {
            // The image passes through GlideRoundTransform, built with the value 5, before it is
            // shown; the placeholder shows until the load ends.
            GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.icon_video_placeholder).transforms(new GlideRoundTransform(context, 5)).into(holder.ivImage);
            // The label is hidden for a null or empty update text, so a recycled cell does not
            // keep an earlier item's label visible.
            if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setText(movies.get(position).getUpdateText());
            } else {
                holder.tvProgress.setVisibility(View.GONE);
            }

            holder.tvName.setText(movies.get(position).getTitle());
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at six: ten movies give 6 cells, four give 4, and a null list gives 0.
        return movies == null ? 0 : movies.size() > 6 ? 6 : movies.size();
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        TextView tvName;
        TextView tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }
    }
}
