package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.event.LogoutEvent;
import com.torvitec.player.fragment.dialog.ChooseThemeDialogFragment;
import com.torvitec.player.manager.AppInfoSPManager;

import de.greenrobot.event.EventBus;

/**
 * 系统设置: the look (ChooseThemeDialogFragment), and signing out, which clears the account as
 * ChangePwdStep2Activity does.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.layout_theme).setOnClickListener(
                v -> ChooseThemeDialogFragment.newInstance().show(getSupportFragmentManager(), "ChooseThemeDialogFragment"));
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            AppInfoSPManager.getInstance().clearAll();
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        });
    }
}
