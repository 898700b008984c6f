/*
 * Lists invited users as rows with a round avatar, a name, a formatted time and a fixed status
 * label. Each row is filled straight from the InviteListBean at its position, and no click
 * handling is attached.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.InviteListBean;
import com.torvitec.player.util.DateUtil;

import java.util.Date;
import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> {
    private Context context;
    private List<InviteListBean> beans;

    public InviteListAdapter(Context context, List<InviteListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InviteListBean bean = beans.get(position);
        if (beans == null) return;
        // circleCrop crops the loaded avatar to a circle; the placeholder shows until the load
        // ends.
        GlideApp.with(context)
                .load(bean.getImgurl())
                .placeholder(R.drawable.icon_default_header_bg)
                .circleCrop()
                .into(holder.imgView);
        holder.tvTitle.setText(bean.getName());
        // getDate is passed to java.util.Date, which reads it as milliseconds since the epoch, and
        // DateUtil then formats it.
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(bean.getDate())));
        // The label is the same for every row; Html.fromHtml turns the font tag into colored text.
        holder.tvState.setText(Html.fromHtml("<font color=\"#FF2C30\">邀请成功</font>"));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound in that case.
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        TextView tvTitle;
        TextView tvTime;
        TextView tvState;
        View itemview;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            imgView = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
