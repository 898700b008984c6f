/*
 * Shows the viewing history as one list that mixes time header rows with movie rows, picking the
 * row type from each HistoryMovie's type field. Movie rows show a cover, title and how far the
 * user got. Tapping a movie row opens its detail screen, unless selection mode has been turned on
 * through isShow. In selection mode each tap flips the movie's selected flag, counts the selected
 * movie rows for the SelectListener and redraws the whole list. The selected flag is stored on the
 * HistoryMovie objects themselves, so it stays with the data and not with the recycled views.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 观看记录列表
 */
public class ViewHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HistoryMovie> movies;
    /**
     * Told the number of selected movie rows after every tap made in selection mode; it may stay
     * null.
     */
    SelectListener onSelectListener;
    /**
     * Selection mode flag: while true, movie rows show their checkbox and a tap toggles selection
     * instead of opening the detail screen.
     */
    private boolean isShow;

    public void setOnSelectListener(SelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ViewHistoryListAdapter(Context context , List<HistoryMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Redraws every row so that checkbox visibility and click behaviour follow the new flag at
     * once.
     */
    public void isShow(boolean isShow){
        this.isShow = isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:" + isShow);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {//时间数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_movie_time, parent, false);
            return new ViewHolderTime(view);
        }
        if (viewType == 2) {//影片数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_history, parent, false);
            return new ViewHolderData(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryMovie movie = movies.get(position);
        if(null == movies){
            return;
        }

        if(holder instanceof ViewHolderData){

            ViewHolderData holder2 = (ViewHolderData)holder;
            // Corner radius of 9dp, turned into pixels for the current screen density.
            holder2.ivImg.setRadius(DisplayUtil.dip2px(context , 9));
            Glide.with(context).load(movie.getImgUrl()).into(holder2.ivImg);

            // Integer percentage of the last view position over the total length. A total of 0 is
            // replaced by 1 to avoid dividing by zero, so the raw position times 100 is shown. For
            // example, 30 of 120 gives 25.
            final int percent = (int) (movies.get(position).getTotalTime() == 0 ?
                    movies.get(position).getLastViewTime() * 100L / (movies.get(position).getTotalTime() + 1) :
                    movies.get(position).getLastViewTime() * 100L / movies.get(position).getTotalTime());

            holder2.tvTitle.setText(movie.getTitle());
            if (percent > 0) {
                // The episode index is shown plus one, so a stored 0 reads as episode 1.
                holder2.tvTime.setText("观看至第" + (movie.getLastViewJi() + 1) + "集 " + percent + "%");
            } else {
                // A percent of 0 or below shows the "under 1%" text instead of a number.
                holder2.tvTime.setText("观看至第" + (movie.getLastViewJi() + 1) + "集 不足1%");
            }

            holder2.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode the tap toggles the flag on the model object. The checkbox
                    // is not changed directly; it picks up the new value on the redraw below.
                    if (isShow){

                        Log.d("TEST","TEST-----onClick1:" + movie.isSelect());

                        movie.setSelect(!movie.isSelect());

                        Log.d("TEST","TEST-----onClick2:" + movie.isSelect());
                        if (onSelectListener != null) {
                            // Only items of type 2 are counted, so header rows never add to the
                            // total. With three movies selected under two headers, the listener
                            // gets 3.
                            int count = 0;
                            for (HistoryMovie item:movies){
                                Log.d("TEST","TEST-----onClick2:" + movie.getType());
                                if (item.isSelect()&&item.getType()==2){
                                    count++;
                                }
                            }
                            onSelectListener.onSelect(count);
                        }
                        // Redraws the whole list so this row's checkbox shows the toggled state.
                        refreshData();
                    }else {
                        IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
                    }
                }
            });

            // Visibility is set on every bind because a recycled holder may carry the state of a
            // previous row.
            if (isShow){
                holder2.cbSelect.setVisibility(View.VISIBLE);
            }else {
                holder2.cbSelect.setVisibility(View.GONE);
            }

            if (isShow){
                holder2.cbSelect.setChecked(movie.isSelect());
            }

            // Theme 1 switches the row to a white background with black title text. Other values
            // leave the layout's own colours as they are.
            if (App.theme != 0){
                if(App.theme == 1){
                    holder2.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder2.tvTitle.setTextColor(Color.parseColor("#000000"));
                }
            }
        }else if(holder instanceof ViewHolderTime){
            ViewHolderTime holder1 = (ViewHolderTime)holder;
            // Header rows show the model's title as their text.
            holder1.tvTime.setText(movie.getTitle());

            if (App.theme != 0){
                if(App.theme == 1){
                    holder1.tvTime.setTextColor(Color.parseColor("#000000"));
                }
            }
        }

    }

    private void refreshData(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null == movies) {
            return 0;
        }
        return movies.size();
    }

    public Object getItem(int position) {
        return  movies.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        HistoryMovie movie = (HistoryMovie) getItem(position);
        // Type 1 maps to a header row, and every other type maps to a movie row, matching the two
        // layouts in onCreateViewHolder.
        if(movie.getType() == 1){
            return 1;
        }else{
            return 2;
        }

    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }



    /**
     * Holds the views of a movie row, looked up once when the holder is created.
     */
    static class ViewHolderData extends RecyclerView.ViewHolder {

        View itemview;
        RoundImageView ivImg;
        TextView tvTitle;
        TextView tvTime;
        CheckBox cbSelect;
        LinearLayout linearLayout;

        public ViewHolderData(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivImg = itemview.findViewById(R.id.iv_cover);
            tvTitle = itemview.findViewById(R.id.tv_name);
            tvTime = itemview.findViewById(R.id.tv_time);
            cbSelect = itemview.findViewById(R.id.cb_select);
            linearLayout = itemview.findViewById(R.id.ll_item_view_history);
        }
    }

    static class ViewHolderTime extends RecyclerView.ViewHolder {

        View itemview;
        TextView tvTime;

        public ViewHolderTime(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvTime = itemview.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives how many movie rows are currently selected.
     */
    public interface SelectListener{
        void onSelect(int count);
    }
}
