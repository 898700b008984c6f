/*
 * Supplies banner pages to a looping RollPagerView, one inflated image per real banner position.
 * Each image loads centre-cropped with a placeholder. A tap routes by the banner's type: video
 * detail, an in-app web page, or an external VIEW intent for the banner's url. getRealCount gives
 * the loop adapter the true banner count, and destroyItem removes the page from the container.
 */
package com.torvitec.player.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.rollpager.LoopPagerAdapter;
import com.torvitec.player.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends LoopPagerAdapter {

    private List<HomeBanner> bannerList = new ArrayList<>();

    public HomeBannerAdapter(RollPagerView viewPager, boolean isLooperEnable) {
        super(viewPager);
    }

    /**
     * The list must be non-null, because its size is read before it is stored.
     */
    public HomeBannerAdapter(RollPagerView viewPager, List<HomeBanner> bannerList) {
        this(viewPager, bannerList.size() > 0);
        this.bannerList = bannerList;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        // Guards against positions past the end. For example, with 3 banners, position 3 gives 3 -
        // 1 < 3, so it returns null. Every position returns null when the list is empty.
        if (bannerList.size() == 0 || (bannerList.size() - 1 < position)) {
            return null;
        }

        final HomeBanner banner = bannerList.get(position);

        View view = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.item_home_banner_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);

        GlideApp.with(container.getContext())
                .load(bannerList.get(position).getImg())
                .placeholder(R.drawable.icon_video_placeholder)
                .centerCrop()
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Banner types other than 0, 1 and 2 do nothing when tapped.
                switch (banner.getType()) {
                    case 0:
                        IntentManager.start2VideoDetailActivity(App.getContext(), banner.getVideoId());
                        break;
                    case 1:
                        IntentManager.start2WebviewActivity(App.getContext(), banner.getTitle(), banner.getUrl());
                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(banner.getUrl());
                        intent.setData(uri);
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(intent);
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public int getRealCount() {
        return bannerList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view == null) return;

        // This clears Glide's entire memory cache, not just this image, each time a page is
        // removed.
        GlideApp.get(container.getContext()).clearMemory();
        container.removeView(view);
    }
}
