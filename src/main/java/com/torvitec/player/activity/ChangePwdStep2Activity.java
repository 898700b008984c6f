/*
 * Runs the second step of a password change. The screen shows the phone number stored in
 * AppInfoSPManager and can request an SMS code for it, which starts a 60-tick countdown on the
 * code button. It then sends the code and the second input field to resetPassword. On success it
 * clears the stored app data, posts a LogoutEvent, finishes every tracked activity except
 * MainActivity and opens the login screen. The two network calls share the cached phone field and
 * the loading dialog, and each callback dismisses that dialog.
 */
package com.torvitec.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.event.LogoutEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.ActivityManager;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.RxUtil;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

public class ChangePwdStep2Activity extends BaseActivity {


    /**
     * These fields are package-private so that ChangePwdStep2Activity_ViewBinding, in the same
     * package, can assign them during ButterKnife.bind and null them on unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Set from stored preferences in initUI and stripped of spaces before a code request; both
     * requests send this value.
     */
    private String phone;
    private String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_step2);
        // Binding must follow setContentView, because the binding class looks up every required id
        // in the inflated layout.
        ButterKnife.bind(this);
        initUI();
        handleIntent();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_black);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The phone is cached here instead of being read from the TextView, so the requests use
        // the stored value even if the displayed text differs.
        phone = AppInfoSPManager.getInstance().getUserPhone();
        tvPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        // Checks run in order and stop at the first failure with a toast, sending no request. An
        // empty code fails first, then any length other than 6 (for example "12345" has length 5),
        // then an empty second field.
        String vcode = etCode.getText().toString();
        String inputPhone = etPwd.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            showToast("请输入验证码");
            return;
        }
        if (vcode.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(inputPhone)) {
            showToast("请输入新手机号");
            return;
        }
        // Every callback below dismisses this dialog before doing anything else.
        showLoadingDialog();
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .resetPassword(phone, vcode, inputPhone, AppUtil.getDeviceId())
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        dismissLoadingDialog();
                        showToast("请使用新密码登录");
                        finish();
                        AppInfoSPManager.getInstance().clearAll();
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                        for (Activity activity : ActivityManager.getInstance().getActivityList()) {
                            if (!(activity instanceof MainActivity)) {
                                activity.finish();
                            }
                        }
                        IntentManager.start2LoginActivity(ChangePwdStep2Activity.this);
                    }

                    @Override
                    protected void onFail(int code, String message, JsonElement data) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                        Toast.makeText(ChangePwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void handleIntent() {

    }


    @OnClick(R.id.tv_code)
    public void onClickGetCode() {
        // Focus moves to the code field even when no request is sent.
        etCode.requestFocus();
        if (TextUtils.isEmpty(phone)) {
            showToast("无法获取当前手机号");
            return;
        }
        retrieveVCode();
    }

    private void retrieveVCode() {
        // Spaces are removed before sending, so "138 0000 0000" becomes "13800000000". A stored
        // value made only of spaces becomes empty and reaches the else branch.
        phone = phone.replaceAll(" ", "");
        if (!TextUtils.isEmpty(phone)) {
            showLoadingDialog();
            HttpApiServiceProvider.getInstance().provideApiService()
                    .getPhoneCode(phone, AppUtil.getDeviceId(), 1)
                    .compose(RxUtil.<JsonElement>netWorkSchedules())
                    .subscribe(new ApiResultCallBack<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement data, String message) {
                            dismissLoadingDialog();
                            try {
                                showToast("验证码已成功发送");
                                // The countdown starts only while tvCode is enabled. Disabling it
                                // at once means a second success cannot start a parallel countdown
                                // chain.
                                isSendingVcode = true;
                                if (tvCode.isEnabled()) {
                                    tvCode.setEnabled(false);
                                    timerHandler.post(mTimerRunnable);
                                    // mTime is reset after post, which is still safe: post only
                                    // queues the runnable on this thread, so the first run sees 60
                                    // and shows 59.
                                    mTime = 60;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        protected void onFail(int code, String message, JsonElement data) {
                            // A failed code request only dismisses the dialog and shows no
                            // message.
                            dismissLoadingDialog();
                        }

                        @Override
                        protected void onException(Throwable e) {
                            e.printStackTrace();
                            dismissLoadingDialog();
                            Toast.makeText(ChangePwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set true when a code is sent and back to false when the countdown ends.
     */
    private boolean isSendingVcode = false;
    /**
     * Remaining countdown ticks, decremented once per run of mTimerRunnable.
     */
    private int mTime = 60;
    /**
     * The Handler is created during field initialization on the activity's thread, so the runnable
     * runs on the UI thread and may change tvCode.
     */
    private Handler timerHandler = new Handler();

    /**
     * 验证码倒计时
     */
    private Runnable mTimerRunnable = new Runnable() {
        // Each run decrements first, then reposts itself one second later while the count is still
        // positive. Starting from 60, the button shows 59 right away and 1 about 58 seconds later.
        // The next run reaches 0, restores the retry text, re-enables the button and ends the
        // chain.
        public void run() {
            mTime -= 1;
            if (mTime > 0) {
                timerHandler.postDelayed(this, 1000);
                tvCode.setText(getResources().getString(R.string.retry_send_num, mTime));
            } else {
                tvCode.setText(getResources().getString(R.string.retry_send));
                if (!tvCode.isEnabled()) {
                    tvCode.setEnabled(true);
                }
                isSendingVcode = false;
            }
        }
    };
}
