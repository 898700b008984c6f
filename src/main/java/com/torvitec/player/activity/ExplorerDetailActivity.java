/*
 * Shows one album: a header with a title and a share button, a fixed picture, name and
 * description, and a three-column grid of the album's videos. onCreate binds the views and reads
 * the album id, the name and an optional video list from the intent, then styles the header. If
 * the intent carried videos, the grid is filled at once; if not, the album is fetched by id, and
 * its title and video list replace the defaults. The share button sends a packaged drawable
 * through a send intent, and App.theme == 1 switches the header to a light style.
 */
package com.torvitec.player.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.adapter.ExploreAlbumMovieAdapter;
import com.torvitec.player.bean.AlbumMovieListBean;
import com.torvitec.player.bean.WolongCoinDetailBean;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExplorerDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_right2)
    ImageView ivRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.view_movie_list)
    RecyclerView viewMovieList;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_explore_detail)
    FrameLayout flExploreDetail;
    @BindView(R.id.rl_explore_detail_background)
    RelativeLayout rlExploreDetailBackground;
    private static List<WolongCoinDetailBean> beans;
    private String albumId, albumName;
    /**
     * Videos for the grid. It stays null unless the intent supplied them or the album request
     * succeeded, and onCreate uses that null to decide whether to fetch.
     */
    private ArrayList<AlbumMovieListBean.VideoListBean> movies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_detail);
        ButterKnife.bind(this);
        // handleIntent has to run before initUI, which reads albumName for the title, and before
        // the movies check below.
        handleIntent();
        initUI();
        initData();
        if (movies != null) {
            setData();
        } else {
            getMovies();
        }
    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing or empty name leaves the title blank until a non-empty album title arrives
        // from getMovies.
        if (TextUtils.isEmpty(albumName)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(albumName);
        }
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_share);
        // Theme overrides run last so that they replace the white title and header background set
        // just above.
        initThemeUi();
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            albumId = bundle.getString("albumId");
            albumName = bundle.getString("name");
            // IntentManager's "movies" forms hand the titles over (as HomeMovie): they are shown as they are.
            if (bundle.getSerializable("movies") != null) {
                // The extra is round-tripped through Gson JSON, so whatever Serializable list was
                // passed is rebuilt as VideoListBean objects by matching field names. Fields with
                // no counterpart are dropped, and missing ones keep their defaults.
                movies = new Gson().fromJson(new Gson().toJson(bundle.getSerializable("movies")),
                        new TypeToken<ArrayList<AlbumMovieListBean.VideoListBean>>() {
                        }.getType());
            }
        }
    }

    private void initData() {
        // The picture, name and description are fixed values, not taken from the intent or the
        // album response; circleCrop makes the picture round.
        GlideApp.with(this)
                .load("https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2347394988,3363611946&fm=58&bpow=500&bpoh=725")
                .circleCrop()
                .into(ivImage);
        tvName.setText("周星驰到底是个什么样的人");
        tvDesc.setText("周星驰是一个传奇人物,关于他本人有很多矛盾性,好多人对他的评价都很极端。当年有一段时间所有的娱乐头条都指向周");
    }

    private void getMovies() {
        HttpApiServiceProvider.getInstance().provideApiService().albumMovieList(albumId).compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
                    @Override
                    protected void onSuccess(AlbumMovieListBean albumMovieListBean, String msg) {
                        // The server title replaces the intent's name only when it is non-empty;
                        // the video list is taken as it is and handed to setData.
                        if (!TextUtils.isEmpty(albumMovieListBean.getAlbumTitle())) {
                            tvTitle.setText(albumMovieListBean.getAlbumTitle());
                        }
                        movies = (ArrayList<AlbumMovieListBean.VideoListBean>) albumMovieListBean.getVideoList();
                        setData();
                    }

                    @Override
                    protected void onFail(int code, String msg, AlbumMovieListBean data) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void setData() {
        // The grid has three columns. The decoration gets 2 and 1 converted through dip2px, plus
        // the same span count of 3, so changing the number of columns means changing both threes.
        // Each call adds one more decoration, and onCreate reaches setData once, either directly
        // or from the callback.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewMovieList.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 1), 3));
        viewMovieList.setLayoutManager(gridLayoutManager);
        viewMovieList.setAdapter(new ExploreAlbumMovieAdapter(this, movies));
    }

    @OnClick(R.id.iv_right2)
    public void onClickShare() {
        Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.share);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // setPackage limits the send to one app's activities, so the chooser lists only that app's
        // targets.
        shareIntent.setPackage("com.tencent.mm");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private void initThemeUi() {
        // Only theme value 1 changes anything; any other value keeps the white-on-background look
        // set up in initUI.
        if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            rlExploreDetailBackground.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
}
