/*
 * Binds episodes to numbered buttons for the full-screen picker and keeps a single selection. A
 * tap clears the flag on the previously tapped item, sets it on the tapped one, redraws every row,
 * and reports the item and its position to the listener. The selection is held in each item's
 * selected flag, and lastVideoPlay tracks which item to clear next.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.VideoDetailPlay;

import java.util.List;

/**
 * @description 选集 全屏
 */

public class SelectVideoItemAdapterFullScreen extends RecyclerView.Adapter<SelectVideoItemAdapterFullScreen.ViewHolder> {
    private List<VideoDetailPlay> plays;
    /**
     * Starts null, so the first tap clears nothing. An item already flagged in the list stays
     * flagged unless the caller assigns it to this field.
     */
    public VideoDetailPlay lastVideoPlay;
    private Context context;
    private SelectVideoItemAdapterFullScreen.OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onBtnClickFullScreen(VideoDetailPlay videoPlay, int position);


    }
    public SelectVideoItemAdapterFullScreen(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectVideoItemAdapterFullScreen.ViewHolder holder, final int position) {
        if (plays == null || plays.get(position)==null
        ) {
            return;
        }
        final VideoDetailPlay videoPlay = plays.get(position);
        Log.d("TEST", "TEST-----onBindViewHolder----2:"+position);
        holder.btnJi.setText(String.valueOf(position + 1));

        // A flag of 1 turns the number red and shows the playing icon; any other value gives white
        // text and hides the icon.
        if (videoPlay.getSelected()==1) {//选中状态
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_E74347));
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            holder.imageView.setVisibility(View.GONE);
        }
        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastVideoPlay!=null) {
                    lastVideoPlay.setSelected(0);
                }

                videoPlay.setSelected(1);
                lastVideoPlay = videoPlay;
                // The whole list is redrawn because the old and new selections may be any two
                // rows.
                notifyDataSetChanged();
                if (onButtonClickListener != null) {
                    // position is the index captured when this row was bound.
                    onButtonClickListener.onBtnClickFullScreen(plays.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            imageView = itemView.findViewById(R.id.iv_playing);
        }
    }

    /**
     * Replaces the list without notifying the view, so the caller must call a notify method
     * afterwards for the rows to redraw.
     */
    public void updataSelect(List<VideoDetailPlay> videoPlays) {
        this.plays = videoPlays;
    }
}
