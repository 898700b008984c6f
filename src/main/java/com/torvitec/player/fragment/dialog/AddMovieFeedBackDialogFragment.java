/*
 * Collects a feedback request for a movie title behind an image captcha. newInstance stores the
 * title under "key". onViewCreated pre-fills the name field with it, draws a captcha bitmap from
 * the shared FanqieCaptch instance and applies the white theme when App.theme is 1. Tapping the
 * captcha redraws it. Tapping the feedback view compares the typed code with getCode(): a match
 * sends the request once and closes the dialog two seconds later, while a mismatch redraws the
 * captcha and shows the error text.
 */
package com.torvitec.player.fragment.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.FanqieCaptch;
import com.google.gson.JsonElement;

public class AddMovieFeedBackDialogFragment extends FullSceneBaseDialogFragment {
    @BindView(R.id.iv_captch)
    ImageView ivCaptch;
    @BindView(R.id.et_moview_feedback_moviename)
    EditText etMoviewFeedbackMoviename;
    @BindView(R.id.et_moview_feedback_code)
    EditText etMoviewFeedbackCode;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.ll_movie_feedback_background)
    LinearLayout llMovieFeedbackBackground;
    @BindView(R.id.tv_movie_feedback_pianyuan)
    TextView tvMovieFeedbackPianyuan;
    @BindView(R.id.tv_movie_feedback_yanzhengma)
    TextView tvMovieFeedbackYanzhengma;
    @BindView(R.id.tv_movie_feedback_yanzhengmacuowu)
    TextView tvMovieFeedbackYanzhengmacuowu;

    FanqieCaptch fanqieCaptch;

    /**
     * The title given to newInstance, and the value sendFeedback submits whatever the user types
     * into the name field.
     */
    String key;

    /**
     * Set by sendFeedback() before the request starts, so later taps with a correct code send nothing more.
     */
    private boolean isSend = false;//是不是点击了反馈该影片，用来限制只能点击一次，防止重复点击


    public static AddMovieFeedBackDialogFragment newInstance(String key){
        AddMovieFeedBackDialogFragment addMovieFeedBackDialogFragment = new AddMovieFeedBackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        addMovieFeedBackDialogFragment.setArguments(bundle);
        return addMovieFeedBackDialogFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            key = bundle.getString("key");
        // Without arguments key stays null, and the name field shows empty.
        etMoviewFeedbackMoviename.setText(key);

        fanqieCaptch = FanqieCaptch.getInstance();
        Bitmap bitmap = fanqieCaptch.createBitmap();
        ivCaptch.setImageBitmap(bitmap);
        initThemeUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_movie_feedback;
    }

    @OnClick({R.id.iv_captch, R.id.iv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_captch:
                // Clicks arrive on the main thread, where runOnUiThread runs the action at once.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                    }
                });
                break;
            case R.id.iv_feedback:
                // String.equals makes the check exact and case-sensitive.
                if (etMoviewFeedbackCode.getText().toString().equals(fanqieCaptch.getCode())) {
                    // A correct code entered after the first send does nothing. The dialog still
                    // closes two seconds after that first send.
                    if (!isSend) {
                        sendFeedback();
                    }
                }else {
                    // A wrong code replaces the captcha, so the next attempt must match the new
                    // image. The error text stays visible from then on.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                            tvMovieFeedbackYanzhengmacuowu.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
        }
    }

    public void sendFeedback(){
        isSend = true;
        // The result toasts use the application context, so they still show after the two-second
        // dismissal has closed the dialog.
        HttpApiServiceProvider.getInstance().provideApiService().movieFeedBack(key).compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String message) {
                        Toast.makeText(App.getContext(),"反馈成功,请10分钟后再来搜索",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(int code, String message, JsonElement data) {
                        Toast.makeText(App.getContext(),"反馈失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        Toast.makeText(App.getContext(),"反馈失败",Toast.LENGTH_SHORT).show();
                    }
                });
        // Closes the dialog 2000 ms later on the thread that created the Handler, here the main
        // thread from the click, unless it has been closed already.
        new Handler().postDelayed(new Runnable() {//2秒后消失
            @Override
            public void run() {
                if (isAdded()) dismissAllowingStateLoss();
            }
        },2000);
    }

    /**
     * Only App.theme 1 applies the white backgrounds and black text. Any other value keeps the
     * layout's styling.
     */
    private void initThemeUi(){
        // 1 = white theme
        if (App.theme == 1){
            llMovieFeedbackBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
            tvMovieFeedbackPianyuan.setTextColor(Color.BLACK);
            tvMovieFeedbackYanzhengma.setTextColor(Color.BLACK);
            etMoviewFeedbackCode.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
            etMoviewFeedbackMoviename.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
            etMoviewFeedbackMoviename.setTextColor(Color.BLACK);
            etMoviewFeedbackCode.setTextColor(Color.BLACK);
            ivCaptch.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
        }
    }
}
