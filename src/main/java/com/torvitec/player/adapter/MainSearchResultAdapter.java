/*
 * Renders search results as detailed rows: cover, title, an optional update label, a combined
 * year/area/category line, director and actor. Both the play view and the whole row open the
 * detail screen for the movie's video id. setItems replaces the list without notifying, so the
 * caller must refresh. The cover placeholder and the row colors follow the global App.theme flag.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.RoundImageView;

import java.util.List;

public class MainSearchResultAdapter extends RecyclerView.Adapter<MainSearchResultAdapter.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;

    public MainSearchResultAdapter(Context context, List<HomeMovie> items) {
        this.context = context;
        this.movies = items;
    }

    /**
     * Does not call notifyDataSetChanged. The caller must do so before RecyclerView sees the new
     * count or contents.
     */
    public void setItems(List<HomeMovie> items){
        this.movies = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The movie is captured by both click listeners below, so each tap opens the movie bound
        // to that row at bind time.
        final HomeMovie movie = movies.get(position);
        if (movies == null) {
            return;
        }
        // Themes 0 and 1 differ only in the placeholder drawable. Any other theme value starts no
        // cover load.
        if (App.theme == 0){
            GlideApp.with(context)

                    .load(movie.getImgUrl())

                    .placeholder(R.drawable.icon_video_placeholder)

                    .into(holder.ivImg);
        }else if (App.theme == 1){

            GlideApp.with(context)

                    .load(movie.getImgUrl())

                    .placeholder(R.drawable.bg_white_theme_placeholder)

                    .into(holder.ivImg);
        }

        holder.tvName.setText(movie.getTitle());
        String ysxDate = movie.getYear();
        // Both branches set visibility, so a recycled holder that hid this view shows it again.
        if (movie.getUpdateText() != null && !movie.getUpdateText().equals("")){

            holder.tvUpdataJi.setText(movie.getUpdateText());
            holder.tvUpdataJi.setVisibility(View.VISIBLE);

                        }else {

            holder.tvUpdataJi.setVisibility(View.GONE);

        }

        // Joins year, area and category with slashes, skipping empty parts. With year Y, area A
        // and category C the result is Y/A/C. An empty year gives A/C, and an empty year and area
        // give C. Year Y with an empty area first gives Y/, which the endsWith branch turns into
        // Y/C.
        if (TextUtils.isEmpty(ysxDate)){
            ysxDate = movie.getArea();
        }else {
            ysxDate = ysxDate+"/"+movie.getArea();
        }
        if (TextUtils.isEmpty(ysxDate)){
            ysxDate = movie.getCategory();
        }else if (ysxDate.endsWith("/") && !TextUtils.isEmpty(movie.getCategory())){
            ysxDate = ysxDate + movie.getCategory();
        }else if (!TextUtils.isEmpty(movie.getCategory())){
            ysxDate = ysxDate+"/"+movie.getCategory();
        }

        holder.tvYearType.setText(ysxDate);
        // The prefixes are the Chinese labels for director and starring.
        holder.tvDirector.setText("导演:"+movie.getDirector());
        holder.tvActor.setText("主演:"+movie.getActor());

        // The play count view is hidden on every bind.
        holder.tvPlayCount.setVisibility(View.GONE);
        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });

        // Theme 0 keeps the layout's own colors. Theme 1 sets a white row background and a black
        // title.
        if (App.theme == 0){

        }else if (App.theme == 1){

            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvName.setTextColor(Color.parseColor("#000000"));

        }

    }
    @Override
    public int getItemCount() {
        if (movies == null) {
            return 0;
        } else {
            return movies.size();
        }
    }

    /**
     * Row view references, including the background RelativeLayout that theme 1 recolors.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName, tvYearType, tvDirector, tvActor, tvPlayCount, tvPlay, tvUpdataJi,tvDownload;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvName = itemview.findViewById(R.id.tv_name);

            tvYearType = itemview.findViewById(R.id.tv_year_type);

            tvDirector = itemview.findViewById(R.id.tv_director);
            tvActor = itemview.findViewById(R.id.tv_actor);
            tvPlayCount = itemview.findViewById(R.id.tv_playcount);

            tvPlay = itemview.findViewById(R.id.tv_play);
            tvUpdataJi = itemview.findViewById(R.id.tv_updata_ji);


            tvDownload = itemview.findViewById(R.id.tv_download);

            relativeLayout = itemview.findViewById(R.id.rl_main_search_result_backgroung);

        }
    }
}
