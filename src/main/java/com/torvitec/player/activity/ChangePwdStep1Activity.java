package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.util.IntentManager;

/**
 * 修改登录密码（首页）: the way to change it, by the phone's code, leads to the second step.
 */
public class ChangePwdStep1Activity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_step1);
        ButterKnife.bind(this);
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_black);
        ivLeft.setOnClickListener(v -> finish());
        tvTitle.setText(getTitleText());
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    protected String getTitleText() {
        return "修改登录密码";
    }

    @OnClick(R.id.layout_phone)
    public void onClickPhone() {
        IntentManager.start2ChangePwdStep2Activity(this);
    }
}
