/*
 * Binds a SearchHistoryHotBean row to a section title with an optional delete icon. The title text
 * comes from item.name; type 0 marks the history section and shows the icon, while any other type
 * hides it. A listener registered through setItemClickListener before binding is attached to the
 * icon and called with no arguments, so it receives neither the item nor the position.
 */
package com.torvitec.player.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.bean.SearchHistoryHotBean;
import me.drakeet.multitype.ItemViewBinder;

public class SearchTitleItemViewBinder extends ItemViewBinder<SearchHistoryHotBean, SearchTitleItemViewBinder.SearchTitleViewHolder> {

    private OnDelClickListener delClickListener;

    @Override
    protected SearchTitleViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_title, parent, false);
        return new SearchTitleViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(SearchTitleViewHolder holder, final SearchHistoryHotBean item) {
        // A null item leaves a recycled holder's title and icon exactly as an earlier bind set
        // them.
        if (item != null) {
            holder.tvTitle.setText(item.name);

            if (item.type == 0) {
                //历史
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                //热搜
                holder.ivDel.setVisibility(View.GONE);
            }
            // The listener is read at bind time, so if it is null when a row binds, the icon gets
            // no handler from this bind and any handler from an earlier bind stays in place.
            if (delClickListener != null)
                holder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delClickListener.onDelClick();
                    }
                });
        }

    }


    /**
     * This takes effect only for rows bound afterwards, since onBindViewHolder reads the field
     * only while binding.
     */
    public void setItemClickListener(OnDelClickListener listener) {
        this.delClickListener = listener;
    }

    public interface OnDelClickListener {
        public void onDelClick();
    }


    public static class SearchTitleViewHolder extends BaseViewHolder {
        View layoutRoot;
        TextView tvTitle;
        ImageView ivDel;

        public SearchTitleViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }
}
