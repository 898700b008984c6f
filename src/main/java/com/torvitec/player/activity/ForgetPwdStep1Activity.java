package com.torvitec.player.activity;

import com.torvitec.player.util.IntentManager;

/**
 * 忘记密码, first step: as ChangePwdStep1Activity, the phone's code leads to the reset form.
 */
public class ForgetPwdStep1Activity extends ChangePwdStep1Activity {

    @Override
    protected String getTitleText() {
        return "忘记密码";
    }

    @Override
    public void onClickPhone() {
        IntentManager.start2ForgetPwdStep2Activity(this);
    }
}
