/*
 * Shows MyMenu entries as icon-and-name rows built from item_my_menu. A row tap is forwarded to an
 * optional OnItemClickListener together with that menu and its position. The adapter keeps no
 * selection or other state, so what each entry does is decided entirely by the listener.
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
import com.torvitec.player.bean.MyMenu;

import java.util.List;

public class MyMenuAdapter extends RecyclerView.Adapter<MyMenuAdapter.ViewHolder> {

    private Context context;
    private List<MyMenu> menus;
    private OnItemClickListener itemClickListener;

    public MyMenuAdapter (Context context, List<MyMenu> menus){
        this.context = context;
        this.menus = menus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_menu, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMenu menu = menus.get(position);
        if(menus == null){
            return;
        }
        // getIconRes must return a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.ivIcon.setImageResource(menu.getIconRes());
        holder.tvName.setText(menu.getName());
        // The listener captures the bound position and looks the menu up again by that index when
        // tapped.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(menus.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return menus == null ? 0 : menus.size();
    }


    /**
     * Caches the icon and name views of item_my_menu.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            ivIcon = (ImageView) itemview.findViewById(R.id.iv_res);
            tvName = (TextView) itemview.findViewById(R.id.tv_name);
        }
    }

    /**
     * The field is read at tap time, so the listener can be set before or after the rows are
     * shown.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the tapped menu and its adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(MyMenu menu, int position);
    }
}
