/*
 * Lists movies with cover, title and date, loading covers through plain Glide with no placeholder.
 * A tap on the row and a tap on the tvSub view go to two separate listener methods. This lets the
 * host handle opening an item apart from the secondary button action. Nothing fires while no
 * listener is set.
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
import com.torvitec.player.bean.MainMovieList.MovieItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class MainMovieListAdapter extends RecyclerView.Adapter<MainMovieListAdapter.ViewHolder> {
    private Context context;

    private List<MovieItem> movies;

    private OnItemClickListener itemClickListener;

    public MainMovieListAdapter(Context context, List<MovieItem> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zuiju_movie_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MovieItem movieItem = movies.get(position);
        if (movies == null) {
            return;
        }
        Glide.with(context)
                .load(movieItem.getImgurl())
                .into(holder.ivImg);
        holder.tvName.setText(movieItem.getTitle());
        // The movie's date is shown in the view named tvAddress.
        holder.tvAddress.setText(movieItem.getDate());
        // Listeners are reattached on every bind. position is captured now and read back from
        // movies when the row is tapped.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(movies.get(position), position);
            }
            }
        });
        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onSubBtnClcik(movies.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (movies == null) {
            return 0;
        } else {
            return movies.size();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onItemClick receives the item and its adapter position; onSubBtnClcik receives only the
     * item.
     */
    public interface OnItemClickListener {
        void onItemClick(MovieItem selectedMovie, int position);
        void onSubBtnClcik(MovieItem selectedMovie);
    }

    /**
     * Holds view references found once when the row is inflated and reused on every rebind.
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
