package com.torvitec.player.activity;

import android.os.Bundle;

import com.torvitec.player.R;
import com.torvitec.player.adapter.SystemMessageAdapter;
import com.torvitec.player.bean.HomeIndexNoticeResult;
import com.torvitec.player.bean.SystemMessageBean;
import com.torvitec.player.httprequest.HttpRequestCallBack;
import com.torvitec.player.httprequest.MovieApiServiceProvider;

import java.util.ArrayList;

/**
 * 系统消息: the app's notices from the server (MovieApiServiceProvider.homeNotice).
 */
public class SystemMessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SystemMessageAdapter adapter = new SystemMessageAdapter(this, new ArrayList<SystemMessageBean>());
        showList("系统消息").setAdapter(adapter);
        MovieApiServiceProvider.getInstance().homeNotice(this, new HttpRequestCallBack<HomeIndexNoticeResult>() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(HomeIndexNoticeResult data, String msg) {
                if (data != null && data.getItems() != null) {
                    adapter.setItems(new ArrayList<SystemMessageBean>(data.getItems()));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onException(Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }
}
