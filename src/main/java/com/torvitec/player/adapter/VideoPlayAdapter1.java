/*
 * Lists every episode of a video as a button, marking the playing one through the selected flag on
 * its VideoDetailPlay item and remembering it in lastVideoPlay. A tap on an unselected button
 * notifies the OnButtonClickListener with the item and its position, moves the flag from the
 * previous selection to the tapped item and refreshes all rows. Callers can also set the selection
 * by position with setLastVideoPlay, which does not redraw, or with refreshPlay(int), which does
 * redraw and falls back to clearing the selection when the position fails. Colors follow
 * App.theme, and theme 1 also swaps the button background.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 视频详情，集数列表的适配器
 */
public class VideoPlayAdapter1 extends RecyclerView.Adapter<VideoPlayAdapter1.ViewHolder> {

    private Context context;
    private List<VideoDetailPlay> plays;
    public VideoDetailPlay lastVideoPlay;
    private OnButtonClickListener onButtonClickListener;

    public VideoPlayAdapter1(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    public List<VideoDetailPlay> getPlays() {
        return plays;
    }

    public void setPlays(List<VideoDetailPlay> plays) {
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
            final VideoDetailPlay videoPlay = plays.get(position);
            // A null or empty title shows the one-based position, so the item at index 0 reads
            // "1".
            if (!TextUtils.isEmpty(plays.get(position).getTitle())) {
                viewHolder.btnJi.setText(plays.get(position).getTitle());

            } else {
                viewHolder.btnJi.setText(String.valueOf(position + 1));
            }
            // Selected rows get red text, the playing icon and the button's selected state. Other
            // rows hide the icon, clear that state and use white text for theme 0 or black for
            // theme 1; any other theme keeps the previous text color.
            if (videoPlay.getSelected() == 1) {
                viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.color_E74347));
                viewHolder.ivPlaying.setVisibility(View.VISIBLE);
                viewHolder.btnJi.setSelected(true);
                //正在播放
            } else {
                viewHolder.ivPlaying.setVisibility(View.GONE);
                viewHolder.btnJi.setSelected(false);
                if (App.theme == 0) {
                    viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
                } else if (App.theme == 1) {
                    viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.black));

                }
            }
            viewHolder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        // Tapping the episode that is already selected skips the listener and the
                        // flag change, so only the refresh below runs.
                        if (videoPlay.getSelected() != 1) {
                            // The listener runs before the selection moves, so it still sees the
                            // old flags.
                            onButtonClickListener.onBtnClick(plays.get(position), position);
                            if (null != lastVideoPlay) {
                                lastVideoPlay.setSelected(0);
                            }
                            videoPlay.setSelected(1);
                            lastVideoPlay = videoPlay;
                            notifyDataSetChanged();
                        }
                    }
                    // Runs on every tap, including when no listener is set or the item was already
                    // selected.
                    notifyDataSetChanged();
                }
            });

        }
        // The white-theme background is applied even to rows whose item is null.
        if (App.theme == 0) {

        } else if (App.theme == 1) {
            viewHolder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));

        }

    }

    /**
     * Marks only the given position as selected and clears all the others without notifying; for a
     * list of three and position 1 the flags become 0, 1, 0. A position outside the list throws at
     * the first lookup, before any flag changes.
     */
    public void setLastVideoPlay(int position) {
        lastVideoPlay = plays.get(position);
        for (int i = 0; i < plays.size(); i++) {
            if (i == position) {
                plays.get(i).setSelected(1);
            } else {
                plays.get(i).setSelected(0);

            }
        }
    }

    @Override
    public int getItemCount() {
        // No six-item cap here, unlike VideoPlayAdapter.
        return plays == null ? 0 : plays.size();

    }

    /**
     * 刷新集数列表
     *
     * @param num 选中集数在列表中的位置
     */
    public void refreshPlay(int num) {
        // All flags are cleared before the chosen one is set. If plays is null, or num is out of
        // range, the exception sends control to the no-argument refresh. For a list of five and
        // num 7, every flag ends at 0 and lastVideoPlay keeps its old reference.
        try {
            for (VideoDetailPlay play : plays) {
                play.setSelected(0);
            }
            VideoDetailPlay play = plays.get(num);
            play.setSelected(1);
            lastVideoPlay = play;
            notifyDataSetChanged();
        } catch (Exception e) {
            refreshPlay();
        }

    }

    /**
     * Clears only the remembered selection's flag and redraws; lastVideoPlay itself still points
     * at that item afterwards.
     */
    public void refreshPlay() {
        if (null != lastVideoPlay) {
            lastVideoPlay.setSelected(0);

        }
        notifyDataSetChanged();

    }

    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        /**
         * position is the adapter index captured when the row was bound, the same list index that
         * setLastVideoPlay and refreshPlay(int) take.
         */
        void onBtnClick(VideoDetailPlay videoFragment, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;
        ImageView ivPlaying;

        public ViewHolder(View v) {
            super(v);
            btnJi = (TextView) v.findViewById(R.id.btn_ji);
            ivPlaying = (ImageView) v.findViewById(R.id.iv_playing);

        }
    }
}
