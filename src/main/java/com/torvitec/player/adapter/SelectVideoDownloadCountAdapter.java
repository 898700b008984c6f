/*
 * Lists download-count choices as text rows and colors the one that matches the current selection.
 * Matching is by text: the zero-based selectPos is turned into a label and compared with each
 * row's string. A tap reports only the row's position to the listener, and the adapter leaves
 * selectPos unchanged. The caller is expected to update the public selectPos and refresh the rows.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.util.MyLog;

import java.util.List;

/**
 * 下载
 */
public class SelectVideoDownloadCountAdapter extends RecyclerView.Adapter<SelectVideoDownloadCountAdapter.ViewHolder> {

    private List<String> counts;
    private Context context;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Zero-based and public, so callers set it directly. It is compared against row labels, not
     * against row positions.
     */
    public int selectPos = 0;


    public SelectVideoDownloadCountAdapter(Context context, int selectPos, List<String> counts) {
        this.context = context;
        this.counts = counts;
        this.selectPos = selectPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_download_count, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (counts != null && counts.get(position) != null) {
            String countpos = counts.get(position);
            // Logs every binding, so this output grows with scrolling.
            MyLog.d("TEST---selectPos:" + (selectPos + 1) + ";countpos:" + countpos);
            holder.tvDensity.setText(countpos);

            // The label is built as selectPos + 1 followed by "个". With selectPos 2 this gives
            // "3个", so only a row whose text is exactly "3个" is colored. The result does not
            // depend on where that row sits in the list.
            if (TextUtils.equals((selectPos + 1) + "个", countpos)) {
                holder.tvDensity.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            } else {
                holder.tvDensity.setTextColor(context.getResources().getColor(R.color.black));
            }

            // The position captured at bind time is passed on. Nothing in this class moves the
            // highlight after a tap.
            holder.tvDensity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBtnClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return counts == null ? 0 : counts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDensity;


        public ViewHolder(View view) {
            super(view);
            tvDensity = (TextView) view.findViewById(R.id.tv_density);

        }
    }

    public void setItemClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int position);
    }
}
