/*
 * Supplies HomeBanner pages to a looping banner pager, each page an image with a caption. getView
 * inflates a page, loads the image and derives a type from the first five characters of the banner
 * URL. A tap then uses that type to open a video detail screen, an in-app web view, an external
 * browser or an album detail screen. The type is written back into the HomeBanner each time its
 * page is built, so it follows the URL, not any type the bean held before. getRealCount reports
 * the size of the banner list.
 */
package com.torvitec.player.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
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
import com.torvitec.player.widget.rollpager.LoopPagerAdapter;
import com.torvitec.player.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class MainIndexRecommendBannerAdapter extends LoopPagerAdapter {
    /**
     * Starts empty, so the first constructor gives a pager whose getRealCount is 0.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();


    public MainIndexRecommendBannerAdapter(RollPagerView viewPager, boolean noDataForShow) {
        super(viewPager);
    }

    public MainIndexRecommendBannerAdapter(RollPagerView viewPager, List<HomeBanner> bannerList) {
        this(viewPager, bannerList.size() > 0);
        this.bannerList = bannerList;
    }

    @Override
    public View getView(ViewGroup viewPager, int position) {
        // Positions past the end of the list, or any position when the list is empty, give no
        // view.
        if (bannerList.size() == 0 || bannerList.size() - 1 < position) return null;
        HomeBanner bean = bannerList.get(position);
        View view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.item_index_recommend_banner_item, viewPager, false);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        // centerCrop fills the image view and trims the overflow; the placeholder shows until the
        // image loads.
        GlideApp.with(viewPager.getContext())
                .load(bannerList.get(position).getImg())
                .placeholder(R.drawable.bg_movie_default_hor)
                .centerCrop()
                .into(ivImg);

        tvDesc.setText(bean.getTitle());

        // A null URL or one shorter than five characters gives type 2. For example "video..."
        // gives type 0, "album..." type 3, anything else type 2.
        String url = bean.getUrl() != null && bean.getUrl().length() >= 5 ? bean.getUrl().substring(0, 5) : "";
        if (url.equals("video")) {
            bean.setType(0);//视频详情
        } else if (url.equals("album")) {
            bean.setType(3);//专辑详情
        } else {
            bean.setType(2);//外部链接
        }

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0, 1 and 3 pass on the URL with its first eight characters dropped, so a
                // URL of length 20 hands on its last 12 characters.
                switch (bean.getType()) {
                    case 0:
                        //视频详情
                        IntentManager.start2VideoDetailActivity(
                                App.getContext(),
                                bean.getUrl().substring(8, bean.getUrl().length())
                        );
                        Log.e("MainIndexRecommendBannerAdapter", "fksloa" + bean.getUrl().substring(8, bean.getUrl().length()));
                        break;
                    case 1:
                        // 内部浏览
                        IntentManager.start2WebviewActivity(
                                App.getContext(),
                                bean.getTitle(),
                                bean.getUrl().substring(8, bean.getUrl().length())
                        );
                        break;
                    // The raw URL goes to the system as an ACTION_VIEW intent;
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an Activity.
                    case 2:
                        // 外部浏览器打开
                        if (bean.getUrl() == null) {
                            break;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData((Uri.parse(bean.getUrl())));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(intent);
                        break;
                    case 3:
                        Log.e("MainIndexRecommendBannerAdapter", "fksloa" + bean.getUrl().substring(8, bean.getUrl().length()));
                        IntentManager.start2ExplorerDetailActivity(
                                App.getContext(),
                                bean.getTitle(),
                                bean.getUrl().substring(8, bean.getUrl().length())

                        );
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // Number of banners held; zero for an empty list.
        return bannerList.size();
    }
}
