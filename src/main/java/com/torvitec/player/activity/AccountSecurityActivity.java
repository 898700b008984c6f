package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.manager.AppInfoSPManager;

/**
 * 账号与安全: the phone number the account is bound to.
 */
public class AccountSecurityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.tv_phone)).setText(AppInfoSPManager.getInstance().getUserPhone());
    }

    protected String getTitleText() {
        return "账号与安全";
    }
}
