/*
 * Works as a single-selection episode picker for the portrait layout, with text colours and
 * background chosen by theme. A tap clears the selected flag on the last tapped item, sets it on
 * the new one, redraws all rows and reports the position and item to the listener. lastVideoPlay
 * holds the item to clear next and starts null.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapterPortrait extends RecyclerView.Adapter<SelectVideoItemAdapterPortrait.ViewHolder> {
    private List<VideoDetailPlay> plays;
    public VideoDetailPlay lastVideoPlay;
    private Context context;
    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        /**
         * index is the position captured when the row was bound.
         */
        void onBtnClick(int index, VideoDetailPlay videoPlay);
    }

    public SelectVideoItemAdapterPortrait(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectVideoItemAdapterPortrait.ViewHolder holder, final int position) {
        // With a null list or entry, no text, colour or click handler is set, so the recycled row
        // keeps its previous ones. Only the theme background below still runs.
        if (plays != null && plays.get(position) != null) {
            final VideoDetailPlay videoPlay = plays.get(position);
            holder.btnJi.setText(String.valueOf(position + 1));

            if (videoPlay.getSelected() == 1) {//选中状态
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_E74347));
                holder.ivPlaying.setVisibility(View.VISIBLE);
            } else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
                holder.ivPlaying.setVisibility(View.GONE);
                // Unselected text is white for theme 0 and black for theme 1; other values keep
                // the white set above.
                if (App.theme == 0) {
                    holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
                } else if (App.theme == 1) {
                    holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item already flagged as selected in the initial list is not cleared here
                    // unless the caller has assigned it to lastVideoPlay.
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }

                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    // A full refresh is used, since the cleared row and the newly selected row can
                    // be anywhere in the list.
                    notifyDataSetChanged();
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(position, plays.get(position));
                    }
                }
            });
        }
        // Runs for every bound row regardless of the null checks above; theme 1 swaps the button
        // background.
        if (App.theme == 1) {
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));
        }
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
        ImageView ivPlaying;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
        }
    }
}
