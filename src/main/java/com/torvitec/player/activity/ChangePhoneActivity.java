package com.torvitec.player.activity;

/**
 * 换绑手机号: the phone number now bound. No server call of the code binds another one.
 */
public class ChangePhoneActivity extends AccountSecurityActivity {

    @Override
    protected String getTitleText() {
        return "换绑手机号";
    }
}
