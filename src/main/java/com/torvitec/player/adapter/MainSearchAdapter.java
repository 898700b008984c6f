/*
 * Adapter for search-page rows of MainMovieList items using the item_movie_list layout. It has the
 * same row views and the same two-callback listener shape as the movie list adapter. Binding looks
 * up the row's item but writes nothing to the views, so each row shows the layout's inflated
 * content.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.MainMovieList;

import java.util.List;

public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.ViewHolder> {
    private Context context;

    private List<MainMovieList> movies;

    private OnItemClickListener itemClickListener;

    public MainSearchAdapter(Context context, List<MainMovieList> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MainMovieList movieList  = movies.get(position);
        if (movies == null) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView then never calls onBindViewHolder.
        if (movies == null) {
            return 0;
        } else {
            return movies.size();
        }
    }

    /**
     * Stores the host's listener. Its two callbacks separate a tap on the row from a tap on the
     * sub button.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MainMovieList selectedMovie, int position);
        void onSubBtnClcik(MainMovieList selectedMovie);
    }

    /**
     * Looks up the row's views once per inflated row so they can be reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName, tvAddress, tvProgress, tvHot, tvSub;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvName = itemview.findViewById(R.id.tv_name);
            tvAddress = itemview.findViewById(R.id.tv_address);
            tvProgress = itemview.findViewById(R.id.tv_progress);
            tvHot = itemview.findViewById(R.id.tv_hot);
            tvSub = itemview.findViewById(R.id.tv_sub);
        }
    }
}
