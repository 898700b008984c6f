package com.torvitec.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.manager.AppInfoSPManager;

/**
 * 输入昵称: started for a result by UserInfoActivity, which reads the "nickname" extra.
 */
public class InputNicknameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_nickname);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        final EditText etNickname = findViewById(R.id.et_nickname);
        etNickname.setText(AppInfoSPManager.getInstance().getUsername());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setOnClickListener(v -> {
            String nickname = etNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showToast("昵称不能为空");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
            finish();
        });
    }
}
