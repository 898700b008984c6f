/*
 * Shows recommended videos as rows of cover image and title. Tapping a row opens the detail screen
 * for that video's id, passed as a string.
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

public class VideoDetailRecommendListAdapter extends RecyclerView.Adapter<VideoDetailRecommendListAdapter.ViewHolder> {
    private List<HomeMovie> movies;
    private Context context;


    public VideoDetailRecommendListAdapter(Context context, List<HomeMovie> items) {
        this.context = context;
        this.movies = items;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_recommend_list_old, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeMovie movie = movies.get(position);
        // A null entry returns early and leaves the recycled row's previous cover, title and click
        // handler.
        if (movie == null) {
            return;
        }
        // Theme 0 and theme 1 use different placeholders while the cover loads. For any other
        // value no image load starts, so the row keeps its previous image.
        if (App.theme == 0) {
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.icon_video_placeholder).into(holder.ivImg);
        } else if (App.theme == 1) {
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.bg_white_theme_placeholder).into(holder.ivImg);
        }
        holder.tvName.setText(movie.getTitle());
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context starts the screen, and the video id becomes a string by
                // concatenation.
                IntentManager.start2VideoDetailActivity(context,movie.getVideoId()+"");
            }
        });

    }


    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
