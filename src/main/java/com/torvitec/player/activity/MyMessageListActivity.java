package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
        setContentView(R.layout.activity_list_s9);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("我的消息");
        List<MyMessageBean> beans = new ArrayList<>();
        beans.add(new MyMessageBean(R.drawable.icon_system_message, "系统消息", "官方通知与公告"));
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyMessageAdapter(this, beans));
    }
}
