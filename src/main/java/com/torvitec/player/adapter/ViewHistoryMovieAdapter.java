/*
 * Shows a short preview of the viewing history: at most the first six HistoryMovie entries, each
 * with a cover, a title and a watched percentage. Tapping either the cover or the title opens that
 * movie's detail screen, using the application context and the video id. The list is only read
 * here, never changed.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.RoundImageView;

import java.util.List;

/**
 * 观看记录影片列表
 */
public class ViewHistoryMovieAdapter extends RecyclerView.Adapter<ViewHistoryMovieAdapter.ViewHolder> {

    private Context context;
    private List<HistoryMovie> movies;
    private OnContentClickListener contentClickListener;

    public ViewHistoryMovieAdapter(Context context , List<HistoryMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_view_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if(null == movies) {
            return;
        }

        // A null entry leaves the recycled row showing whatever it was last bound to.
        if(null == movies.get(position) ) {
            return;
        }

        holder.ivImage.setRadius(DisplayUtil.dip2px(context , 9));
        GlideApp.with(context).load(movies.get(position).getImgUrl()).placeholder(R.drawable.bg_white_theme_placeholder).into(holder.ivImage);

        holder.tvName.setText(movies.get(position).getTitle());

        // Same percentage as the full history list: a zero total is replaced by 1. For example, a
        // position of 45 against 90 gives 50.
        int percent = (int) (movies.get(position).getTotalTime() == 0 ?
                movies.get(position).getLastViewTime() * 100L / (movies.get(position).getTotalTime() + 1) :
                movies.get(position).getLastViewTime() * 100L / movies.get(position).getTotalTime());
        // Values over 100, such as a saved position past the total, are shown as 0% instead.
        if (percent > 100) {
            percent = 0;
        }
        holder.tvPercent.setText(percent + "%");

        // Both the cover and the title open the detail screen. The listener reads the list at the
        // position captured when the row was bound.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(App.getContext(),
                        String.valueOf(movies.get(position).getVideoId()));
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(App.getContext(),
                        String.valueOf(movies.get(position).getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null == movies) {
            return 0;
        }

        // Caps the preview at six rows. A list of ten shows only its first six entries.
        if (movies.size() <= 6) {
            return movies.size();
        } else {
            return 6;
        }
    }

    /**
     * Holds the cover, title and percentage views of one preview cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName;
        TextView tvPercent;

        public ViewHolder(View view) {
            super(view);
            this.layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_name);
            tvPercent = view.findViewById(R.id.tv_percent);
        }
    }

    /**
     * Stores a listener for content clicks, which takes a HomeMovie rather than a HistoryMovie.
     */
    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }


    public interface OnContentClickListener {
        void onContentClick(HomeMovie wrapper);
    }

}
