/*
 * Binds an Ad item in a multi-type list by loading the ad image into the cell. A tap on the image
 * opens the ad's URL in an external web view screen and then reports the click to the server. A
 * null item hides the cell's content layout instead. The report goes through the app's API service
 * on the schedulers from RxUtil, and its result is not used beyond printing an exception.
 */
package com.torvitec.player.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvitec.player.R;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.RxUtil;
import me.drakeet.multitype.ItemViewBinder;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;

/**
 * 首页发现页广告
 */
public class MainIndexExploreAdItemViewBinder extends ItemViewBinder<Ad, MainIndexExploreAdItemViewBinder.MainIndexRecommendNoticeViewHolder> {
    @Override
    protected MainIndexRecommendNoticeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MainIndexRecommendNoticeViewHolder(inflater.inflate(R.layout.item_main_index_explore_ad, parent, false));
    }

    @Override
    protected void onBindViewHolder(MainIndexRecommendNoticeViewHolder holder, Ad item) {
        // Visibility is set in both branches because the holder is reused, and a cell that last
        // showed a null item must be made visible again.
        if (item != null) {
            holder.layoutRoot.setVisibility(View.VISIBLE);
            Glide.with(holder.getContext())
                    .load(item.getAdImgUrl())
                    .into(holder.ivAd);
            holder.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad with no URL does nothing on tap and is not reported.
                    if (!TextUtils.isEmpty(item.getAdUrl())) {
                        IntentManager.start2OuterWebviewActivity(item.getAdUrl());
                        adClick(item.getId());
                    }
                }
            });
        } else {
            holder.layoutRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the ad id with fixed platform and version strings; the success and failure callbacks
     * are empty, so the caller gets no feedback.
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
            // layoutRoot is the view with id layout_content, not the item's root view.
            layoutRoot = itemView.findViewById(R.id.layout_content);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }
}
