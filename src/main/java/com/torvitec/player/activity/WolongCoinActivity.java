/*
 * Shows the user's coin balance and a paged list of coin records, with a button that leaves for
 * the mission center. onCreate binds the views, sets up the header and list, then starts two
 * independent network requests: getData for the first page of records and getBalance for the total
 * shown in the header. Scrolling to the end fires the load-more listener, which advances page and
 * calls getData again until the server reports the last page. getData's callbacks share page,
 * isFirstLoad, isLast and beans with that listener, so the first response replaces the list and
 * later responses append to it.
 */
package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.adapter.WolongCoinAdapter;
import com.torvitec.player.bean.CoinBalance;
import com.torvitec.player.bean.CoinList;
import com.torvitec.player.bean.CoinListResult;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyRecyclerView;
import com.torvitec.player.widget.RefreshRecyclerView;
import com.torvitec.player.widget.SpacesItemBottomColorDecoration;

import java.util.List;

public class WolongCoinActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.view_coin_list)
    RefreshRecyclerView recyclerView;
    private WolongCoinAdapter adapter;
    /**
     * Holds the records shown; the first non-empty page becomes this list and later pages are
     * appended to it in arrival order.
     */
    private static List<CoinList> beans;
    /**
     * Stays true until the first successful response, whether or not it has items; it picks which
     * list indicator to end and whether a page replaces or extends beans.
     */
    private boolean isFirstLoad = true;
    private int coinTotalCount = 0;
    /**
     * Zero-based page index sent to coinList; the load-more listener raises it before each request
     * and the failure callbacks lower it again, never below 0.
     */
    private int page = 0;
    /**
     * Taken from each successful response; once true, the load-more listener returns at once, so
     * no request past the final page is made.
     */
    private boolean isLast;
    private static final int pageSize = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wolong_coin_detail);
        // Views must be bound before initUI and initData touch the @BindView fields, which are
        // null until this call.
        ButterKnife.bind(this);
        initUI();
        initData();
        // The list and balance requests run independently; neither waits for the other to finish.
        getData();
        getBalance();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("肥波币");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Pull-to-refresh is off, so the list only grows through load-more.
        recyclerView.setRefreshable(false);
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLast) {
                    return;
                }
                // page is advanced before the request so getData sends the next index: after page
                // 0 has loaded, the first scroll to the end asks for page 1.
                page++;
                getData();
            }
        });
    }

    private void initData() {
        // The adapter starts with whatever beans holds now; getData later passes the loaded list
        // through setItems.
        adapter = new WolongCoinAdapter(this, beans);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemBottomColorDecoration(DisplayUtil.dip2px(this, 1), getResources().getColor(R.color.color_ededed)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_go)
    public void onClickGo() {
        IntentManager.start2MissionCenterActivity(this);
        finish();
    }

    private void getData() {
        // The coinList request is composed with RxUtil.netWorkSchedules and handled by an
        // ApiResultCallBack whose three hooks separate success, server failure and thrown errors.
        HttpApiServiceProvider.getInstance().provideApiService().coinList(page, pageSize).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<CoinListResult>() {
            @Override
            protected void onSuccess(CoinListResult coinListResult, String msg) {
                // A null result counts as not last, so load-more stays enabled.
                isLast = coinListResult != null && coinListResult.isLast();
                // The initial load ends with refreshComplete and later pages with
                // loadMoreComplete, so the indicator that was started is the one stopped.
                if (isFirstLoad) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                // Only a non-empty item list changes the data; an empty later page leaves the
                // shown records as they are.
                if (coinListResult != null && coinListResult.getItems() != null && coinListResult.getItems().size() > 0) {
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        // The first page's list object itself becomes beans, so later addAll calls
                        // append to that same list.
                        beans = coinListResult.getItems();
                    } else {
                        beans.addAll(coinListResult.getItems());
                    }
                    adapter.setItems(beans);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears any held records and still ends the first load,
                    // so later responses are treated as load-more pages.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        if (beans != null) {
                            beans.clear();
                        }
                        adapter.setItems(beans);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg, CoinListResult coinListResult) {
                dismissLoadingDialog();
                showToast(msg);
                // The page index is moved back, so the next scroll asks for the failed page again.
                if (page > 0) {
                    page--;
                }
                // isFirstLoad is left as is on failure, so a failed first load keeps using
                // refreshComplete on the next attempt.
                if (isFirstLoad) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            protected void onException(Throwable e) {
                // Thrown errors get the same page rollback and indicator handling as server
                // failures, but show no toast.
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

    /**
     * Fetches the total coin count; on success it is kept in coinTotalCount and written to the
     * header, while a null body leaves the earlier text.
     */
    private void getBalance() {
        HttpApiServiceProvider.getInstance().provideApiService().coinBalance().compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<CoinBalance>() {
            @Override
            protected void onSuccess(CoinBalance coinBalance, String msg) {
                if (coinBalance != null) {
                    coinTotalCount = coinBalance.getCoin();
                    tvCount.setText(String.valueOf(coinTotalCount));
                }
            }

            @Override
            protected void onFail(int code, String msg, CoinBalance coinBalance) {
                dismissLoadingDialog();
                showToast(msg);
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }
}
