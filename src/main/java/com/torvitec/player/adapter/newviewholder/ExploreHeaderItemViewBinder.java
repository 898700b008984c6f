/*
 * Binds the explore screen's header row. Its search icon opens the search screen, and its bar
 * background and icon follow the global App.theme value. The ExploreHeader item's contents are not
 * read. Each bind only wires the click and re-applies the theme, because recycled holders keep
 * their earlier colours.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.ExploreHeader;
import com.torvitec.player.util.IntentManager;
import me.drakeet.multitype.ItemViewBinder;
import com.bumptech.glide.Glide;

public class ExploreHeaderItemViewBinder extends ItemViewBinder<ExploreHeader, ExploreHeaderItemViewBinder.ExploreHeaderViewHolder> {

    /**
     * Null until setItemClickListener supplies a listener.
     */
    private OnDelClickListener delClickListener;

    @Override
    protected ExploreHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_explore_header, parent, false);

        ExploreHeaderViewHolder exploreHeaderViewHolder = new ExploreHeaderViewHolder(root);
        return exploreHeaderViewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreHeaderViewHolder holder, @NonNull ExploreHeader item) {

        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts search with the context of the row's view.
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });

        // Theme 0 gives the main black background with icon_main_search, and theme 1 a white
        // background with icon_white_theme_search. Any other value changes neither. Glide loads
        // the resource drawable into the icon and replaces any earlier request on that view.
        if (App.theme == 0) {
            holder.layoutSearch.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
            Glide.with(holder.getContext()).load(holder.getContext().getResources().getDrawable(R.drawable.icon_main_search)).into(holder.ivSearch);
        } else if (App.theme == 1) {
            holder.layoutSearch.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
            Glide.with(holder.getContext()).load(holder.getContext().getResources().getDrawable(R.drawable.icon_white_theme_search)).into(holder.ivSearch);
        }
    }

    public static class ExploreHeaderViewHolder extends BaseViewHolder {

        LinearLayout layoutSearch;
        ImageView ivHistory;
        TextView tvContent;
        ImageView ivSearch;
        /**
         * Despite its name, this is a TextView found by tv_explore_header.
         */
        TextView ivLogo;

        public ExploreHeaderViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutSearch = itemView.findViewById(R.id.ll_explore_header);
            ivHistory = itemView.findViewById(R.id.iv_history);
            tvContent = itemView.findViewById(R.id.et_content);
            ivSearch = itemView.findViewById(R.id.iv_search);
            ivLogo = itemView.findViewById(R.id.tv_explore_header);
        }
    }

    /**
     * Callback with no arguments; an instance is stored in delClickListener.
     */
    public interface OnDelClickListener {
        void onDelClick();
    }

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setItemClickListener(OnDelClickListener listener) {
        this.delClickListener = listener;
    }
}
