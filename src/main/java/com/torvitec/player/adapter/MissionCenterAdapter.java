/*
 * Lists mission-center tasks, one row per MissionBean, showing its name, description and coin
 * reward next to an action button. Only the button is clickable. It hands the row's bean to the
 * registered listener, which decides what doing the task means.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.MissionBean;

import java.util.List;

public class MissionCenterAdapter extends RecyclerView.Adapter<MissionCenterAdapter.ViewHolder> {
    private Context context;

    private List<MissionBean> beans;

    private OnItemClickListener onItemClickListener;

    public MissionCenterAdapter(Context context, List<MissionBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MissionBean missionBean = beans.get(position);
        if (beans == null) {
            return;
        }
        // The mission icon is hidden on every bind.
        holder.ivMission.setVisibility(View.GONE);
        holder.tvTitle.setText(missionBean.getTaskName());
        holder.tvDesc.setText(missionBean.getTaskDesc());
        // Reward text is a plus sign, the coin count, then a fixed per-item coin label. For
        // example, a coin value of 10 shows +10 followed by that label.
        holder.tvCount.setText("+" + missionBean.getCoin() + "肥波币/个");
        // Every row gets the same fixed button label, whatever the bean holds.
        holder.btnDo.setText("去完成");
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // missionBean is captured at bind time, so the callback receives the bean
                    // shown on the tapped row.
                    onItemClickListener.onItemClick(missionBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MissionBean missionBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivMission;
        TextView tvTitle, tvDesc, tvCount;
        Button btnDo;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivMission = itemview.findViewById(R.id.iv_mission);
            tvTitle = itemview.findViewById(R.id.tv_name);
            tvDesc = itemview.findViewById(R.id.tv_desc);
            tvCount = itemview.findViewById(R.id.tv_coin_count);
            btnDo = itemview.findViewById(R.id.btn_do);
        }
    }
}
