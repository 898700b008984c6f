/*
 * Binds HomeMovie entries to album list rows showing the cover, title, actor, category and area,
 * each prefixed with a fixed label, plus a fixed source text. Covers load through plain Glide with
 * no placeholder. Tapping a row opens the detail screen for that movie's id.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.IntentManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeAlbumMovieListAdapterOld extends RecyclerView.Adapter<HomeAlbumMovieListAdapterOld.ViewHolder> {

    private Context context;

    private List<HomeMovie> movies;


    public HomeAlbumMovieListAdapterOld(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public HomeAlbumMovieListAdapterOld.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_movie_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeAlbumMovieListAdapterOld.ViewHolder holder, final int position) {

        HomeMovie movie = movies.get(position);

        if (movies == null) return;

        Glide.with(context).load(movie.getImgUrl()).into(holder.ivImg);
        holder.tvName.setText(movie.getTitle());
        // Each value is appended after a fixed label by string concatenation, so a null value from
        // the bean prints as the text null.
        holder.tvActor.setText("主演:" + movie.getActor());
        holder.tvType.setText("类型:" + movie.getCategory());
        holder.tvArea.setText("地区:" + movie.getArea());
        holder.tvSource.setText("来源:接口没返回");

        // The click reads movies.get(position) when the tap happens, using the position captured
        // at bind time. It therefore opens whatever entry sits at that index at that moment.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Caches the cover, title and label views for one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;

        ImageView ivImg;

        TextView tvName, tvActor, tvType, tvArea, tvSource;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvActor = itemView.findViewById(R.id.tv_actor);
            tvType = itemView.findViewById(R.id.tv_type);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvSource = itemView.findViewById(R.id.tv_source);
        }

    }

}
