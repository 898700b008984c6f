/*
 * Shows downloaded content grouped by movie: each outer row is one movie id, and its episodes come
 * from a map keyed by that id. Each bind sorts that movie's episodes and builds a fresh inner
 * MovieDownloadedListAdapter in the row's nested RecyclerView. It also passes the current
 * selection-mode flag down to that inner adapter. The order of rows comes from the movieIds list,
 * while the map supplies only the contents, so the two must be kept in step through the
 * constructor or setItems.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.widget.RoundImageView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 下载新版主
 */
public class YangMovieDownloadedListAdapter extends RecyclerView.Adapter<YangMovieDownloadedListAdapter.ViewHolder> {

    private Context context;
    /**
     * Episodes of each movie, keyed by movie id. Lists are sorted in place when bound.
     */
    private LinkedHashMap<Long,List<DownloadMoviePlay>> moviesMap;
    /**
     * Movie ids in display order. The position of each outer row indexes this list.
     */
    private List<Long> movieIds;
    private boolean isShow;


    public YangMovieDownloadedListAdapter(Context context , List<Long> movieIds,LinkedHashMap<Long,List<DownloadMoviePlay>> moviesMap) {
        this.context = context;
        this.moviesMap = moviesMap;
        this.movieIds = movieIds;
    }

    /**
     * Redraws every outer row, so each one builds a new inner adapter that receives the new flag.
     */
    public void isShow(boolean isShow){
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public YangMovieDownloadedListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_moviedownloaded, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        // An id with no entry in the map leaves the row unbound.
        List<DownloadMoviePlay> movies = moviesMap.get(movieIds.get(position));
        if(null == movies){
            return;
        }

        holder.rvNewMovie.removeAllViews();
        // Sorts the map's own list, using the natural ordering that DownloadMoviePlay defines, so
        // the order persists between binds.
        Collections.sort(movies);
        // A new inner adapter is created on every bind, so any state kept by the previous one is
        // dropped.
        final MovieDownloadedListAdapter movieDownloadedListAdapter = new MovieDownloadedListAdapter(context,movies);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.rvNewMovie.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) holder.rvNewMovie.getItemAnimator()).setSupportsChangeAnimations(false);
        holder.rvNewMovie.setAdapter(movieDownloadedListAdapter);

        // Applies the outer selection-mode flag to the freshly built inner list.
        movieDownloadedListAdapter.isShow(isShow);

        // The title and cover are taken from the first episode after sorting.
        holder.tvName.setText(movies.get(0).getTitle());
        // Tapping the header shows or hides the episode list. The hidden state lives only on the
        // view and is not reset on bind.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rvNewMovie.isShown()){
                    holder.rvNewMovie.setVisibility(View.GONE);
                }else {
                    holder.rvNewMovie.setVisibility(View.VISIBLE);
                }
            }
        });
        // The episode count shown is the size of this movie's list, for example three episodes
        // gives "共3集".
        holder.tvProgress.setText("共"+movies.size()+"集");
        GlideApp.with(context).load(movies.get(0).getImgUrl()).placeholder(R.drawable.bg_movie_default_cer).into(holder.ivImg);

        // Theme 1 gives the header a white background and black text. Other values keep the layout
        // colours.
        if (App.theme != 0){
            if(App.theme == 1){
                holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tvTotal.setTextColor(Color.parseColor("#000000"));
                holder.tvName.setTextColor(Color.parseColor("#000000"));
                holder.tvProgress.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    /**
     * Replaces both the order and the contents without notifying the adapter. Rows already drawn
     * are only refreshed after a notify call.
     */
    public void setItems(List<Long> movieIds,LinkedHashMap<Long,List<DownloadMoviePlay>> moviesMap) {
        this.moviesMap = moviesMap;
        this.movieIds = movieIds;
    }

    @Override
    public int getItemCount() {
        if (null == movieIds) {
            return 0;
        }
        return movieIds.size();
    }

    /**
     * Holds the header views and the nested episode list of one movie row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        TextView tvProgress;
        TextView tvTotal;
        RecyclerView rvNewMovie;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvTotal = itemView.findViewById(R.id.tv_total);
            rvNewMovie = itemView.findViewById(R.id.rv_newmoviewdoloaded);
            linearLayout = itemView.findViewById(R.id.ll_new_moviewdownloaded);
        }
    }
}
