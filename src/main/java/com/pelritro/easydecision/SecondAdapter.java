package com.pelritro.easydecision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One grid cell per option; a tap on any cell reports its position.
 */
public class SecondAdapter extends RecyclerView.Adapter<SecondAdapter.ViewHolder> {
    private List<String> strings;
    private MyItemClickListener myItemClickListener;

    public SecondAdapter(List<String> strings) {
        this.strings = strings;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvItem.setText(strings.get(position));
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public interface MyItemClickListener {
        void onMyClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        ViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (myItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        myItemClickListener.onMyClick(pos);
                    }
                }
            });
        }
    }
}
