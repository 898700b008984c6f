package com.torvitec.player.activity;

import android.os.Bundle;

import com.torvitec.player.R;
import com.torvitec.player.adapter.MyMessageAdapter;
import com.torvitec.player.bean.MyMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the kinds of message; each row opens the system messages (MyMessageAdapter).
 */
public class MyMessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<MyMessageBean> beans = new ArrayList<>();
        beans.add(new MyMessageBean(R.drawable.icon_system_message, "系统消息", "官方通知与公告"));
        showList("我的消息").setAdapter(new MyMessageAdapter(this, beans));
    }
}
