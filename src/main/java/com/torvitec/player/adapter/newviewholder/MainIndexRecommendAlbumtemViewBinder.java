/*
 * Binds a NewHomeMovieAlbum row on the main index page. The row has a title with a "more" link to
 * the album's detail screen, an optional header banner built from the album's HomeBanner, a
 * three-column grid of the album's videos, and a change button that asks the grid's adapter for
 * other data. At bind time a type is written onto the banner from its URL prefix, and the header's
 * click handler reads that type back to pick a target. Colours follow the global App.theme value.
 */
package com.torvitec.player.adapter.newviewholder;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainIndexRecommendMovieAdapter;
import com.torvitec.player.adapter.viewholder.BaseViewHolder;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.NewHomeMovieAlbum;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.GlideRoundTransform;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;
import me.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;

public class MainIndexRecommendAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, MainIndexRecommendAlbumtemViewBinder.MainIndexMovieItemViewHolder> {

    /**
     * One field shared by every row this binder binds. It holds the adapter from the most recent
     * bind that had videos, and an empty row leaves it unchanged.
     */
    private MainIndexRecommendMovieAdapter movieAdapter;

    @Override
    protected MainIndexMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_album, parent, false);
        MainIndexMovieItemViewHolder holder = new MainIndexMovieItemViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull MainIndexMovieItemViewHolder holder, @NonNull NewHomeMovieAlbum item) {
        holder.tvTitle.setText(item.getAlbumTitle());
        // The cast requires getVideoList to return an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        ArrayList<HomeMovie> dataList = (ArrayList<HomeMovie>) item.getVideoList();

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album id becomes a string by concatenation, so an id of 42 is passed as
                // "42".
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), item.getAlbumId() + "");
            }
        });

        // The header and grid are only set up when the album has videos. An empty album skips the
        // theme colours, and its header, grid and change button action are cleared.
        if (dataList != null && dataList.size() != 0) {

            // getBanner's result is used without a null check, so an album with videos has to
            // carry a banner. A banner with a null title hides the header.
            HomeBanner banner = item.getBanner();
            if (banner.getTitle() != null) {
                holder.layoutItemHeader.setVisibility(View.VISIBLE);

                Log.d("TEST", "TEST-------11-holder.getContext():" + holder.getContext());
                if (App.theme == 0) {
                    GlideApp.with(holder.getContext()).load(banner.getImg()).placeholder(R.drawable.icon_video_placeholder).transforms(new GlideRoundTransform(holder.getContext(), 5)).into(holder.ivHeaderImage);
                } else if (App.theme == 1) {
                    GlideApp.with(holder.getContext()).load(banner.getImg()).placeholder(R.drawable.bg_white_theme_placeholder).transforms(new GlideRoundTransform(holder.getContext(), 5)).into(holder.ivHeaderImage);
                }

                // The progress text is hidden on every bind that shows a header.
                holder.tvHeaderProgress.setVisibility(View.GONE);
                // The title is non-null in this branch, so concatenating with "" just yields the
                // title itself.
                holder.tvAlbumText.setText(banner.getTitle() + "");

                // A null URL or one shorter than 5 characters gives type 2. The first five
                // characters pick the type: "video" gives 0, "album" gives 3, anything else gives
                // 2, which opens the full URL in an external view.
                String url = banner.getUrl();
                String sub = url != null && url.length() >= 5 ? url.substring(0, 5) : "";
                if (sub.equals("video")) {
                    banner.setType(0);
                } else if (sub.equals("album")) {
                    banner.setType(3);
                } else {
                    banner.setType(2);
                }

                holder.ivHeaderImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = banner.getType();
                        switch (type) {
                            case 0:
                                //视频详情页
                                IntentManager.start2VideoDetailActivity(App.getContext(), banner.getUrl().substring(8, banner.getUrl().length()));
                                break;
                            case 1:
                                //打开Web页
                                IntentManager.start2WebviewActivity(App.getContext(), banner.getTitle(), banner.getUrl().substring(8, banner.getUrl().length()));
                                break;
                            case 2:
                                // A null URL is also mapped to type 2 above, and this check keeps
                                // the view intent from being built without a URI.
                                if (banner.getUrl() == null) {
                                    break;
                                }
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(banner.getUrl());
                                intent.setData(uri);
                                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                                // started from the application context rather than from an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                App.getContext().startActivity(intent);
                                break;
                            case 3:
                                IntentManager.start2ExplorerDetailActivity(App.getContext(), banner.getTitle(), banner.getUrl().substring(8, banner.getUrl().length()));
                                break;
                        }
                    }
                });
            } else {
                holder.layoutItemHeader.setVisibility(View.GONE);
            }


            if (dataList != null && dataList.size() > 0) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
                // The decoration is added once per holder, so rebinding does not stack spacing.
                // The values are 8dp and 3dp in pixels, with a span count of 3 to match the grid.
                if (holder.recyclerView.getItemDecorationCount() == 0) {
                    holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(), 8), DisplayUtil.dip2px(holder.getContext(), 3), 3));
                }
                holder.recyclerView.setLayoutManager(gridLayoutManager);
                // Stored in the shared field, then copied into boundAdapter below for this row's
                // change listener.
                movieAdapter = new MainIndexRecommendMovieAdapter(holder.getContext(), dataList);
                holder.recyclerView.setAdapter(movieAdapter);
            }

            // 绑定本条目自己的适配器，避免作用到最后绑定的条目
            final MainIndexRecommendMovieAdapter boundAdapter = movieAdapter;
            holder.tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (boundAdapter != null) {
                        boundAdapter.changeData();
                    }
                }
            });
            // Colours are re-applied on each bind because holders are recycled. For a theme value
            // other than 0 or 1, the background and text colours stay as they were.
            if (App.theme == 0) {
                holder.layoutRoot.setBackgroundColor(App.getContext().getResources().getColor(R.color.color_main_black));
                holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.white));
                holder.tvMore.setTextColor(App.getContext().getResources().getColor(R.color.white));
            } else if (App.theme == 1) {
                holder.layoutRoot.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
                holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.black));
                holder.tvMore.setTextColor(App.getContext().getResources().getColor(R.color.color_1f1f1f));
            }
        } else {
            holder.layoutItemHeader.setVisibility(View.GONE);
            holder.recyclerView.setAdapter(null);
            holder.tvChange.setOnClickListener(null);
        }
    }


    /**
     * Looks up all twelve views once when the row is inflated, so binds do not search the view
     * tree.
     */
    public static class MainIndexMovieItemViewHolder extends BaseViewHolder {
        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        LinearLayout layoutItemHeader;
        RecyclerView recyclerView;
        ImageView ivHeaderImage;
        TextView tvAlbumText;
        TextView tvHeaderState;
        TextView tvHeaderProgress;
        TextView tvHeaderScore;
        TextView tvChange;

        public MainIndexMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            layoutItemHeader = itemView.findViewById(R.id.layout_item_header);
            recyclerView = itemView.findViewById(R.id.recycleView);
            ivHeaderImage = itemView.findViewById(R.id.iv_header_img);
            tvAlbumText = itemView.findViewById(R.id.tv_album_text);
            tvHeaderState = itemView.findViewById(R.id.tv_header_state);
            tvHeaderProgress = itemView.findViewById(R.id.tv_header_progress);
            tvHeaderScore = itemView.findViewById(R.id.tv_header_score);
            tvChange = itemView.findViewById(R.id.tv_change);
        }
    }
}
