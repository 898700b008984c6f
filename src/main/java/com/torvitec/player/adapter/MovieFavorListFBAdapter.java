/*
 * Shows FavorMovie entries where type 1 items are header rows and all other items are movie rows
 * with a cover, title and checkbox. getItemViewType maps each item's type to view type 1 or 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it according to the
 * holder's class. In select mode a movie-row tap flips that item's select flag, counts the
 * selected items of type 2, reports the count to SelectListener and redraws every row. Outside
 * select mode the same tap opens the video detail screen. Selection state lives on the FavorMovie
 * objects themselves.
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
import com.torvitec.player.model.FavorMovie;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class MovieFavorListFBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FavorMovie> movies;
    private boolean isShow;

    /**
     * Receives the number of selected items after each movie-row tap in select mode. Only items
     * whose type is exactly 2 are counted.
     */
    public interface SelectListener {
        public void onSelect(int count);
    }

    /**
     * Optional. When it is null, a tap in select mode only flips the flag and redraws.
     */
    SelectListener onSelectListener;

    //设置回调监听
    public void setOnSelectListener(SelectListener listener) {
        this.onSelectListener = listener;
    }


    public MovieFavorListFBAdapter(Context context, List<FavorMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Rebinds every row so checkbox visibility and tap behaviour switch together.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:" + isShow);
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than 1 becomes view type 2, so for example type 0 or 3 renders as a
        // movie row.
        if (((FavorMovie)getItem(position)).getType() == 1){
            return 1;
        }
        else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        // The holder stays null only for a view type other than 1 or 2, and getItemViewType
        // returns only those two values.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_history_movie_time, parent, false);
            holder = new ViewHolderTime(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_history, parent, false);
            holder = new ViewHolderData(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FavorMovie movie = movies.get(position);
        if (movies == null) {
            return;
        }
        // The holder's class matches the view type chosen in getItemViewType, so the same item
        // always reaches the same branch.
        if (holder instanceof ViewHolderData) {
            ViewHolderData holder3 = (ViewHolderData) holder;
            // A 9dp corner radius converted to pixels for the current screen density.
            holder3.ivImg.setRadius(DisplayUtil.dip2px(context, 9));
            Glide.with(context).load(movie.getImgUrl()).into(holder3.ivImg);


            // 以下信息未使用
            long percent = 0;
            // A total of 0 is bumped to 1 so the division cannot throw. Otherwise, for example, a
            // last view time of 30 and a total of 120 give 30*100/120 = 25.
            if (movies.get(position).getTotalTime() == 0) {
                percent = movies.get(position).getLastViewTime() * 100L / (movies.get(position).getTotalTime()+1);
            } else {
                percent = movies.get(position).getLastViewTime() * 100L / movies.get(position).getTotalTime();
            }

            holder3.tvTitle.setText(movie.getTitle());
            // The listener captures this row's movie and checks isShow when tapped.
            holder3.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShow) {
                        Log.d("TEST", "TEST-----onClick1:" + movie.isSelect());
                        movie.setSelect(!movie.isSelect());//反转选中状态
                        Log.d("TEST", "TEST-----onClick2:" + movie.isSelect());
                        if (onSelectListener != null) {
                            // Recounts over the whole list on each tap instead of keeping a
                            // running total. For example, two selected movie rows plus a selected
                            // header report 2.
                            int i = 0;
                            for (FavorMovie item : movies) {
                                Log.d("TEST", "TEST-----onClick2:" + movie.getType());
                                if (item.isSelect() && item.getType() == 2) {
                                    i++;
                                }
                            }
                            onSelectListener.onSelect(i);

                        }

                        // Rebinds every row so the checkbox reflects the flipped flag.
                        refreshData();

                    } else {
                        IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
                    }
                }
            });

            if (isShow) {  // 显示多选框
                holder3.cbSelect.setVisibility(View.VISIBLE);
            } else {
                holder3.cbSelect.setVisibility(View.GONE);
            }

            if (isShow) {  // 显示多选框，再设置选中状态
                holder3.cbSelect.setChecked(movie.isSelect());
            }

            // Movie rows get a white background and black title whatever App.theme is, while
            // header rows follow the theme.
            holder3.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder3.tvTitle.setTextColor(Color.parseColor("#000000"));

        } else if (holder instanceof ViewHolderTime) {
            ViewHolderTime holder2 = (ViewHolderTime) holder;
            // Header rows show the item's title field as their text.
            holder2.tvTime.setText(movie.getTitle());
            if (App.theme == 0) {
                //nothing to do
            } else if (App.theme == 1) {
                holder2.tvTime.setTextColor(Color.parseColor("#000000"));  //黑色
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Returns Object, so callers such as getItemViewType cast it back to FavorMovie.
     */
    public Object getItem(int position) {
        return movies.get(position);
    }

    /**
     * The id is simply the position, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Holds the single text view of the item_history_movie_time header layout.
     */
    static class ViewHolderTime extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTime;

        public ViewHolderTime(View itemview) {
            super(itemview);
            this.itemview = itemview;
            tvTime = (TextView) itemview.findViewById(R.id.tv_time);
        }
    }

    /**
     * Caches the views of item_view_history. tvTime is looked up here but is not filled during
     * binding.
     */
    static class ViewHolderData extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvTitle;
        TextView tvTime;
        CheckBox cbSelect;
        LinearLayout linearLayout;

        public ViewHolderData(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivImg = (RoundImageView) itemview.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemview.findViewById(R.id.tv_name);
            tvTime = (TextView) itemview.findViewById(R.id.tv_time);
            cbSelect = (CheckBox) itemview.findViewById(R.id.cb_select);
            linearLayout = (LinearLayout) this.itemview.findViewById(R.id.ll_item_view_history);
        }
    }
}
