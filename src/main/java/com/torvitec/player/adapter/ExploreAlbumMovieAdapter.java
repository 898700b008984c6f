/*
 * Shows an album's videos as poster cards with a title and an optional update label, styled by the
 * global App.theme. onBindViewHolder loads the poster through Glide with a theme-specific
 * placeholder, shows or hides the update text, and wires both the poster and the title to open the
 * video detail screen for that item's id. Rows whose entry is null are returned from before any
 * view is touched.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.AlbumMovieListBean;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.MarqueeTextView;
import com.torvitec.player.widget.RoundImageView;

import java.util.List;

public class ExploreAlbumMovieAdapter  extends RecyclerView.Adapter<ExploreAlbumMovieAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is stored as given, so changes the caller makes appear after the adapter
     * is notified.
     */
    private List<AlbumMovieListBean.VideoListBean> movies;
    private OnContentClickListener contentClickListener;

    public ExploreAlbumMovieAdapter(Context context, List<AlbumMovieListBean.VideoListBean> movies) {
        this.context = context;
        this.movies = movies;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_movie, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (movies == null || movies.get(position) == null) {
            return;
        }
        // The 9 dp corner radius is converted to pixels for this screen before it is applied.
        holder.ivImage.setRadius(DisplayUtil.dip2px(context, 9));
        holder.tvName.setSelected(true);
        Log.e("ExploreAlbumMovieAdapter",holder.tvName.isSelected()+"asd0");
        // Only themes 0 and 1 load an image; any other theme value leaves the view showing what it
        // had before.
        if (App.theme==0) {
            GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.icon_video_placeholder).into(holder.ivImage); }
        else if(App.theme==1){
            GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.bg_white_theme_placeholder).into(holder.ivImage);
        }
        // The update label appears only for non-empty text; otherwise it is GONE so it takes no
        // space in the card.
        if(!TextUtils.isEmpty(movies.get(position).getUpdateText())){
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(movies.get(position).getUpdateText());
        }else{
            holder.tvProgress.setVisibility(View.GONE);
        }
        holder.tvName.setText(movies.get(position).getTitle());
        // Poster and title share one action, opening the detail screen with the video id turned
        // into text; the application context is passed rather than the activity.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
        // Theme 1 forces a white card with a black title; theme 0 keeps the layout's own colors.
        if (App.theme==0){
        }else if(App.theme==1){
            holder.layoutRoot.setBackgroundColor(Color.WHITE);
            holder.tvName.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }



    /**
     * Holds each card's views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivImage;
        MarqueeTextView tvName;
        TextView tvProgress;
        View layoutRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProgress = itemView.findViewById(R.id.tv_ji);
        }
    }


    public interface OnContentClickListener {
        void onContentClick(HomeMovie bean);
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }
}
