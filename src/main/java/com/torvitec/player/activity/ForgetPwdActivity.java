package com.torvitec.player.activity;

import com.google.gson.JsonElement;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.http.HttpResult;
import com.torvitec.player.util.AppUtil;

import rx.Observable;

/**
 * 忘记密码: the register form's steps with a reset code (type 1): phone, code and the new password
 * reset the account's password.
 */
public class ForgetPwdActivity extends RegisterFirstActivity {

    @Override
    protected String getTitleText() {
        return "忘记密码";
    }

    @Override
    protected int getCodeType() {
        return 1;
    }

    @Override
    protected Observable<HttpResult<JsonElement>> submit(String phone, String code, String pwd) {
        return HttpApiServiceProvider.getInstance().provideApiService().resetPassword(phone, code, pwd, AppUtil.getDeviceId());
    }

    @Override
    protected void onSubmitted(String phone, JsonElement data) {
        showToast("请使用新密码登录");
        finish();
    }
}
