/*
 * Binds an Ad item as the home banner. It loads the ad image and keeps animated GIFs looping, and
 * a tap opens the ad URL in an external web view screen and reports the click to the server.
 * Visibility is first set by whether the item is null, then overridden by the homeAdBanner value
 * in the app config, so the config has the last word. The background color then follows App.theme.
 * The click report goes through the app's API service with RxUtil schedulers, and its outcome is
 * only printed on exception.
 */
package com.torvitec.player.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.RxUtil;
import me.drakeet.multitype.ItemViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonElement;

/**
 * 首页推荐页Banner
 */
public class MainIndexRecommendAdItemViewBinder extends ItemViewBinder<Ad, MainIndexRecommendAdItemViewBinder.MainIndexRecommendNoticeViewHolder> {
    @Override
    protected MainIndexRecommendNoticeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MainIndexRecommendNoticeViewHolder(inflater.inflate(R.layout.item_main_index_recommend_ad, parent, false));
    }

    @Override
    protected void onBindViewHolder(MainIndexRecommendNoticeViewHolder holder, Ad item) {
        if (item != null) {
            holder.layoutRoot.setVisibility(View.VISIBLE);
            Log.e("MainIndexRecommendAdItemViewBinder", "fsijao" + item.getAdImgUrl());
            // The image is loaded through a raw RequestListener, so its callbacks receive whatever
            // resource type the load produces.
            Glide.with(holder.getContext())
                    .load(item.getAdImgUrl())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Setting a loop count makes an animated GIF repeat 99999 times
                            // instead of using the count stored in the file; returning false still
                            // lets Glide put the resource into ivAd.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                gifDrawable.setLoopCount(99999);
                                return false;
                            }

                            return false;
                        }
                    })
                    .into(holder.ivAd);
            holder.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an ad without a URL are ignored and not reported.
                    if (!TextUtils.isEmpty(item.getAdUrl())) {
                        IntentManager.start2OuterWebviewActivity(item.getAdUrl());
                        adClick(item.getId());
                    }
                }
            });
        } else {
            // This hidden state can be undone just below, because the config check also runs for
            // null items.
            holder.layoutRoot.setVisibility(View.GONE);
        }

            // A homeAdBanner of 0 hides the banner even for a valid ad; any other value shows it,
            // even when the item was null.
            if (App.getInstance().appConfig.getHomeAdBanner()==0){
                holder.layoutRoot.setVisibility(View.GONE);
            }else {
                holder.layoutRoot.setVisibility(View.VISIBLE);
            }
            // Theme values other than 0 and 1 leave the background as it was.
            if (App.theme==0){
                holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
            }else if (App.theme==1) {
                holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
            }
    }

    /**
     * Posts the ad id with fixed platform and version strings; the success and failure callbacks
     * are empty.
     */
    private void adClick(long adId) {
        HttpApiServiceProvider.getInstance().provideApiService()
                .bannerClick(adId, "android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                    }

                    @Override
                    protected void onFail(int statusCode, String msg, JsonElement data) {
                    }

                    @Override
                    protected void onException(Throwable ex) {
                        ex.printStackTrace();
                    }
                });
    }

    public static class MainIndexRecommendNoticeViewHolder extends BaseViewHolder {
        LinearLayout layoutRoot;
        ImageView ivAd;

        public MainIndexRecommendNoticeViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_content);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }
}
