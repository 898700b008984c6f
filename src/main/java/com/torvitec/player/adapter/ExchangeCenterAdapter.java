/*
 * Lists exchangeable items as cards, each marked affordable or not by comparing its coin price
 * with a balance passed in at construction. Binding sets the icon, name, description and price
 * text, then picks the button label and background from that comparison. A button press reaches
 * the registered OnItemClickListener only for affordable items, so callers never receive an item
 * priced above the balance.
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

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.ExchangeCenterBean;

import java.util.List;

public class ExchangeCenterAdapter extends RecyclerView.Adapter<ExchangeCenterAdapter.ViewHolder> {
    private Context context;
    private List<ExchangeCenterBean> beans;
    private OnItemClickListener onItemClickListener;
    /**
     * Balance captured at construction; no method here changes it, so every row is judged against
     * this value.
     */
    private int coinCount;

    public ExchangeCenterAdapter(Context context, List<ExchangeCenterBean> beans,int coinCount) {
        this.context = context;
        this.beans = beans;
        this.coinCount=coinCount;
    }

    @NonNull
    @Override
    public ExchangeCenterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exchange_center, viewGroup, false);
        return new ExchangeCenterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeCenterAdapter.ViewHolder viewHolder, int i) {
        ExchangeCenterBean missionBean=beans.get(i);
        if (beans == null) {
            return;
        }
        // Every row gets the same icon, whatever the item.
        viewHolder.ivMission.setImageResource(R.drawable.icon_mission_one);
        viewHolder.tvTitle.setText(missionBean.getServiceName());
        viewHolder.tvDesc.setText(missionBean.getDesc());
        viewHolder.tvCount.setText(missionBean.getCoin()+"肥波币");
        // An item priced exactly at the balance counts as affordable: with a balance of 100, price
        // 100 gets the exchange label and background, price 101 the shortfall label and the
        // alternate background.
        if (missionBean.getCoin()<=coinCount){
            viewHolder.btnDo.setText("去兑换");
            viewHolder.btnDo.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feibo_coin_gomoney));
        }else{
            viewHolder.btnDo.setText("余额不足");
            viewHolder.btnDo.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feibo_coin_gomoney_no));
        }
        viewHolder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is repeated at click time against the same coinCount, so a press on a
                // shortfall button does nothing.
                if (missionBean.getCoin()<=coinCount) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(missionBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Holds each row's child views, looked up once per inflated item so binding does not search
     * the layout again; itemview keeps the row root.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMission;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvCount;
        Button btnDo;
        View itemview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemview = itemView;
            ivMission = itemView.findViewById(R.id.iv_mission);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvCount = itemView.findViewById(R.id.tv_coin_count);
            btnDo = itemView.findViewById(R.id.btn_do);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ExchangeCenterBean missionBean);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops
     * clicks from being delivered.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
