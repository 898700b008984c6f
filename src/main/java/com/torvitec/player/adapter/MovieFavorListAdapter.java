/*
 * Shows HomeMovie entries as rows with a rounded cover, a title and a selection checkbox, and
 * switches between browsing and multi-select through isShow(boolean). In browse mode a row tap
 * opens the video detail screen for the movie's id. In select mode a tap flips the movie's own
 * select flag and rebinds every row. Selection is stored on the HomeMovie objects, so the owner
 * reads it back through getItems. Placeholder and colours follow the global App.theme, where 0 and
 * 1 are the only values handled.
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

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.RoundImageView;

import java.util.List;

public class MovieFavorListAdapter extends RecyclerView.Adapter<MovieFavorListAdapter.ViewHolder> {

    /**
     * Used for Glide loading, the dp-to-pixel conversion and starting the detail activity.
     */
    private Context context;
    private List<HomeMovie> movies;
    /**
     * True while multi-select mode is on. It is read both at bind time and inside each click
     * listener at tap time, so it should be changed through isShow(boolean), which also redraws
     * the rows.
     */
    private boolean isShow;

    public MovieFavorListAdapter(Context context, List<HomeMovie> movies){
        this.context = context;
        this.movies = movies;
    }

    /**
     * Swaps the list reference without any notify call, so rows keep showing the old data until
     * the RecyclerView is told to refresh.
     */
    public void setItems(List<HomeMovie> movies) {
        this.movies = movies;
    }

    /**
     * Rebinds all rows so that checkbox visibility and tap behaviour follow the new mode at once.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:" + isShow);
    }

    /**
     * Returns the adapter's own list, whose items carry the select flags set by row taps.
     */
    public List<HomeMovie> getItems(){
        return movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_movie_favor_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeMovie movie = movies.get(position);
        if(movies == null){
            return;
        }

        // A 9dp corner radius converted to pixels for the current screen density.
        holder.ivImg.setRadius(DisplayUtil.dip2px(context,9));
        // Only themes 0 and 1 start a Glide load; any other value leaves the image view untouched.
        if (App.theme == 0) {
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.icon_video_placeholder).into(holder.ivImg);
        } else if (App.theme == 1) {
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.bg_white_theme_placeholder).into(holder.ivImg);
        }

        holder.tvName.setText(movie.getTitle());
        MyLog.d("TEST----title:" + movie.getTitle());
        // The listener captures this row's movie and holder, and checks isShow when tapped rather
        // than when bound.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow) {
                    // The checkbox state is set to the flipped value just before the flag itself
                    // flips; the full refresh that follows rebinds every row from the flags
                    // anyway.
                    holder.cbSelect.setSelected(!movie.isSelect());
                    movie.setSelect(!movie.isSelect());
                    notifyDataSetChanged();
                } else {
                    IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
                }
            }
        });

        // Visibility is set on every bind because holders are recycled between rows.
        holder.cbSelect.setVisibility(View.GONE);
        if (isShow) {
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        // Uses the view's selected state rather than setChecked, mirroring the movie's flag on
        // each rebind.
        holder.cbSelect.setSelected(movie.isSelect());

        // Theme 1 forces a white row and black title, while theme 0 keeps the layout's own
        // colours.
        if (App.theme == 0) {
            //nothing to do
        } else if (App.theme == 1) {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvName.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return movies == null ? 0 : movies.size();
    }


    /**
     * Caches the views of item_movie_favor_list so each bind skips the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        LinearLayout linearLayout;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = (RoundImageView) itemview.findViewById(R.id.iv_img);
            tvName = (TextView) itemview.findViewById(R.id.tv_name);
            cbSelect = (CheckBox) itemview.findViewById(R.id.cb_select);
            linearLayout = (LinearLayout) itemview.findViewById(R.id.ll_movie_favor_list);
        }
    }
}
