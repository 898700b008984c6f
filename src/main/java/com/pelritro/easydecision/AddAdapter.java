package com.pelritro.easydecision;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One editable row per option; typing writes straight into the list, so the list always holds
 * what the rows show.
 */
public class AddAdapter extends RecyclerView.Adapter<AddAdapter.ViewHolder> {
    private Context context;
    private List<String> strings;
    private MyItemClickListener myItemClickListener;

    public AddAdapter(Context context, List<String> strings) {
        this.context = context;
        this.strings = strings;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The watcher is off while the row is filled, so binding never writes into the list.
        holder.etItem.removeTextChangedListener(holder.watcher);
        holder.etItem.setText(strings.get(position));
        holder.etItem.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public interface MyItemClickListener {
        void onMyClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        EditText etItem;
        TextView tvDelete;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    strings.set(pos, s.toString());
                }
            }
        };

        ViewHolder(View itemView) {
            super(itemView);
            etItem = itemView.findViewById(R.id.et_item);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDelete.setOnClickListener(new View.OnClickListener() {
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
