/*
 * Binds a HomeBannerResult row of the home list to an auto-scrolling RollPagerView. Each bind with
 * a non-empty banner list creates a HomeBannerAdapter over the pager and the list, selects the
 * pager's default indicator and attaches the adapter. It then starts autoplay after 5000 ms with
 * 1000 ms page animations. A null or empty list leaves the pager exactly as it was.
 */
package com.torvitec.player.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvitec.player.R;
import com.torvitec.player.adapter.HomeBannerAdapter;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeBannerResult;
import me.drakeet.multitype.ItemViewBinder;
import com.torvitec.player.widget.rollpager.RollPagerView;

import java.util.List;

public class HomeBannerItemViewBinder extends ItemViewBinder<HomeBannerResult, HomeBannerItemViewBinder.HomeBannerViewHolder> {

    @Override
    protected HomeBannerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        return new HomeBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(HomeBannerViewHolder holder, final HomeBannerResult item) {
        List<HomeBanner> list = item.getBanners();
        if (list != null && list.size() > 0) {
            // The adapter receives this holder's pager as well as the list, so a new one is built
            // on each bind rather than shared between rows.
            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(holder.rollpageview, list);
            holder.rollpageview.setDefaultHintView();//使用默认样式
            holder.rollpageview.setAdapter(bannerAdapter);
            holder.rollpageview.startPlayDelay(5000);
            holder.rollpageview.setAnimationDurtion(1000);
        }

    }


    public static class HomeBannerViewHolder extends BaseViewHolder {

        RollPagerView rollpageview;

        public HomeBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = (RollPagerView) itemView.findViewById(R.id.rollpageview);
        }
    }
}
