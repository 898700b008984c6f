/*
 * Drives the explore feed: a refreshable, paged list whose items are a header, an optional banner
 * group, an optional ad and then movie albums. Loading is chained, since getBanners calls getAd
 * and getAd calls getMovies, and each step moves on after success, failure or exception, so the
 * items appear in that order. Load-more requests the next page until the server reports the last
 * page. Pull-to-refresh rebuilds the list from the cached header, banner and ad plus page 0. The
 * root view is inflated once and reused, and a ChangeThemeEvent re-colours the background.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainIndexExploreAdItemViewBinder;
import com.torvitec.player.adapter.newviewholder.ExploreAlbumtemViewBinderNew;
import com.torvitec.player.adapter.newviewholder.ExploreBannerItemViewBinder;
import com.torvitec.player.adapter.newviewholder.ExploreHeaderItemViewBinder;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.bean.ExploreHeader;
import com.torvitec.player.bean.ExploreResult;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeBannerResult;
import com.torvitec.player.bean.HomeMovieAlbum;
import com.torvitec.player.bean.NewExploreMovieAlbum;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyRecyclerView;
import com.torvitec.player.widget.RefreshRecyclerView;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainExploreFragment extends BaseFragment {

    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;
    private MultiTypeAdapter adapter;
    private Items items;
    private List<HomeBannerResult> recommendDatas = new ArrayList<>();
    private List<HomeBanner> banners = new ArrayList<>();
    private List<HomeMovieAlbum> albums = new ArrayList<>();
    /**
     * Banner group added to items; refresh adds it again, so banners stay after a reload without a
     * new request.
     */
    private HomeBannerResult bannerResult;
    /**
     * Cached root view; once set, later onCreateView calls skip inflation and setup.
     */
    private View view;
    @BindView(R.id.ll_main_explore)
    LinearLayout llMainExplore;
    private boolean isUserVisiable=false;
    /**
     * First ad from the ad response, kept so refresh can insert it again.
     */
    private Ad ad;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Header item created once in initHeaderData and added first again on every refresh.
     */
    private ExploreHeader exploreHeader;

    public static MainExploreFragment newInstance() {
        MainExploreFragment fragment = new MainExploreFragment();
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
        // On later view creations the same view is returned, so binding, event bus registration
        // and initUI run once per fragment instance, matching the unregister in onDestroy.
        if (view == null) {
            // Inflated with a null parent, so the root element's layout params are not resolved
            // against a container.
            view = inflater.inflate(R.layout.fragment_main_explore, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);

            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisiable) {
        super.setUserVisibleHint(isUserVisiable);
        this.isUserVisiable = isUserVisiable;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isUserVisiable);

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
        // Paired with the one-time registration in onCreateView rather than with the view
        // lifecycle.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Zero-based page index sent to the movie endpoint; load-more advances it, refresh resets it,
     * and a failed load rolls it back.
     */
    private int page = 0;
    /**
     * Number of albums requested per page.
     */
    private static final int pageSize=5;
    private void initUI() {
        adapter = new MultiTypeAdapter();
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rvMovie.setLayoutManager(manager);
        // Refresh resets paging to page 0; refreshMovies fetches that page itself instead of going
        // through getMovies.
        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad=false;
                page=0;
                refreshMovies();
            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the server has flagged the last page, load-more only ends the loading state
                // and sends no request.
                if (isLast){
                    rvMovie.loadMoreComplete();
                }else {
                    // The page is advanced before the request, and getMovies steps it back if the
                    // call fails: page 2 failing returns to 1, so the next load-more asks for 2
                    // again.
                    page++;
                    getMovies();
                }

            }
        });
        // Each item class maps to its own view binder; an item of any other class added to items
        // has no binder registered.
        adapter.register(ExploreHeader.class, new ExploreHeaderItemViewBinder());
        adapter.register(HomeBannerResult.class, new ExploreBannerItemViewBinder());
        adapter.register(Ad.class, new MainIndexExploreAdItemViewBinder());
        adapter.register(NewExploreMovieAlbum.class, new ExploreAlbumtemViewBinderNew());
        items = new Items();
        // items is the list that every loader below appends to and that refresh clears.
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        // theme 0: dark, theme 1: bright
        if (App.theme==0){
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        }else if (App.theme==1){
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The header is added first and without a network call, so it stays at position 0 ahead of
        // any network results.
        initHeaderData();

        getBanners();


    }
    private void initHeaderData(){
        exploreHeader = new ExploreHeader();
        items.add(exploreHeader);
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    // banners, then the ad, then the first page of movies are loaded one after another
    private void getBanners(){
        HttpApiServiceProvider.getInstance().provideApiService().exploreBanner("1.2.0","android","feibo")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<HomeBanner>>() {
                    @Override
                    protected void onSuccess(List<HomeBanner> response, String msg) {
                        // A null or empty banner list adds no banner item and leaves bannerResult
                        // null, so refresh also leaves it out.
                        if (response!=null&&response.size()>0){
                            bannerResult = new HomeBannerResult();
                            bannerResult.setBanners(response);
                            items.add(bannerResult);
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // getAd runs after the banner call completes in every outcome, which keeps
                        // the banner ahead of the ad in the list.
                        getAd();

                    }

                    @Override
                    protected void onFail(int code, String errMsg, List<HomeBanner> response) {
                        showToast(errMsg);
                        getAd();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        getAd();
                    }
                });
    }
    private void getAd(){
        HttpApiServiceProvider.getInstance().provideApiService().adBanner("explore","android","1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> response, String msg) {
                        // Only the first ad is used; a null first entry skips the ad but still
                        // continues to getMovies.
                        if (response!=null&&response.size()>0&&response.get(0)!=null){
                            ad = response.get(0);
                            if (ad!=null){
                                items.add(ad);
                            }
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getMovies();
                    }

                    @Override
                    protected void onFail(int code, String errMsg, List<Ad> response) {
                        // A failed ad request shows nothing, and the movie load still goes ahead.
                        getMovies();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        getMovies();
                    }
                });
    }
    private boolean isLast=false;
    private void getMovies() {
        HttpApiServiceProvider.getInstance().provideApiService().exploreMovieNew("1.2.0","android",String.valueOf(page),String.valueOf(pageSize))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExploreResult>() {

                    @Override
                    protected void onSuccess(ExploreResult data, String msg) {

                        if (data!=null){
                            // Taken from every non-null result, even one with no items, so an
                            // empty last page stops further load-more.
                            isLast=data.isLast();
                        }
                        rvMovie.loadMoreComplete();
                        if (data!=null&&data.getItems()!=null&&data.getItems().size()>0){
                            // New albums are appended, so pages pile up behind the header, banner
                            // and ad.
                            items.addAll(data.getItems());
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String errMsg, ExploreResult data) {
                        // Rolls back the increment made in onLoadMore; page 0 stays 0, because the
                        // first load does not increment.
                        if (page>0) page--;
                        rvMovie.loadMoreComplete();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        if (page>0) page--;
                        rvMovie.loadMoreComplete();
                        e.printStackTrace();
                    }
                });
    }


    private void setData() {
        if (items.size() == 0) {
            return;
        }
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    private void refreshMovies(){
        // Requests page 0 with five items, the same values that page and pageSize hold right after
        // onRefresh.
        HttpApiServiceProvider.getInstance().provideApiService().exploreMovieNew("1.2.0","android","0","5")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExploreResult>() {

                    @Override
                    protected void onSuccess(ExploreResult data, String msg) {
                        // A null result keeps the previous isLast value, as in getMovies.
                        if (data!=null){
                            isLast=data.isLast();
                        }
                        rvMovie.refreshComplete();
                            // The list is cleared only after a successful response; on failure or
                            // exception the current items stay shown.
                            items.clear();
                            // Rebuilt in the same order as the first load: header, banner, ad,
                            // then the fresh page.
                            if (exploreHeader!=null){
                                items.add(exploreHeader);
                            }
                            if (bannerResult!=null){
                                items.add(bannerResult);
                            }

                            if (ad!=null){
                                items.add(ad);
                            }
                            if (data!=null&&data.getItems()!=null){
                                items.addAll(data.getItems());
                            }

                        if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }

                    }

                    @Override
                    protected void onFail(int code, String errMsg, ExploreResult data) {
                        rvMovie.refreshComplete();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        rvMovie.refreshComplete();
                        e.printStackTrace();
                    }
                });
    }
    public void onEventMainThread(ChangeThemeEvent themeEvent){
        changeUi();
        // Redraws every item after the background changes.
        adapter.notifyDataSetChanged();
    }
    private void changeUi() {

        // Same mapping as in initUI: 0 selects the dark colour and 1 white; any other value keeps
        // the current background.
        if (App.theme==0){
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        }else if (App.theme==1){
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
    private boolean isFirstLoad=true;

}
