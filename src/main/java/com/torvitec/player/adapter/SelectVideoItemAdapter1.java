/*
 * Shows numbered episode buttons for VideoDetailPlay items, marking the selected one with a
 * highlight color and a playing icon. Single selection is kept through each item's selected flag
 * and the lastVideoPlay reference. A tap updates both and redraws the list before calling the
 * listener with the position and item. App.theme picks the text color of rows that are not
 * selected and, for theme 1, the button background.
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

public class SelectVideoItemAdapter1 extends RecyclerView.Adapter<SelectVideoItemAdapter1.ViewHolder> {


    private List<VideoDetailPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;
    /**
     * The last tapped item, whose flag is cleared on the next tap. It starts null, so the caller
     * should set it to any item that is flagged selected from the start.
     */
    public VideoDetailPlay lastVideoPlay;

    public SelectVideoItemAdapter1(Context context, List<VideoDetailPlay> videoBeans) {
        this.context = context;
        this.plays = videoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (plays != null && plays.get(position) != null) {
            final VideoDetailPlay videoPlay = plays.get(position);
            // The label comes from the list position, not from the item. Position 0 shows "1"
            // whatever episode data the item holds.
            holder.btnJi.setText(String.valueOf(position + 1));

            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_E74347));
                holder.ivPlaying.setVisibility(View.VISIBLE);
            } else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
                holder.ivPlaying.setVisibility(View.GONE);

                // Theme 0 keeps white, and theme 1 replaces it with black. Any other theme value
                // keeps the white set just above.
                if (App.theme == 0) {
                    holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
                } else if (App.theme == 1) {
                    holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
                }

            }


            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the title-based list, the selection moves and the rows refresh even
                    // when no listener is set. The listener runs last, so it already sees this
                    // item flagged.
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    notifyDataSetChanged();
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(position, plays.get(position));
                    }
                }
            });


            // Only theme 1 sets a background. Other themes leave whatever background the layout or
            // an earlier binding gave the button.
            if (App.theme == 1) {
                holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));
            }


        }
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;
        ImageView ivPlaying;


        public ViewHolder(View view) {
            super(view);
            btnJi = (TextView) view.findViewById(R.id.btn_ji);
            ivPlaying = (ImageView) view.findViewById(R.id.iv_playing);

        }
    }

    public void setItemClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int position, VideoDetailPlay videoDetailPlay);
    }
}
