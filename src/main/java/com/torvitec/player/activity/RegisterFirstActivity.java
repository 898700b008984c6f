package com.torvitec.player.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvitec.player.R;
import com.torvitec.player.event.LoginSuccessEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.http.HttpResult;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.MovieService;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.RxUtil;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * 注册: a code is texted to the phone (getPhoneCode type 0), then phone, code and password register
 * the account. The answer ({"userid", "token"}) signs the user in.
 */
public class RegisterFirstActivity extends BaseActivity {

    protected EditText etPhone;
    protected EditText etCode;
    protected EditText etPwd;
    protected TextView tvCode;
    private int mTime = 60;
    private final Handler timerHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(v -> retrieveVCode());
        findViewById(R.id.btn_register).setOnClickListener(v -> onClickSubmit());
    }

    protected String getTitleText() {
        return "注册";
    }

    /** getPhoneCode's type: 1 asks a code to reset a password, any other to register. */
    protected int getCodeType() {
        return 0;
    }

    private void retrieveVCode() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.please_input_phone));
            return;
        }
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService()
                .getPhoneCode(phone, AppUtil.getDeviceId(), getCodeType())
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        dismissLoadingDialog();
                        showToast("验证码已成功发送");
                        if (tvCode.isEnabled()) {
                            tvCode.setEnabled(false);
                            mTime = 60;
                            timerHandler.post(mTimerRunnable);
                        }
                    }

                    @Override
                    protected void onFail(int code, String message, JsonElement data) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        dismissLoadingDialog();
                        showToast(getString(R.string.request_failed));
                    }
                });
    }

    private void onClickSubmit() {
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        String vcode = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.please_input_phone));
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            showToast("请输入验证码");
            return;
        }
        if (vcode.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        showLoadingDialog();
        submit(phone, vcode, pwd)
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        dismissLoadingDialog();
                        onSubmitted(phone, data);
                    }

                    @Override
                    protected void onFail(int code, String message, JsonElement data) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        dismissLoadingDialog();
                        showToast(getString(R.string.request_failed));
                    }
                });
    }

    protected Observable<HttpResult<JsonElement>> submit(String phone, String code, String pwd) {
        return HttpApiServiceProvider.getInstance().provideApiService().register(phone, code, pwd, AppUtil.getDeviceId());
    }

    /** Keeps the new account's id and token, gives it the history watched before, and tells the screens. */
    protected void onSubmitted(String phone, JsonElement data) {
        JsonObject user = data.getAsJsonObject();
        AppInfoSPManager.getInstance().setUsertoken(user.get("token").getAsString());
        AppInfoSPManager.getInstance().setUserId(user.get("userid").getAsString());
        AppInfoSPManager.getInstance().setUserPhone(phone);
        MovieService.getInstance().updateMovies();
        showToast("注册成功");
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(mTimerRunnable);
        super.onDestroy();
    }

    /** 验证码倒计时 */
    private final Runnable mTimerRunnable = new Runnable() {
        public void run() {
            mTime -= 1;
            if (mTime > 0) {
                timerHandler.postDelayed(this, 1000);
                tvCode.setText(getResources().getString(R.string.retry_send_num, mTime));
            } else {
                tvCode.setText(getResources().getString(R.string.retry_send));
                tvCode.setEnabled(true);
            }
        }
    };
}
