/*
 * Lists coin records as plain rows, each showing a description, a formatted creation time and a
 * coin amount. The records come from the CoinList list passed to the constructor or to setItems.
 * Rows have no click handling.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.bean.CoinList;
import com.torvitec.player.util.DateUtil;

import java.util.Date;
import java.util.List;

public class WolongCoinAdapter extends RecyclerView.Adapter<WolongCoinAdapter.ViewHolder> {

    private Context context;
    private List<CoinList> beans;

    public WolongCoinAdapter(Context context, List<CoinList> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only swaps the list reference and sends no notification. Rows already drawn keep their old
     * content until the adapter is notified.
     */
    public void setItems(List<CoinList> beans) {
        this.beans = beans;
    }

     @Override
    public WolongCoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wolong_coin_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WolongCoinAdapter.ViewHolder holder, int position) {

        CoinList bean = beans.get(position);
        if(null == beans){
            return;
        }

        holder.tvTitle.setText(bean.getDescription());
        // The creation time is wrapped in a Date and turned into text by DateUtil.getFormatTime.
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(bean.getCreatetime())));
        // The coin amount is shown as a number with the coin unit appended.
        holder.tvCount.setText(String.valueOf(bean.getCoin()) + "肥波币");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (null == beans) {
            return 0;
        }
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;
        TextView tvTitle;
        TextView tvTime;
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvTitle = itemview.findViewById(R.id.tv_name);
            tvTime = itemview.findViewById(R.id.tv_time);
            tvCount = itemview.findViewById(R.id.tv_coin_count);
        }
    }
}
