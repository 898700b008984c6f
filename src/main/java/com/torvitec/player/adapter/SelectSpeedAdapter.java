/*
 * Lists Speed options as text rows and marks the current one with a highlight color and a visible
 * bottom image. It uses the same row layout and click flow as the ratio list. A tap hands that
 * row's Speed to the registered listener, and the caller can then move the mark with
 * setCurrendPos. The options list is held by reference.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.Speed;

import java.util.List;

public class SelectSpeedAdapter extends RecyclerView.Adapter<SelectSpeedAdapter.ViewHolder> {
    private Context context;
    private List<Speed> speeds;
    /**
     * Zero-based index of the marked row. The default of 2 is always replaced by the constructor
     * argument.
     */
    private int currendPos = 2;
    private OnSpeedClickListener onSpeedClickListener;

    /**
     * Only stores the new index. Rows already on screen keep their old look until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setCurrendPos(int currendPos) {
        this.currendPos = currendPos;

    }

    public SelectSpeedAdapter(Context context, List<Speed> pictures, int currendPos) {
        this.context = context;
        this.speeds = pictures;
        this.currendPos = currendPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_speed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (speeds != null && speeds.get(position) != null) {
            final Speed speed = speeds.get(position);
            // Both the color and the bottom image are set in both branches, so a recycled row
            // never keeps the mark from another position.
            if (position == currendPos) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_E74347));
                holder.ivBgBottom.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                holder.ivBgBottom.setVisibility(View.GONE);
            }
            holder.tvName.setText(speed.getName());
            holder.tvName.setText(speeds.get(position).getName());
            // Passes the Speed captured at bind time. Without a listener the tap is ignored, and
            // it never changes currendPos by itself.
            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSpeedClickListener != null) {
                        onSpeedClickListener.onSpeedClick(speed);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return speeds == null ? 0 : speeds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView tvName;
        ImageView ivBgBottom;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = (View) view.findViewById(R.id.layout_content);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivBgBottom = (ImageView) view.findViewById(R.id.iv_background_bottom);
        }
    }


    public void setItemClickListener(OnSpeedClickListener listener) {
        this.onSpeedClickListener = listener;
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(Speed chapterBean);
    }
}
