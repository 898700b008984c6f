/*
 * Shows home-page recommended movies as rows of cover, title and update label, with at most six
 * rows shown. The constructor cuts the incoming list into three fixed three-item windows. Each
 * call to changeData binds the next window and refreshes, rotating from the full list to windows
 * 2, 3, 1 and round again, so the host can offer a change-batch action. The full list stays bound
 * until the first call. Each bind loads the cover through GlideApp, picking the placeholder and
 * the row colors from the global App.theme value. Both the cover and the title open the detail
 * screen by video id.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.GlideRoundTransform;
import com.torvitec.player.widget.MarqueeTextView;

import java.util.List;

public class MainIndexRecommendMovieAdapter extends RecyclerView.Adapter<MainIndexRecommendMovieAdapter.ViewHolder> {
    /**
     * Windows are built once in the constructor. Each stays null when the list is too short for
     * it, and changeData then skips that page and stays where it is.
     */
    List<HomeMovie> subList1 = null;
    List<HomeMovie> subList2 = null;
    List<HomeMovie> subList3 = null;

    /**
     * Which list is bound: 1 means the original list or subList1, 2 means subList2 and 3 means
     * subList3.
     */
    private int page = 1;

    private Context context;

    private List<HomeMovie> movies;

    private OnContentClickListener contentClickListener;

    public MainIndexRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;

        // subList(1,4) keeps indices 1 to 3, three items. A list of 5 gets the first window, 9 the
        // second and 13 the third. Indices 0, 4 and 8 fall in no window.
        if (movies.size() >= 5){
         subList1 = movies.subList(1,4);
        }
        if (movies.size() >= 9){
            subList2 = movies.subList( 5,8);
        }
        if (movies.size() >= 13){
            subList3 = movies.subList(9,12);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_index_recommend_movie_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // A null list or null item leaves the recycled row's previous image, text and listeners in
        // place. Only the theme colors below are reapplied.
        if (movies == null){

        }else if (movies.get(position) == null){

        }else {
            Log.d("TEST", "TEST-------22-"+"holder.getContext():" + context);

            // Themes 0 and 1 differ only in the placeholder drawable. Any other theme value starts
            // no image load.
            if (App.theme == 0){
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.icon_video_placeholder)
                        .transforms(new GlideRoundTransform(context,5))
                        .into(holder.ivImage);
            }else if(App.theme == 1){
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.bg_white_theme_placeholder)
                        .transforms(new GlideRoundTransform(context,5))
                        .into(holder.ivImage);
            }

            // Both branches set visibility, so a recycled row never keeps another movie's label.
            if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setText(movies.get(position).getUpdateText());
            } else {
                holder.tvProgress.setVisibility(View.GONE);
            }
            holder.tvName.setText(movies.get(position).getTitle());
            holder.tvDesc.setVisibility(View.GONE);

            //跳转详情页面
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time and looked up in movies when tapped, so
                    // the tap resolves against whichever list is bound at that moment.
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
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


            // Runs for every bound row, including null items, so row colors follow the current
            // theme.
            if (App.theme == 0){
                holder.layoutRoot.setBackgroundColor(App.getContext().getResources().getColor(R.color.color_13131C));
                holder.tvName.setTextColor(App.getContext().getResources().getColor(R.color.white));
            }else if (App.theme == 1){
                holder.layoutRoot.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
                holder.tvName.setTextColor(App.getContext().getResources().getColor(R.color.black));
            }

        }


    @Override
    public int getItemCount() {
        // Caps the count at 6. A three-item window shows 3 rows, while the full constructor list
        // shows its first 6.
        int len = 0;
        if (movies == null) {
            len = 0;
        } else if (movies.size() <= 6 ) {
            len = movies.size();
        } else {
            len = 6;
        }
        return len;
    }

    /**
     * Advances the page 1→2→3→1. If the next window is null, the page and list stay unchanged and
     * nothing is refreshed. Example: with 10 movies subList3 is null, so the first call goes from
     * 1 to 2 and later calls stay at 2.
     */
    public void changeData() {
        if (page == 1) {
            if (subList2 != null) {
                page = 2;
                movies = subList2;
                notifyDataSetChanged();
            }
        } else if (page == 2) {
            if (subList3 != null) {
                page = 3;
                movies = subList3;
                notifyDataSetChanged();
            }
        } else if (page == 3) {
            if (subList1 != null) {
                page = 1;
                movies = subList1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches the row's view references when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        MarqueeTextView tvName;
        TextView tvState, tvDesc, tvScore,tvProgress;
        View layoutRoot;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (MarqueeTextView) view.findViewById(R.id.tv_name);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
        }
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie video);
    }

}
