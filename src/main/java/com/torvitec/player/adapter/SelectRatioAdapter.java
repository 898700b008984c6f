/*
 * Lists Speed options as text rows and highlights the row whose index equals the current position
 * passed in at construction. A tap hands that row's Speed object to the registered listener. The
 * adapter never changes the highlighted index itself, so the caller must rebuild or re-create the
 * adapter to move the highlight. The options list is held by reference.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.Speed;

import java.util.List;

public class SelectRatioAdapter extends RecyclerView.Adapter<SelectRatioAdapter.ViewHolder> {
    private Context context;
    private List<Speed> speeds;
    /**
     * Index of the highlighted row. The default of 2 applies only until the constructor overwrites
     * it with the caller's value.
     */
    private int currendPos = 2;
    private OnSpeedClickListener onSpeedClickListener;

    public SelectRatioAdapter(Context context, List<Speed> pictures, int currendPos) {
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
            // The match is by index, not by Speed value, so reordering the list moves the
            // highlight to whichever option now sits at that index.
            if (position == currendPos) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_E74347));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.tvName.setText(speed.getName());
            holder.tvName.setText(speeds.get(position).getName());
            // The Speed captured at bind time is the one passed on. Nothing happens on a tap until
            // setItemClickListener has stored a listener.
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
        // A null list is treated as empty.
        return speeds == null ? 0 : speeds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView tvName;
        public ViewHolder(View view) {
            super(view);
            layoutRoot = (View) view.findViewById(R.id.layout_content);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public void setItemClickListener(OnSpeedClickListener listener) {
        this.onSpeedClickListener = listener;
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(Speed speed);
    }
}
