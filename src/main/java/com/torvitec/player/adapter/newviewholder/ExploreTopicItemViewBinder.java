/*
 * Binds an ExploreTopicResult row to a horizontal list of topics. The holder caches the row's
 * views on creation. Each bind with a non-empty topic list gives the nested RecyclerView a new
 * horizontal LinearLayoutManager and a new ExploreTopicAdapter over the result's topics. The title
 * and more views are looked up but not filled here. When the list is null or empty nothing is
 * changed, so a recycled holder keeps showing its previous topics.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.ExploreTopicAdapter;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.ExploreTopic;
import com.torvitec.player.bean.ExploreTopicResult;
import me.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;

public class ExploreTopicItemViewBinder extends ItemViewBinder<ExploreTopicResult, ExploreTopicItemViewBinder.ExploreTopicItemViewHolder> {

    @Override
    protected ExploreTopicItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_topic, parent, false);
        ExploreTopicItemViewHolder holder = new ExploreTopicItemViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreTopicItemViewHolder holder, @NonNull ExploreTopicResult item) {
        // The cast requires getTopics to return an ArrayList or null; another List implementation
        // throws ClassCastException before the check below.
        ArrayList<ExploreTopic> topicList = (ArrayList<ExploreTopic>) item.getTopics();

        if (topicList != null && topicList.size() > 0) {

            // A new layout manager on every bind means the topic strip starts again from its first
            // item instead of keeping the scroll position of the item bound before.
            LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(manager);
            // item.getTopics() is the same list already held in topicList.
            ExploreTopicAdapter topicAdapter = new ExploreTopicAdapter(holder.getContext(), item.getTopics());
            holder.recyclerView.setAdapter(topicAdapter);
        }

    }

    public static class ExploreTopicItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        /**
         * Looks up the four views once when the row is inflated, so binds do not search the view
         * tree.
         */
        public ExploreTopicItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }
}
