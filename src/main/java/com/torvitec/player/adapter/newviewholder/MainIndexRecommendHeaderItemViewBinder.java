/*
 * Binds the header row of the recommend index, which holds a search bar and a history icon. Each
 * bind installs click listeners that navigate through IntentManager using the Context captured
 * when the holder was created, so the bound MainIndexRecommendHeader item is never read. The
 * search container and its text view both open the search screen, while the history icon opens the
 * viewing-history list.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.MainIndexRecommendHeader;
import com.torvitec.player.util.IntentManager;
import me.drakeet.multitype.ItemViewBinder;

public class MainIndexRecommendHeaderItemViewBinder extends ItemViewBinder<MainIndexRecommendHeader, MainIndexRecommendHeaderItemViewBinder.MainRecommendHeaderViewHolder> {


    private OnHistoryClickListener historyClickListener;

    @Override
    protected MainRecommendHeaderViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_header, parent, false);
        return new MainRecommendHeaderViewHolder(root);
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder never keeps a handler from an
     * earlier row; the anonymous classes may capture holder because it is effectively final.
     */
    @Override
    protected void onBindViewHolder(MainRecommendHeaderViewHolder holder, final MainIndexRecommendHeader item) {
        holder.layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        // Setting a click listener makes the text view clickable, so it consumes its own taps;
        // giving it the same search action keeps a tap on the text and a tap elsewhere on the bar
        // equivalent.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        holder.ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ViewHistoryListActivity(holder.getContext());
            }
        });
    }

    public void setItemClickListener(OnHistoryClickListener listener) {
        this.historyClickListener = listener;
    }

    public interface OnHistoryClickListener {
        public void onHistoryClick();
    }

    /**
     * Resolves the search container, the history icon and the text view by id once, at creation,
     * for reuse on every bind.
     */
    public static class MainRecommendHeaderViewHolder extends BaseViewHolder {
        LinearLayout layoutSearch;
        ImageView ivHistory;
        TextView tvContent;

        public MainRecommendHeaderViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutSearch = (LinearLayout) itemView.findViewById(R.id.layout_search);
            ivHistory = (ImageView) itemView.findViewById(R.id.iv_history);
            // Found by the et_content id and cast to TextView, a cast that also accepts an
            // EditText because EditText subclasses TextView.
            tvContent = (TextView) itemView.findViewById(R.id.et_content);
        }
    }


}
