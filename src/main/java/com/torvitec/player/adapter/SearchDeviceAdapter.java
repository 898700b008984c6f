/*
 * Lists UPnP devices of type org.cybergarage.upnp.Device by their friendly names. A tap on a name
 * is reported to an optional OnItemClickListener with the device and its position. The list
 * reference is fixed at construction, so changes to the device list only appear when they are made
 * to that same list object and followed by a notify call.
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

import org.cybergarage.upnp.Device;

public class SearchDeviceAdapter extends RecyclerView.Adapter<SearchDeviceAdapter.ViewHolder> {

    private Context context;
    private List<Device> tabs;
    private OnItemClickListener itemClickListener;

    public SearchDeviceAdapter(Context context, List<Device> tabs){
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tv_device, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The device and position are captured at bind time for the click listener.
        final Device tab = tabs.get(position);
        if(tabs == null){
            return;
        }
        holder.tvTitle.setText(tab.getFriendlyName());
        // The listener is attached to the name view rather than to the row root.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(tab, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return tabs == null ? 0 : tabs.size();
    }


    /**
     * Holds the name view of item_tv_device.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTitle;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            tvTitle = (TextView) itemview.findViewById(R.id.tv_name);
        }
    }

    /**
     * The field is read at tap time, so the listener can be set after the rows are shown.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the tapped device and the position it was bound at.
     */
    public interface OnItemClickListener{
        void onItemClick(Device tab, int position);
    }
}
