/*
 * Shows the user's coin balance and a list of items that can be exchanged for coins, then buys the
 * item the user taps. onCreate binds the views, styles the header and starts a chain of two
 * requests. The list request is made only after a non-null balance arrives, and the list's adapter
 * is built with that coin count. A tap on a list item reaches onItemClick through the adapter's
 * listener and sends a purchase request; its result updates the shown balance and the stored coin
 * and VIP fields. Every request runs through RxUtil.netWorkSchedules and reports back through
 * ApiResultCallBack's success, fail and exception hooks.
 */
package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.R;
import com.torvitec.player.adapter.ExchangeCenterAdapter;
import com.torvitec.player.bean.CoinBalance;
import com.torvitec.player.bean.ExchangeCenterBean;
import com.torvitec.player.bean.VipBean;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;

import java.util.List;

/**
 * 兑换中心页面
 */
public class ExchangeCenterActivity extends BaseActivity implements ExchangeCenterAdapter.OnItemClickListener {

    /**
     * These views are filled in by ButterKnife.bind in onCreate through the generated binding
     * class, so they are null before that call and after unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coincount)
    TextView tvCoinCount;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.view_exchange_list)
    RecyclerView viewExchangeList;
    private static List<ExchangeCenterBean> beans;
    private ExchangeCenterAdapter adapter;
    /**
     * Holds the balance from the last successful balance response and stays zero until then;
     * getData passes it to the adapter, so it has to be set before the list request.
     */
    private int coinCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_center);
        // Binding has to come before initUI, which uses the header and title views straight away.
        ButterKnife.bind(this);
        initUI();
        // Starts the request chain; the list is loaded from inside the balance callback, not from
        // here.
        getBalance();
    }

    private void initUI() {
        // The header is made transparent, with a white back arrow and a white title; the back
        // arrow only closes this screen.
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("兑换中心");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void getBalance() {
        HttpApiServiceProvider.getInstance().provideApiService().coinBalance().compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinBalance>() {
                    @Override
                    protected void onSuccess(CoinBalance coinBalance, String msg) {
                        // A null body is ignored: the label keeps its layout text and getData is
                        // not called, so no list is requested.
                        if (coinBalance != null) {
                            tvCoinCount.setText(String.valueOf(coinBalance.getCoin()));
                            // coinCount is set before getData so the adapter gets the fresh value;
                            // for example, a balance of 120 reaches the adapter as 120 rather than
                            // the initial 0.
                            coinCount = coinBalance.getCoin();
                            getData();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg, CoinBalance data) {
                        // The failure and exception paths only dismiss the loading dialog and
                        // report; neither one retries or loads the list.
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    private void getData() {
        HttpApiServiceProvider.getInstance().provideApiService().exchangeList().compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<ExchangeCenterBean>>() {
                    @Override
                    protected void onSuccess(List<ExchangeCenterBean> exchangeCenterBeans, String msg) {
                        if (exchangeCenterBeans != null) {
                            // A new adapter and layout manager are installed on each successful
                            // response, and the activity registers itself as the click listener so
                            // taps reach onItemClick.
                            adapter = new ExchangeCenterAdapter(ExchangeCenterActivity.this, exchangeCenterBeans, coinCount);
                            adapter.setItemClickListener(ExchangeCenterActivity.this);
                            LinearLayoutManager llm = new LinearLayoutManager(ExchangeCenterActivity.this);
                            llm.setOrientation(LinearLayoutManager.VERTICAL);
                            viewExchangeList.setLayoutManager(llm);
                            viewExchangeList.setItemAnimator(new DefaultItemAnimator());
                            viewExchangeList.setAdapter(adapter);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg, List<ExchangeCenterBean> data) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(ExchangeCenterBean exchangeCenterBean) {
        // The tapped item's service id selects what is bought, and the new balance and VIP state
        // come back in the VipBean.
        HttpApiServiceProvider.getInstance().provideApiService().buyVip(exchangeCenterBean.getServiceId())
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<VipBean>() {
            @Override
            protected void onSuccess(VipBean vipBean, String msg) {
                if (vipBean != null) {
                    ToastManager.showToast("兑换成功");
                    // The label takes its balance from the response instead of working it out
                    // locally, so it shows the server's figure.
                    tvCoinCount.setText(String.valueOf(vipBean.getCoin()));
                    // Stored values are written in the order coin, VIP flag, start, end. If any
                    // setter throws, the exception is printed and the remaining setters are
                    // skipped, while the toast and the label, already updated, stay as they are.
                    try {
                        AppInfoSPManager.getInstance().setCoin(vipBean.getCoin());
                        AppInfoSPManager.getInstance().setUserVip(vipBean.getVip());
                        AppInfoSPManager.getInstance().setUserVipStart(vipBean.getVipStart());
                        AppInfoSPManager.getInstance().setUserVipEnd(vipBean.getVipEnd());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg, VipBean data) {
                dismissLoadingDialog();
                showToast(msg);
            }

            @Override
            protected void onException(Throwable throwable) {
                throwable.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }
}
