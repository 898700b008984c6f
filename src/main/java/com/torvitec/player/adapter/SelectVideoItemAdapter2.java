/*
 * Shows episode buttons for VideoDetailPlay items, labelled from each item's episode number, with
 * single selection kept through the selected flags and lastVideoPlay. A tap reports the item
 * through onBtnClickFullScreen and then moves the selection and redraws every row. Taps are
 * ignored until a listener is set. The items in the caller's list are modified in place.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapter2 extends RecyclerView.Adapter<SelectVideoItemAdapter2.ViewHolder> {



    private List<VideoDetailPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;
    public VideoDetailPlay lastVideoPlay;

    public SelectVideoItemAdapter2(Context context, List<VideoDetailPlay> videoBeans) {
        this.context = context;
        this.plays = videoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (plays != null && plays.get(position) != null) {
            final VideoDetailPlay videoPlay = plays.get(position);
            // Logs every binding with its position.
            Log.d("TEST","TEST-----onBindViewHolder----1:"+position);
            // Episode numbers are shown 1-based. An item with episode 0 shows "1", whatever its
            // position in the list.
            holder.btnJi.setText(String.valueOf(plays.get(position).getEpisode() + 1));

            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            } else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
            }


            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClickListener != null) {
                        // The callback comes before the flag change, so the previously selected
                        // item is still flagged while the listener runs.
                        onButtonClickListener.onBtnClickFullScreen(plays.get(position));
                        // lastVideoPlay starts null, so an item flagged selected in the data
                        // before the first tap keeps its flag unless the caller sets this public
                        // field.
                        if (lastVideoPlay != null) {
                            lastVideoPlay.setSelected(0);
                        }
                        videoPlay.setSelected(1);
                        lastVideoPlay = videoPlay;
                        notifyDataSetChanged();
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;

        public ViewHolder(View view) {
            super(view);
            // The inflated root view itself must be a TextView, because it is cast directly and no
            // child view is looked up.
            btnJi = (TextView) view;

        }
    }

    public void setItemClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onBtnClickFullScreen(VideoDetailPlay videoDetailPlay);
    }
}
