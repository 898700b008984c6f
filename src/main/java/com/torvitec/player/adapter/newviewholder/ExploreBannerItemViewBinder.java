/*
 * Binds a HomeBannerResult row to an auto-scrolling banner pager. Each bind with a non-empty
 * banner list builds a new ExploreBannerAdapter over the pager and its banners, installs dot
 * indicators, and then starts delayed autoplay with a fixed transition length. When the list is
 * null or empty the pager is left as it was, so a recycled holder keeps its previous banners.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.ExploreBannerAdapter;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeBannerResult;
import me.drakeet.multitype.ItemViewBinder;
import com.torvitec.player.widget.rollpager.IconExploreHintView;
import com.torvitec.player.widget.rollpager.RollScalePagerView;

import java.util.List;

public class ExploreBannerItemViewBinder extends ItemViewBinder<HomeBannerResult, ExploreBannerItemViewBinder.ExploreBannerViewHolder> {
    @Override
    protected ExploreBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_banner, parent, false);
        ExploreBannerViewHolder holder = new ExploreBannerViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreBannerViewHolder holder, @NonNull HomeBannerResult item) {

        List<HomeBanner> mData = item.getBanners();

        if (mData != null && mData.size() > 0) {
            // 创建适配器
            ExploreBannerAdapter mAdapter = new ExploreBannerAdapter(holder.rollpageview, mData);

            holder.rollpageview.setHintView(new IconExploreHintView(App.getContext(), R.drawable.icon_dot_selected_new,
                    R.drawable.icon_dot_unselected_new));

            //设置适配器
            holder.rollpageview.setAdapter(mAdapter);
            // 延时开始播放
            holder.rollpageview.startPlayDelay(5000);
            //动画的持续时间(单位:ms)
            holder.rollpageview.setAnimationDurtion(1000);
        }
    }

    public static class ExploreBannerViewHolder extends BaseViewHolder {
        /**
         * Found once when the row is inflated and reused on every rebind.
         */
        RollScalePagerView rollpageview;

        public ExploreBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = itemView.findViewById(R.id.rollpageview);
        }
    }
}
