/*
 * Shows a strip of dates with weekday labels. The entry whose full date string equals selectedDate
 * gets a dot and a white circle. The selection is held as a yyyy-MM-dd string that defaults to
 * today. A tap only reports the tapped date to the listener; the host then calls setSelectedDate
 * and refreshes to move the highlight.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.MainMovieDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainMovieDateAdapter extends RecyclerView.Adapter<MainMovieDateAdapter.ViewHolder> {
    private Context context;

    private List<MainMovieDate> dates;
    /**
     * Compared by exact string equality with MainMovieDate.getDate(), so both must use the same
     * format.
     */
    private String selectedDate;

    private OnItemClickListener itemClickListener;

    /**
     * Used only to build the default selection from the current date.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    public MainMovieDateAdapter(Context context, List<MainMovieDate> dates, String selectedDate) {
        this.context = context;
        this.dates = dates;
        this.selectedDate = selectedDate;
        // A null or empty selection falls back to today's date, formatted in the device's default
        // time zone.
        if (TextUtils.isEmpty(selectedDate)) {
            this.selectedDate = sf.format(new Date());
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Does not notify the adapter. The caller must refresh afterwards for the marker to move.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_date, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MainMovieDate md  = dates.get(position);
        if (md == null) {
            return;
        }
        // substring(5) drops the first five characters, which for a yyyy-MM-dd value are the year
        // and its dash, leaving month-day. A date string shorter than five characters throws here.
        holder.tvDate.setText(md.getDate().substring(5, md.getDate().length()));
        holder.tvWeek.setText(md.getWeek());

        // Both branches reset the dot, color and background, so a recycled row never keeps a stale
        // highlight.
        if (TextUtils.equals(md.getDate(), selectedDate)) {
            holder.viewDot.setVisibility(View.VISIBLE);
            holder.tvWeek.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            holder.tvWeek.setBackgroundResource(R.drawable.shape_circle_white_30dp);
        } else {
            holder.viewDot.setVisibility(View.INVISIBLE);
            holder.tvWeek.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvWeek.setBackground(null);
        }

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Passes the full date string, not the shortened label, so the value can be
                    // handed straight back to setSelectedDate.
                    itemClickListener.onItemClick(md.getDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dates == null) {
            return 0;
        } else {
            return dates.size();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String selectDate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;

        View viewDot;
        TextView tvDate, tvWeek;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            viewDot = itemview.findViewById(R.id.view_dot);
            tvDate = (TextView) itemview.findViewById(R.id.tv_date);
            tvWeek = (TextView) itemview.findViewById(R.id.tv_week);
        }
    }
}
