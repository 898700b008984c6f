/*
 * Shows a paged list of favorited movies fetched from the server and lets the user select entries
 * and remove them from favorites. getData requests one page at a time using page and pageSize: the
 * first response replaces the list and later ones append to it, while the recycler's load-more
 * callback advances the page until the server reports the last one. Edit mode is toggled from the
 * header's right text and shows the delete bar; select-all and delete both act on each movie's
 * select flag. Deleting sends the joined ids to the cancel endpoint, and every outcome of that
 * call is posted as a RefreshFavorEvent back through EventBus, where onEventMainThread drops the
 * selected rows locally. An App.theme value of 1 switches the header and delete bar to a light
 * look.
 */
package com.torvitec.player.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MovieFavorListAdapter;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.SearchMovieResult;
import com.torvitec.player.event.RefreshFavorEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.widget.MyRecyclerView;
import com.torvitec.player.widget.RefreshRecyclerView;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：收藏列表
 */
public class FavorListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.recycleView)
    RefreshRecyclerView recyclerView;
    /**
     * Stays true until the first successful response, with or without items, and decides whether a
     * response replaces or extends the list and which spinner is ended. A failed first request
     * leaves it true.
     */
    private boolean isFirstLoad = true;
    /**
     * Backing list shared with the adapter. The first non-empty page replaces this reference with
     * the response's own list, and later pages are appended to it, so the select and delete loops
     * see every loaded item.
     */
    private List<HomeMovie> movies;
    private MovieFavorListAdapter adapter;
    private static final int pageSize = 10;
    /**
     * Page index sent with each request, starting at 0. Only the load-more listener raises it, and
     * only a failed request lowers it, never below 0.
     */
    private int page = 0;
    /**
     * Set from each non-null response; once it is true, the load-more listener stops requesting.
     */
    private boolean isLast;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.rl_favor_list_top)
    RelativeLayout rlFavorListTop;

    /**
     * Whether selection mode is on; only onClickRight flips it.
     */
    private boolean isEdit = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    /**
     * Not reset when edit mode is left or items are removed, so the next tap on tv_all inverts
     * whatever state it last held.
     */
    private boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_list);
        // Registration lets onEventMainThread receive the RefreshFavorEvent posted from
        // cancelFavor; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Views must be bound before initUI touches them, and movies must exist before initData
        // hands it to the adapter. getData comes last so the adapter is in place when a response
        // arrives.
        ButterKnife.bind(this);
        movies = new ArrayList<>();
        initUI();
        initData();
        getData();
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
        tvTitle.setText("我喜欢的");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(com.torvitec.player.R.color.color_A7A6AB));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Pull-to-refresh is off, so the list only grows through load-more.
        recyclerView.setRefreshable(false);
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // After the server has flagged the last page, scrolling to the end sends nothing.
                if (isLast) {
                    return;
                }
                // The page is advanced before the request and rolled back on failure, so the next
                // try asks for the failed page again.
                page++;
                getData();

            }
        });

        // Runs last so the theme overrides replace the defaults set above.
        updateUi();
    }


    private void initData() {
        adapter = new MovieFavorListAdapter(this, movies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


    }

    private void getData() {
        // The callbacks choose between replacing and appending by isFirstLoad, not by page.
        HttpApiServiceProvider.getInstance().provideApiService().favorList(page, pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SearchMovieResult>() {
                    @Override
                    protected void onSuccess(SearchMovieResult searchMovieResult, String msg) {
                        // A null result leaves the last-page flag as it was and reaches the empty
                        // branch below.
                        if (searchMovieResult != null) {
                            isLast = searchMovieResult.isLast();
                        }
                        // isFirstLoad has not been cleared yet here, so the spinner that ends
                        // matches the request in flight: refresh for the first load, load-more
                        // after it.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        if (searchMovieResult != null && searchMovieResult.getItems() != null && searchMovieResult.getItems().size() > 0) {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                // For example, a first page of 10 items becomes movies, and a
                                // second page of 10 is appended to that same list, giving 20.
                                movies = searchMovieResult.getItems();
                            } else {
                                movies.addAll(searchMovieResult.getItems());
                            }

                            adapter.setItems(movies);
                            adapter.notifyDataSetChanged();
                        } else {//没有加载到数据
                            // An empty first page clears the list so the adapter shows no rows. An
                            // empty later page leaves the list unchanged.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                movies.clear();

                                adapter.setItems(movies);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String failMsg, SearchMovieResult data) {
                        dismissLoadingDialog();
                        showToast(failMsg);
                        // The guard keeps page from going below 0 when the first request fails.
                        if (page > 0) {
                            page--;
                        }
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // Same recovery as onFail but with no toast; the stack trace is only
                        // printed.
                        e.printStackTrace();
                        dismissLoadingDialog();
                        if (page > 0) {
                            page--;
                        }
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from calling into the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name.
     * It receives the events posted by cancelFavor's callbacks.
     */
    public void onEventMainThread(RefreshFavorEvent event) {
        if (event.isSuccess) {
            ToastManager.showToast("取消收藏成功");

            //刷新页面
            String videoId = event.videoId;
            MyLog.d("TEST---RefreshFavorEvent videoId:" + videoId);
            // The id only gates the update. Rows are removed by their select flag, so every movie
            // still marked selected is dropped.
            if (!TextUtils.isEmpty(videoId)) {
                // Matches are collected first and removed afterwards, because removing inside the
                // for-each loop over movies would throw a ConcurrentModificationException.
                List<HomeMovie> tempList = new ArrayList<>();
                for (HomeMovie movie : movies) {
                    if (movie.isSelect()) {
                        tempList.add(movie);
                    }
                }
                movies.removeAll(tempList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            ToastManager.showToast("取消失败");
        }
    }

    @OnClick(R.id.tv_right)
    public void onClickRight() {
        // The header text, the adapter's flag and the delete bar's visibility change together.
        // Selection flags are left as they are.
        if (isEdit) {
            tvRight.setText("编辑");
            adapter.isShow(false);
            layoutDel.setVisibility(View.GONE);
            isEdit = false;
        } else {
            tvRight.setText("取消");
            adapter.isShow(true);
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
        }
    }

    @OnClick({com.torvitec.player.R.id.tv_all, com.torvitec.player.R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.torvitec.player.R.id.tv_all:
                // Applies the flipped state to every loaded movie, so selections made by hand are
                // overwritten either way.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    tvAll.setText("取消全选");
                    for (HomeMovie movie : movies) {
                        movie.setSelect(true);
                    }
                } else {
                    tvAll.setText("全选");
                    for (HomeMovie movie : movies) {
                        movie.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case com.torvitec.player.R.id.tv_del:
                // Joins the selected ids, each followed by a comma, and then cuts the last
                // character. With ids 12 and 34 selected, the string goes from 12,34, to 12,34.
                // With nothing selected it stays empty and no request is sent.
                String videoId = "";
                for (HomeMovie movie : movies) {
                    if (movie.isSelect()) {
                        videoId += movie.getVideoId() + ",";
                    }
                }
                if (videoId.length() > 0) {
                    videoId = videoId.substring(0, videoId.length() - 1);
                    cancelFavor(videoId);
                }
                break;
        }
    }

    /**
     * 取消收藏接口
     *
     * @param videoId
     */
    private void cancelFavor(String videoId) {
        Log.e("FavorListActivity",videoId);
        // With no network the request is skipped and no event is posted, so the list stays as it
        // is.
        if(!AppUtil.isNetworkAvailable(FavorListActivity.this)){
            ToastManager.showToast("当前无网络");
            return;
        }
        // The result is not handled here. Success posts a successful RefreshFavorEvent, and
        // failure or exception posts a failed one, so onEventMainThread shows the toast and
        // updates the list.
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(videoId).compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement jsonElement, String msg) {
                        EventBus.getDefault().post(new RefreshFavorEvent(true, videoId));
                    }

                    @Override
                    protected void onFail(int code, String failMsg, JsonElement data) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false, videoId));
                    }

                    @Override
                    protected void onException(Throwable e) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false, videoId));
                    }
                });

    }


    private void updateUi() {
        // Theme 0, and any value other than 1, keeps the look set in initUI. Theme 1 turns the
        // header, delete bar and top area white, with black text and a black back icon.
        if (App.theme == 0) {
            return;
        }
        if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            layoutDel.setBackgroundColor(getResources().getColor(R.color.white));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tvRight.setTextColor(getResources().getColor(R.color.black));
            rlFavorListTop.setBackgroundColor(getResources().getColor(R.color.white));
            tvAll.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
