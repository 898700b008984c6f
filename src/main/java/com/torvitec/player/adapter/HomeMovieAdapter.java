/*
 * Shows at most six HomeMovie entries as cover-and-title cells, with an update label only when the
 * entry has update text. Tapping the cover or the title opens the video detail screen for that
 * entry. The list is read by position both at bind time and at click time, so the caller's list
 * must match what was last bound.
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

import java.util.List;

public class HomeMovieAdapter extends RecyclerView.Adapter<HomeMovieAdapter.ViewHolder> {

    private Context context;

    private List<HomeMovie> movies;

    private OnContentClickListener contentClickListener;

    public HomeMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (movies == null) return;

        // A null entry is skipped, leaving the recycled cell showing whatever it held before.
        if (movies.get(position) == null) {
            return;
        }

        GlideApp.with(context).load(movies.get(position).getImgUrl())
                .placeholder(R.drawable.icon_video_placeholder)
                .into(holder.ivImage);

        // Empty or null update text hides the label with GONE so it takes no space. Non-empty text
        // shows the label with that text.
        if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(movies.get(position).getUpdateText());
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }
        holder.tvName.setText(movies.get(position).getTitle());

        // The cover and the title trigger the same action. Each reads the list again at click
        // time, using the position bound here.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at six. For example, 10 movies give 6 cells, 4 give 4, and a null list
        // gives 0. Entries past index 5 are never bound.
        return movies == null ? 0 : movies.size() > 6 ? 6 : movies.size();
    }

    public void setItemClickListener(OnContentClickListener itemClickListener) {
        this.contentClickListener = itemClickListener;
    }

    /**
     * Caches the root, cover, title and update-label views for one cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView ivImage;
        TextView tvName, tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }

    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }



}
