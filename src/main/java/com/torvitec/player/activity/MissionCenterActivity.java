package com.torvitec.player.activity;

import android.os.Bundle;

import com.torvitec.player.R;
import com.torvitec.player.adapter.MissionCenterAdapter;
import com.torvitec.player.bean.MissionBean;

import java.util.ArrayList;

/**
 * 任务中心: the missions in MissionCenterAdapter. No server call of the code lists missions, so the
 * list starts empty.
 */
public class MissionCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList("任务中心").setAdapter(new MissionCenterAdapter(this, new ArrayList<MissionBean>()));
    }
}
