/*
 * Feeds the recommendation list on the downloaded-video detail screen with at most the first six
 * HomeMovie items, using the same tile layout, theme placeholders, update label and white-theme
 * colors as the detail-screen recommend adapter. Tapping a tile's image or title checks
 * connectivity first. With a network it opens the detail screen for that movie's videoId and
 * finishes the current activity; without one it only shows a no-network toast. Because clicks cast
 * the context passed to the constructor to Activity, that context must be an Activity.
 */
package com.torvitec.player.adapter;

import android.app.Activity;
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
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.ToastManager;

import java.util.List;

/**
 * 视频详情，更多推荐视频
 */
public class VideoDownloadDetailRecommendMovieAdapter extends RecyclerView.Adapter<VideoDownloadDetailRecommendMovieAdapter.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;

    private OnContentClickListener contentClickListener;


    public VideoDownloadDetailRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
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

        // A null entry skips the text, image and click setup but still receives the theme coloring
        // below.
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

            viewHolder.tvName.setText(movies.get(position).getTitle());

            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked when the tile is tapped, not when it is bound, so a
                    // tile bound while offline still navigates once the network is back.
                    if (AppUtil.isNetworkAvailable(context)) {

                        // The new detail screen is started before this one finishes, so the user
                        // lands on the new video and Back does not return to this screen.
                        IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                        ((Activity) context).finish();
                    } else {
                        // An offline tap leaves the current screen open and only shows a toast.
                        ToastManager.showToast("当前无网络");

                    }

                }
            });
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtil.isNetworkAvailable(context)) {

                        IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                        ((Activity) context).finish();
                    } else {
                        ToastManager.showToast("当前无网络");
                    }

                }
            });

            // A null or empty update text hides the label; a recycled holder may come in hidden,
            // so the other branch sets VISIBLE explicitly.
            if (movies.get(position).getUpdateText() != null && !movies.get(position).getUpdateText().equals("")) {
                viewHolder.tvJi.setText(movies.get(position).getUpdateText());
                viewHolder.tvJi.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvJi.setVisibility(View.GONE);
            }
        }
        if (App.theme == 0) {

        } else if (App.theme == 1) {
            // Same white background and black title as the detail-screen adapter, written with
            // Color constants.
            viewHolder.layoutRoot.setBackgroundColor(Color.WHITE);
            viewHolder.tvName.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        if (movies == null) {
            return 0;
        }

        // At most six tiles: eight movies give 6, three movies give 3.
        return movies.size() > 6 ? 6 : movies.size();
    }

    public void setItemClickListener(OnContentClickListener onContentClickListener) {
        this.contentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }


    /**
     * layoutRoot is recolored for the white theme and tvJi carries the update label; all four ids
     * come from item_home_movie.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView ivImage;
        TextView tvName;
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
