/*
 * Shows the recommended home page: a header with a search icon over a pull-to-refresh list that
 * mixes a banner carousel, an optional ad and movie albums in one MultiTypeAdapter. The first view
 * creation starts a chain of requests: banners, then the ad, then the first movie page. Each step
 * starts the next whether it succeeded, failed or threw, so the list order is banner, ad, albums.
 * Load-more appends later pages until the server marks the last one. Pull-to-refresh rebuilds the
 * list from the kept banner and ad plus a fresh first page. The shared items list is the adapter's
 * data, and each change to it is followed by notifyDataSetChanged.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainIndexRecommendAdItemViewBinder;
import com.torvitec.player.adapter.newviewholder.MainIndexRecommendAlbumtemViewBinder;
import com.torvitec.player.adapter.newviewholder.MainIndexRecommendBannerItemViewBinder;
import com.torvitec.player.adapter.viewholder.HomeAlbumtemViewBinder;
import com.torvitec.player.adapter.viewholder.HomeBannerItemViewBinder;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeBannerResult;
import com.torvitec.player.bean.HomeMovieAlbum;
import com.torvitec.player.bean.NewHomeMovieAlbum;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyRecyclerView;
import com.torvitec.player.widget.RefreshRecyclerView;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainIndexRecommendFragment extends BaseFragment {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_index_search)
    ImageView ivIndexSearch;
    @BindView(R.id.ll_index_header)
    RelativeLayout llIndexHeader;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;
    @BindView(R.id.ll_main_index_recommend)
    LinearLayout llMainIndexRecommend;

    private List<HomeBannerResult> recommendDatas = new ArrayList<>();
    private List<HomeBanner> banners = new ArrayList<>();
    private List<NewHomeMovieAlbum> albums = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private Items items;
    private HomeBannerItemViewBinder bannerHomeItemViewBinder;
    private HomeAlbumtemViewBinder albumtemViewBinder;
    private boolean isUserVisiable = false;
    /**
     * Taken from each getMovies reply. While it is true, load-more sends no request.
     */
    private boolean isLast = false;
    /**
     * Zero-based page index sent with each movie request. Load-more increments it, and a failed
     * getMovies steps it back.
     */
    private int page = 0;
    /**
     * Cached root view. onCreateView inflates and binds only while this is null, so a recreated
     * view reuses the same list and does not repeat the requests.
     */
    private View view;
    /**
     * The banner row and the ad are kept after the first load so that a refresh can put them back
     * at the top after clearing items.
     */
    private HomeBannerResult bannerResult;
    private Ad ad;
    MyOnBannerTouchListner myOnBannerTouchListner;

    public MainIndexRecommendFragment() {
    }

    public void setMyOnBannerTouchListner(MyOnBannerTouchListner myOnBannerTouchListner) {
        this.myOnBannerTouchListner = myOnBannerTouchListner;

    }

    public static MainIndexRecommendFragment newInstance() {
        MainIndexRecommendFragment fragment = new MainIndexRecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance. EventBus registration sits inside the same
        // branch, so it happens once, matching the single unregister in onDestroy.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_index_recommend, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            initUI();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isVisibleToUser);
        if (!isVisibleToUser) {
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initUI() {

        adapter = new MultiTypeAdapter();

        // A one-column GridLayoutManager lays the rows out as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rvMovie.setLayoutManager(manager);

        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging. For example, after pages 0 to 3 have loaded, a pull sets
                // page to 0 and isLast to false, so the next load-more asks for page 1.
                page = 0;
                isLast = false;
                refreshMovies();
            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No request is sent once the last page has been reported. Otherwise page moves
                // from 2 to 3, for example, and getMovies appends page 3.
                if (isLast) {
                    return;
                }
                page++;
                getMovies();
            }
        });

        MainIndexRecommendBannerItemViewBinder bannerHomeItemViewBinder = new MainIndexRecommendBannerItemViewBinder();
        // The Ad binder is registered only when the app config's home-ad flag is 1. If reading the
        // config throws, the error is printed and no Ad binder is registered.
        try {
            if (App.getInstance().getAppConfig().getHomeAdBanner() == 1) {
                adapter.register(Ad.class, new MainIndexRecommendAdItemViewBinder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.register(NewHomeMovieAlbum.class, new MainIndexRecommendAlbumtemViewBinder());
        // Each item class placed in items maps to exactly one binder registered above, and the
        // adapter picks the row layout by the item's class.
        adapter.register(HomeBannerResult.class, bannerHomeItemViewBinder);


        items = new Items();
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);

        // This is the same background choice as in onEventMainThread: theme 0 uses
        // color_main_black, theme 1 uses white, and any other value leaves the background unset.
        if (App.theme == 0) {
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }


        // Starts the banner, ad and movies request chain.
        getBanners();
    }


    /**
     * 获取首页轮播图数据
     */
    private void getBanners() {
        // An empty or missing banner list adds no row. Success, failure and exception all go on to
        // getAd, and a failure also shows the server message.
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .homeBanner("1.2.0", "android", "feibo")
                .compose(RxUtil.<List<HomeBanner>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<HomeBanner>>() {

                    @Override
                    protected void onSuccess(List<HomeBanner> result, String msg) {
                        if (result != null && result.size() > 0) {
                            bannerResult = new HomeBannerResult();
                            bannerResult.setBanners(result);
                            items.add(bannerResult);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getAd();
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg, List<HomeBanner> result) {
                        showToast(errMsg);
                        getAd();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        getAd();
                    }
                });
    }


    /**
     * 获取广告
     */
    private void getAd() {

        // An ad is added only when the config flag is 1 and the first element is non-null, and
        // only that first ad is used. It lands after the banner because this runs once getBanners
        // has finished. Every outcome continues with getMovies.
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .adBanner("home", "android", "1.2.0")
                .compose(RxUtil.<List<Ad>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {

                    @Override
                    protected void onSuccess(List<Ad> result, String msg) {
                        if (App.getInstance().getAppConfig().getHomeAdBanner() == 1) {
                            if (result != null && result.size() > 0 && result.get(0) != null) {
                                ad = result.get(0);
                                items.add(ad);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        getMovies();

                    }

                    @Override
                    protected void onFail(int errCode, String errMsg, List<Ad> result) {
                        getMovies();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        getMovies();
                    }
                });
    }

    /**
     * 首页电影
     */
    private void getMovies() {
        // Appends one page of albums at the end of items. isLast is taken from any non-null reply,
        // even one with no items. Both refreshComplete and loadMoreComplete are called, so
        // whichever indicator started this load stops.
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .homeMovie("1.2.0", "android", page, 5)
                .compose(RxUtil.<HomeMovieAlbum>netWorkSchedules())
                .subscribe(new ApiResultCallBack<HomeMovieAlbum>() {
                    @Override
                    protected void onSuccess(HomeMovieAlbum result, String msg) {
                        if (result != null) {
                            isLast = result.isLast();
                        }
                        if (result != null && result.getItems().size() > 0) {
                            items.addAll(result.getItems());

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg, HomeMovieAlbum result) {
                        // Rolling back keeps the failed page for the next try. If page 2 fails,
                        // page returns to 1 and the next load-more asks for 2 again; page 0 never
                        // drops below zero.
                        if (page > 0) {
                            page--;
                        }
                        showToast(errMsg);
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        if (page > 0) {
                            page--;
                        }
                        throwable.printStackTrace();
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }
                });

    }

    private void refreshMovies() {
        // Replaces the whole list instead of appending. items is cleared and refilled with the
        // kept banner and ad before the new page, so they stay at the top. isLast is not read from
        // this reply and stays false from onRefresh.
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .homeMovie("1.2.0", "android", page, 5)
                .compose(RxUtil.<HomeMovieAlbum>netWorkSchedules())
                .subscribe(new ApiResultCallBack<HomeMovieAlbum>() {
                    @Override
                    protected void onSuccess(HomeMovieAlbum result, String msg) {
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                        items.clear();
                        if (bannerResult!=null) {
                            items.add(bannerResult);
                        }
                        if (ad!=null) {
                            items.add(ad);
                        }
                        // As in getMovies, a reply without data adds no albums.
                        if (result != null) {
                            items.addAll(result.getItems());
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Page 0 is now the one shown, so the next load-more asks for page 1.
                        page = 0;
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg, HomeMovieAlbum result) {
                        // On failure or exception the current rows stay on screen, and only the
                        // refresh indicator is stopped.
                        rvMovie.refreshComplete();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        rvMovie.refreshComplete();
                        throwable.printStackTrace();
                    }
                });
    }


    @OnClick(R.id.iv_index_search)
    public void onViewClicked() {
        // Opens the search screen through IntentManager when the header's search icon is tapped.
        IntentManager.start2SearchActivity(getContext());
    }

    /**
     * Callback type for banner touches, taking the raw MotionEvent. An instance is stored by
     * setMyOnBannerTouchListner.
     */
    public interface MyOnBannerTouchListner {
        void myOnBannerTouch(MotionEvent event);
    }

    /**
     * Runs on the main thread. notifyDataSetChanged rebinds the visible rows under the new
     * App.theme, and then the root background is switched the same way as in initUI.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        adapter.notifyDataSetChanged();
        if (App.theme == 0) {
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        }
    }
}
