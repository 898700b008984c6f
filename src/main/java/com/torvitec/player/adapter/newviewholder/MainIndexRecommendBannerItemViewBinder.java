/*
 * Binds a HomeBannerResult row of the recommend index list to an auto-playing banner carousel.
 * onCreateViewHolder inflates the banner layout once per holder, and onBindViewHolder builds a
 * fresh MainIndexRecommendBannerAdapter over the item's banners on every bind. It then wires that
 * adapter into the RollPagerView with a dot indicator and sets the timing. When the banner list is
 * null or empty nothing is touched, so a recycled holder keeps whatever pager state and background
 * it already had.
 */
package com.torvitec.player.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainIndexRecommendBannerAdapter;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeBannerResult;
import me.drakeet.multitype.ItemViewBinder;
import com.torvitec.player.widget.rollpager.IconExploreHintView;
import com.torvitec.player.widget.rollpager.RollPagerView;

import java.util.List;

public class MainIndexRecommendBannerItemViewBinder extends ItemViewBinder<HomeBannerResult, MainIndexRecommendBannerItemViewBinder.MainIndexRecommendBannerViewHolder> {

    MyOnTouchListener myOnTouchListener;
    private float lastX;
    private float lastY;

    @Override
    protected MainIndexRecommendBannerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_banner, parent, false);
        return new MainIndexRecommendBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MainIndexRecommendBannerViewHolder holder, HomeBannerResult item) {
        List<HomeBanner> list = item.getBanners();
        // Guarding against both null and empty keeps the pager from getting an adapter with no
        // pages; in that case the white background is not applied either.
        if (list != null && list.size() > 0) {
            MainIndexRecommendBannerAdapter bannerAdapter = new MainIndexRecommendBannerAdapter(holder.rollpageview, list);
            // The selected dot drawable is passed before the unselected one, matching the
            // indicator's constructor order.
            holder.rollpageview.setHintView(new IconExploreHintView(App.getContext(), R.drawable.icon_dot_selected_new, R.drawable.icon_dot_unselected_new));//使用自定义的样式
            holder.rollpageview.setAdapter(bannerAdapter);
            // Autoplay begins after a 5000 ms delay, and each page change then animates over 1000
            // ms.
            holder.rollpageview.startPlayDelay(5000);
            holder.rollpageview.setAnimationDurtion(1000);
            holder.frameLayout.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
        }
    }


    public void setMyOnTouchListener(MyOnTouchListener listener) {
        myOnTouchListener = listener;
    }

    public interface MyOnTouchListener {
        public void onTouch(MotionEvent ev);
    }

    /**
     * Looks up the pager and its framing layout once, when the holder is created, so each bind
     * reuses the same references.
     */
    public static class MainIndexRecommendBannerViewHolder extends BaseViewHolder {

        RollPagerView rollpageview;
        FrameLayout frameLayout;

        public MainIndexRecommendBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = (RollPagerView) itemView.findViewById(R.id.rollpageview);
            frameLayout = itemView.findViewById(R.id.fl_layout);
        }
    }


}
