/*
 * Binds album video entries to search-result rows, showing a cover with a placeholder chosen by
 * theme and the title, with the play-count view hidden. Tapping the play button or the whole row
 * opens the video detail screen for that entry's id. setItems swaps the backing list without
 * notifying, so the caller must trigger a refresh after calling it.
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
import com.torvitec.player.bean.AlbumMovieListBean;
import com.torvitec.player.util.IntentManager;

import java.util.List;

public class HomeAlbumMovieListAdapter extends RecyclerView.Adapter<HomeAlbumMovieListAdapter.ViewHolder> {

    private Context context;

    private List<AlbumMovieListBean.VideoListBean> movies;


    public HomeAlbumMovieListAdapter(Context context, List<AlbumMovieListBean.VideoListBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Replaces only the list reference. Rows already shown stay unchanged until the caller
     * notifies the adapter.
     */
    public void setItems(List<AlbumMovieListBean.VideoListBean> movies) {
        this.movies = movies;
    }

    @Override
    public HomeAlbumMovieListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeAlbumMovieListAdapter.ViewHolder holder, int position) {

        final AlbumMovieListBean.VideoListBean movie = movies.get(position);

        if (movies == null) return;

        // The placeholder depends on the theme. For a theme value other than 0 or 1, no image load
        // starts for this row.
        if (App.theme == 0) {
            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.icon_video_placeholder)
                    .into(holder.ivImg);
        } else if (App.theme == 1) {
            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.bg_white_theme_placeholder)
                    .into(holder.ivImg);
        }

        holder.tvName.setText(movie.getTitle());
        // The play count is hidden for every row of this adapter.
        holder.tvPlayCount.setVisibility(View.GONE);

        // The entry is captured as final at bind time, so a click opens the entry bound here even
        // if the list is replaced later without a rebind.
        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a string, because the detail launcher takes a
                // string id.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Looks up every view of the search-result layout once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;

        ImageView ivImg;

        TextView tvName, tvYearType, tvDirector, tvActor, tvPlayCount;

        TextView tvPlay, tvDownload;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvYearType = itemView.findViewById(R.id.tv_year_type);
            tvDirector = itemView.findViewById(R.id.tv_director);
            tvActor = itemView.findViewById(R.id.tv_actor);
            tvPlayCount = itemView.findViewById(R.id.tv_playcount);
            tvPlay = itemView.findViewById(R.id.tv_play);
            tvDownload = itemView.findViewById(R.id.tv_download);
        }

    }

}
