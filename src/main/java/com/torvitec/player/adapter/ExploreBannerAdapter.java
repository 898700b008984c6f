/*
 * Supplies pages for a looping, scaling banner pager: each page shows a banner image and title,
 * and tapping the image performs the action chosen by the banner's type. getView inflates a new
 * page view on each call, getRealCount reports the number of banners, and destroyItem removes a
 * page and clears Glide's memory cache.
 */
package com.torvitec.player.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.rollpager.LoopScalePagerAdapter;
import com.torvitec.player.widget.rollpager.RollScalePagerView;

import java.util.ArrayList;
import java.util.List;

public class ExploreBannerAdapter extends LoopScalePagerAdapter {
    /**
     * Starts empty so getView and getRealCount work before any list is given; the second
     * constructor replaces it with the caller's list.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();

    public ExploreBannerAdapter(RollScalePagerView rollPagerView, boolean canLoop) {
        super(rollPagerView);
    }

    public ExploreBannerAdapter(RollScalePagerView rollPagerView, List<HomeBanner> urlList) {
        this(rollPagerView, urlList.size() > 0);
        bannerList = urlList;
    }


    @Override
    public View getView(ViewGroup viewGroup, int i) {
        // Out-of-range requests get no view: with three banners, index 3 fails because 3 - 1 < 3.
        if (bannerList.size() == 0 || bannerList.size() - 1 < i) {
            return null;
        }
        final HomeBanner homeBanner = bannerList.get(i);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_explore_banner_item, viewGroup, false);
        ImageView iv = view.findViewById(R.id.iv_img);
        TextView tv = view.findViewById(R.id.tv_desc);
        // The placeholder depends on the theme, and the image is center-cropped to fill the view;
        // themes other than 0 and 1 load no image.
        if (App.theme==0) {
            GlideApp.with(viewGroup.getContext()).load(bannerList.get(i).getImg()).placeholder(R.drawable.icon_video_placeholder).centerCrop().into(iv);
        }else if(App.theme==1){
            GlideApp.with(viewGroup.getContext()).load(bannerList.get(i).getImg()).placeholder(R.drawable.bg_white_theme_placeholder).centerCrop().into(iv);
        }
        tv.setText(homeBanner.getTitle());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 to 3 each choose a destination; any other type makes the tap do nothing.
                switch (homeBanner.getType()) {
                    case 0:
                        //普通视频
                        IntentManager.start2VideoDetailActivity(App.getContext(), homeBanner.getVideoId());
                        break;
                    case 1:
                        //URL
                        IntentManager.start2WebviewActivity(App.getContext(), homeBanner.getTitle(), homeBanner.getUrl());
                        break;
                    case 2:
                        //跳到APP
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(homeBanner.getUrl()));
                        // The new-task flag is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(intent);
                        break;
                    case 3:
                        // The video id text is parsed as a long and turned back into text, so a
                        // non-numeric id throws NumberFormatException here.
                        IntentManager.start2ExplorerDetailActivity(App.getContext(), homeBanner.getTitle(),(Long.parseLong(homeBanner.getVideoId()))+"");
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

    /**
     * 移除item
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view == null) {
            return;
        }
        // Clears Glide's whole in-memory cache, not only this page's image, each time a page is
        // removed.
        GlideApp.get(container.getContext()).clearMemory();
        container.removeView(view);
    }
}
