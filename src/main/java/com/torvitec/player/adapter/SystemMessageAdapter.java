/*
 * Shows system messages as rows of title, formatted creation time and body text. The list can be
 * replaced with setItems.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.SystemMessageBean;
import com.torvitec.player.util.DateUtil;

import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private List<SystemMessageBean> beans;
    private Context context;

    public SystemMessageAdapter(Context context, List<SystemMessageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the rows to change.
     */
    public void setItems(List<SystemMessageBean> items) {
        this.beans = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SystemMessageBean bean = beans.get(position);
        if (beans == null) {
            return;
        }
        holder.tvTitle.setText(bean.getTitle());
        // The Date constructor reads the creation time as milliseconds since the epoch, and
        // DateUtil formats it for display.
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(bean.getCreatetime())));
        holder.tvContent.setText(bean.getText());
        // The row gets a click listener with an empty body, so a tap on a message does nothing.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding is not requested in that case.
        return beans == null ? 0 : beans.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
