/*
 * Lists upgrade notes, one string per row, each shown in a single text view.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;

import java.util.List;

public class UpgradeTextAdapter extends RecyclerView.Adapter<UpgradeTextAdapter.ViewHolder> {
    private List<String> tips;
    private Context context;

    public UpgradeTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.tips = items;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String beans = tips.get(position);
        if (tips == null) {
            return;
        }
        // The string is shown as it is; a null entry leaves the text view empty.
        holder.tvName.setText(beans);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs for it.
        return tips == null ? 0 : tips.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
