/*
 * Supplies a RecyclerView with one tile per HomeMovie, each inflated from the shared home movie
 * layout and showing a cover image and a title. Binding picks the image placeholder from the
 * global App.theme value, and tapping either the image or the title opens the video detail screen
 * for that movie's videoId. The constructor keeps the caller's list reference, so the caller must
 * notify the adapter before any change to that list appears.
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
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.IntentManager;

import java.util.List;

/**
 * 视频详情，更多推荐视频
 */
public class VideoDetailRecommendMoreMovieAdapter extends RecyclerView.Adapter<VideoDetailRecommendMoreMovieAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero, so no bind ever happens.
     */
    private List<HomeMovie> movies;

    private OnContentClickListener contentClickListener;


    public VideoDetailRecommendMoreMovieAdapter(Context context, List<HomeMovie> movies) {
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

        // A null entry leaves a recycled holder with the image, title and click handlers from its
        // previous bind.
        if (movies != null && movies.get(position) != null) {
            // Theme 0 uses the video placeholder and theme 1 the white-theme one; any other theme
            // value skips the image load for this item.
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

            viewHolder.tvName.setText(movies.get(position).getTitle());

            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click reads the item at
                    // that index when tapped; the activity is started from App.getContext() rather
                    // than the adapter's context.
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));

                }
            });
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Every item is shown here, unlike the six-item cap in the other recommend adapters.
        return movies == null ? 0 : movies.size();
    }

    public void setItemClickListener(OnContentClickListener onContentClickListener) {
        this.contentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }


    /**
     * Looks up the item_home_movie views once per holder so each bind reuses them instead of
     * searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView ivImage;
        TextView tvName;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_root);
            ivImage = v.findViewById(R.id.iv_img);
            tvName = v.findViewById(R.id.tv_name);


        }
    }
}
