/*
 * Shows episode buttons labelled with each VideoPlay's title, with single selection kept in two
 * places: the selected flag on each item and the lastVideoPlay reference. A tap reports the item
 * to the listener, clears the flag on the previously tapped item, sets it on this one and redraws
 * every row, so the highlight moves. The items in the caller's list are modified in place.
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

public class SelectVideoItemAdapter extends RecyclerView.Adapter<SelectVideoItemAdapter.ViewHolder> {

    private List<VideoPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;
    /**
     * The item selected by the most recent tap, used to clear its flag on the next tap. It starts
     * null, so an item already flagged in the data keeps its flag on the first tap unless the
     * caller sets this field to that item.
     */
    public VideoPlay lastVideoPlay;


    public SelectVideoItemAdapter(Context context, List<VideoPlay> videoBeans) {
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
            final VideoPlay videoPlay = plays.get(position);
            holder.btnJi.setText(plays.get(position).getTitle());

            // The color comes only from the item's own flag, so the highlight follows the data on
            // every rebind.
            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            } else {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_333333));
            }


            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole selection update runs only when a listener is set. The listener is
                    // called before the flags change, so during the callback the previous item is
                    // still flagged.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(plays.get(position));
                        if (lastVideoPlay != null) {
                            lastVideoPlay.setSelected(0);
                        }
                        videoPlay.setSelected(1);
                        lastVideoPlay = videoPlay;
                        // A full refresh is needed because two rows change at once: the old
                        // selection and the new one.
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
            btnJi = (TextView) view.findViewById(R.id.btn_ji);

        }
    }

    public void setItemClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(VideoPlay videoPlay);
    }
}
