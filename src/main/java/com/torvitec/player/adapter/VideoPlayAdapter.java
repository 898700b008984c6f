/*
 * Lists episode buttons for a video, limited to the first six VideoPlay entries, and tracks which
 * one is selected through each item's selected flag. Binding colors an entry blue when its flag is
 * 1 and dark grey otherwise. A tap passes the item to the registered OnButtonClickListener, clears
 * the flag on the previous selection, sets it on the tapped one and redraws all rows. Taps do
 * nothing while no listener is set.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.VideoPlay;

import java.util.List;

/**
 * 视频详情，集数列表的适配器
 */
public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.ViewHolder> {

    private Context context;
    private List<VideoPlay> plays;
    /**
     * Item selected by the most recent tap; it stays null until the first tap, and it is public so
     * callers can read or replace it.
     */
    public VideoPlay lastVideoPlay;
    private OnButtonClickListener onButtonClickListener;

    public VideoPlayAdapter(Context context, List<VideoPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    public List<VideoPlay> getPlays() {
        return plays;
    }

    /**
     * Replaces the list reference without notifying; the caller must call a notify method for the
     * new list to show.
     */
    public void setPlays(List<VideoPlay> plays) {
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        if (plays != null && plays.get(position) != null) {
            final VideoPlay videoPlay = plays.get(position);

            viewHolder.btnJi.setText(plays.get(position).getTitle());

            if (videoPlay.getSelected() == 1) {
                viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));

            } else {
                viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            viewHolder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        // The listener runs before the flags change, so during the call the old
                        // selection is still marked.
                        onButtonClickListener.onBtnClick(plays.get(position));
                        if (null != lastVideoPlay) {
                            lastVideoPlay.setSelected(0);
                        }
                        videoPlay.setSelected(1);
                        lastVideoPlay = videoPlay;
                        // A full refresh rebinds every row, which redraws the colors of both the
                        // old and the new selection.
                        notifyDataSetChanged();
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (plays == null) {
            return 0;
        }

        // Nine episodes show as 6 buttons; shorter lists show all of them.
        return plays.size() > 6 ? 6 : plays.size();
    }

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(VideoPlay videoFragment);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;

        public ViewHolder(View v) {
            super(v);
            btnJi = (TextView) v.findViewById(R.id.btn_ji);
        }
    }
}
