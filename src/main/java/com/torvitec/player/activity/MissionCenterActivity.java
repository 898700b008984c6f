package com.torvitec.player.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.adapter.MissionCenterAdapter;
import com.torvitec.player.bean.MissionBean;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.RxUtil;

import java.util.List;

/**
 * 任务中心: the server's missions in MissionCenterAdapter. A failed call shows the server's message.
 */
public class MissionCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = showList("任务中心");
        HttpApiServiceProvider.getInstance().provideApiService().missionList().compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<MissionBean>>() {
            @Override
            protected void onSuccess(List<MissionBean> missions, String msg) {
                recyclerView.setAdapter(new MissionCenterAdapter(MissionCenterActivity.this, missions));
            }

            @Override
            protected void onFail(int code, String msg, List<MissionBean> missions) {
                showToast(msg);
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
