/*
 * Shows a row of MovieType labels for one filter condition and keeps one label highlighted by the
 * selected field on each MovieType. Each label shows the type's title, or its 1-based position
 * when the title is empty. A tap first reports the condition and the tapped type to
 * OnButtonClickListener. It then moves the selected flag from lastType to the tapped type and
 * redraws every label.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.MovieType;

import java.util.List;

public class MovieTypeAdapter extends RecyclerView.Adapter<MovieTypeAdapter.ViewHolder> {

    private Context context;
    private List<MovieType> types;
    /**
     * Fixed at construction and passed back unchanged with every onBtnClick, together with the
     * tapped type.
     */
    private int condition;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Set only by taps. If the data arrives with a type already selected, the caller must assign
     * that type here first. Otherwise the first tap clears nothing, and both the old and the new
     * label stay highlighted.
     */
    public MovieType lastType;

    public MovieTypeAdapter(Context context, int condition, List<MovieType> types){
        this.context = context;
        this.types = types;
        this.condition = condition;
    }

    public List<MovieType> getTypes() {
        return types;
    }

    public void setTypes(List<MovieType> types) {
        this.types = types;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_movie_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Rows whose list or item is null are left unbound.
        if (types == null || types.get(position) == null) {
            return;
        }

        final MovieType type = types.get(position);

        if (!TextUtils.isEmpty(types.get(position).getTitle())) {
            holder.btnJi.setText(types.get(position).getTitle());
        } else {
            // A null or empty title falls back to position + 1, for example position 0 shows "1".
            holder.btnJi.setText(String.valueOf(position + 1));
        }

        // Only a selected value of exactly 1 is highlighted; any other value renders as normal.
        if (type.getSelected() == 1) {
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_moive_frist_type));
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnJi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Background, colour and weight are all reset because a recycled holder may come from
            // a highlighted row.
            holder.btnJi.setBackground(null);
            if (App.theme == 0) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_BBC2CB));
            } else if (App.theme == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_888796));
            }
            holder.btnJi.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing, not even move the highlight.
                if (onButtonClickListener != null) {
                    // Called before the selection moves, so the listener still sees the previous
                    // flags.
                    onButtonClickListener.onBtnClick(condition, types.get(position));
                    if (lastType != null) {
                        lastType.setSelected(0);
                    }
                    type.setSelected(1);
                    lastType = type;
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        public ViewHolder(View view) {
            super(view);
            // The inflated root itself is used as the TextView, so item_movie_type's root must be
            // a TextView or this cast fails.
            btnJi = (TextView) view;
        }
    }

    public void setItemClickListener(OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener{
        void onBtnClick(int condition, MovieType type);
    }
}
