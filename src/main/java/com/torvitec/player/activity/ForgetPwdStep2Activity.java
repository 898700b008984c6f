package com.torvitec.player.activity;

/**
 * 忘记密码, second step: the reset form of ForgetPwdActivity.
 */
public class ForgetPwdStep2Activity extends ForgetPwdActivity {
}
