/*
 * Feeds the recommendation grid on the video detail screen, showing at most the first six
 * HomeMovie entries from the list given to the constructor. Each tile loads its cover with a
 * theme-dependent placeholder, shows a scrolling title and an update label that is hidden when
 * empty, and recolors the root and title for the white theme. Taps on the image or the title first
 * call the registered OnContentClickListener and then open the detail screen for the tapped
 * movie's videoId, so setItemClickListener has to be called before any tile can be tapped.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.torvitec.player.widget.MarqueeTextView;

import java.util.List;

/**
 * 视频详情，推荐列表的适配器
 */
public class VideoDetailRecommendMovieAdapter extends RecyclerView.Adapter<VideoDetailRecommendMovieAdapter.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;

    private OnContentClickListener contentClickListener;


    public VideoDetailRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // A null entry skips the content binding, but the theme colors further down still apply to
        // the holder.
        if (movies != null && movies.get(position) != null) {
            if (App.theme == 0) {
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.icon_video_placeholder)
                        .into(viewHolder.ivImage);
            } else if (App.theme == 1) {
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.bg_white_theme_placeholder)
                        .into(viewHolder.ivImage);
            }
            // Marks the title as selected, which a TextView needs before its marquee scrolling
            // runs.
            viewHolder.tvName.setSelected(true);
            viewHolder.tvName.setText(movies.get(position).getTitle());
            // A null or empty update text hides the label with GONE so the tile gives up that
            // space; the explicit VISIBLE in the other branch is needed because a recycled holder
            // may arrive hidden.
            if (movies.get(position).getUpdateText() != null && !movies.get(position).getUpdateText().equals("")) {
                viewHolder.tvJi.setText(movies.get(position).getUpdateText());
                viewHolder.tvJi.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvJi.setVisibility(View.GONE);
            }

            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives a new empty HomeMovie rather than the tapped item;
                    // only the detail activity gets the tapped movie's id.
                    contentClickListener.onContentClick(new HomeMovie());
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentClickListener.onContentClick(new HomeMovie());
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));

                }
            });
        }
        // Theme 0 keeps the layout's own colors, while theme 1 forces a white background and black
        // title text.
        if (App.theme == 0) {
        } else if (App.theme == 1) {
            viewHolder.layoutRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.tvName.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public int getItemCount() {
        if (movies == null) {
            return 0;
        }

        // Caps the count at six: a list of ten movies yields 6 and a list of four yields 4, so
        // items past index five are never bound.
        return movies.size() > 6 ? 6 : movies.size();
    }

    public void setItemClickListener(OnContentClickListener onContentClickListener) {
        this.contentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }


    /**
     * Holds the item_home_movie views plus tvJi, the update label; tvName is assigned to a
     * MarqueeTextView field, so the view behind that id must be of that type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView ivImage;
        MarqueeTextView tvName;
        TextView tvJi;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_root);
            ivImage = v.findViewById(R.id.iv_img);
            tvName = v.findViewById(R.id.tv_name);
            tvJi = v.findViewById(R.id.tv_ji);


        }
    }
}
