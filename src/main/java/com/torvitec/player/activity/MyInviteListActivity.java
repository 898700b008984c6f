package com.torvitec.player.activity;

import android.os.Bundle;

import com.torvitec.player.R;
import com.torvitec.player.adapter.InviteListAdapter;
import com.torvitec.player.bean.InviteListBean;

import java.util.ArrayList;

/**
 * 我的邀请: the invited users in InviteListAdapter. No server call of the code lists them, so the list
 * starts empty.
 */
public class MyInviteListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList("我的邀请").setAdapter(new InviteListAdapter(this, new ArrayList<InviteListBean>()));
    }
}
