/*
 * Shows MyMessageBean entries as rows with an icon, a title and a subtitle from
 * item_my_message_list. Every row opens the same system message list screen when tapped, so no
 * per-item data is passed on. The list is fixed at construction, since there is no setter and no
 * click listener to replace.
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
import com.torvitec.player.bean.MyMessageBean;
import com.torvitec.player.util.IntentManager;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

    private Context context;
    private List<MyMessageBean> beans;

    public MyMessageAdapter(Context context, List<MyMessageBean> beans){
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_message_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyMessageBean bean = beans.get(position);
        if(beans == null){
            return;
        }

        // getResId must be a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.ivIcon.setImageResource(bean.getResId());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSubTitle.setText(bean.getSubTitle());
        // The listener ignores the bean, so every row leads to the same destination.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2SystmeMessageListActivity(context);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Caches the icon, title and subtitle views of item_my_message_list.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivIcon = (ImageView) itemview.findViewById(R.id.iv_res);
            tvTitle = (TextView) itemview.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) itemview.findViewById(R.id.tv_sub_title);
        }
    }

}
