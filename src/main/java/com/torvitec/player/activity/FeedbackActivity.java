/*
 * Collects user feedback through a three-column grid of six fixed problem categories, a content
 * field and a contact field, submitted from the header's right text. onClickSubmit checks that at
 * least one category is chosen and both fields are non-empty. It then sends the category titles,
 * the inputs and device and user details as a JSON body. Each callback closes the loading dialog
 * shown before the request, and only success closes the screen. An App.theme value of 1 gives the
 * page a light look.
 */
package com.torvitec.player.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.FeedbackQuestionAdapter;
import com.torvitec.player.bean.FeebackQuestionBean;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.widget.SpacesItemBottomDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private FeedbackQuestionAdapter adapter;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_feedback_background)
    LinearLayout llFeedbackBackground;
    @BindView(R.id.tv_feedback_wenti)
    TextView tvFeedbackWenti;
    @BindView(R.id.tv_feedback_tishi)
    TextView tvFeedbackTishi;
    @BindView(R.id.tv_feedback_neirong)
    TextView tvFeedbackNeirong;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before initUI and initData, since both use the bound views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.title_feedback);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.color_E74347));

        //皮肤
        initThemeUi();
    }

    private void initData() {
        // Category ids run from 1 to 6, but only the titles are sent on submit.
        List<FeebackQuestionBean> list = new ArrayList<>();
        list.add(new FeebackQuestionBean(1, "功能建议"));
        list.add(new FeebackQuestionBean(2, "播放问题"));
        list.add(new FeebackQuestionBean(3, "画面问题"));
        list.add(new FeebackQuestionBean(4, "性能问题"));
        list.add(new FeebackQuestionBean(5, "内容问题"));
        list.add(new FeebackQuestionBean(6, "其他问题"));
        adapter = new FeedbackQuestionAdapter(this, list);


        // Three columns put the six categories in two rows. The decoration's 12 dp spacing is
        // converted to pixels first.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new SpacesItemBottomDecoration(DisplayUtil.dip2px(this, 12)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_right)
    public void onClickSubmit() {
        if (adapter == null) {
            ToastManager.showToast("数据错误");
            return;
        }
        // Titles are joined with a comma after each one, so an empty buffer means nothing was
        // selected.
        List<FeebackQuestionBean> selectList = adapter.getSelectQuestion();
        StringBuffer questionStr = new StringBuffer();
        for (FeebackQuestionBean bean : selectList) {
            questionStr.append(bean.getTitle()).append(",");
        }
        // Checks run in the order categories, content, contact. The first failure shows a toast
        // and nothing is sent.
        if (questionStr.length() == 0) {
            ToastManager.showToast("请选择您遇到的问题");
            return;
        }
        String content = etContent.getText().toString();
        String contact = etContact.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so text made only of spaces
        // passes.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            showToast("联系方式不能为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The empty check above guarantees at least one character to cut. With 播放问题 and 其他问题
        // selected, the value becomes 播放问题,其他问题.
        map.put("question", questionStr.substring(0, questionStr.length() - 1));//多个问题以英文逗号隔开
        map.put("text", content);
        map.put("qq", "");
        map.put("platform", "Android");
        map.put("deviceid", AppUtil.getDeviceId());
        map.put("contact", contact);
        map.put("version", "1.2.0");
        map.put("userid", AppInfoSPManager.getInstance().getUserId());
        map.put("type", "2");
        // Gson turns the map into one JSON object. HashMap gives no key order, and a JSON object
        // does not depend on one.
        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        // Shown before subscribing; each of the three callbacks dismisses it.
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService()
                .feedback(body)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement jsonElement, String msg) {
                        dismissLoadingDialog();
                        showToast("反馈成功");
                        // Only success closes the screen. After a failure the inputs stay, so the
                        // user can submit again.
                        finish();
                    }

                    @Override
                    protected void onFail(int code, String failMsg, JsonElement data) {
                        dismissLoadingDialog();
                        showToast(failMsg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        // Two toasts follow: the exception's message, then the generic
                        // request-failed string.
                        showToast(e.getMessage());
                        Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initThemeUi() {
        // Only theme 1 changes anything. It sets white backgrounds, black text, a gray hint color,
        // the white input shape and a black back icon.
        if (App.theme == 0) {
            return;
        }
        if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            llFeedbackBackground.setBackgroundColor(getResources().getColor(R.color.white));
            tvFeedbackWenti.setTextColor(getResources().getColor(R.color.black));
            tvFeedbackTishi.setTextColor(Color.parseColor("#B1B1B8"));
            tvFeedbackNeirong.setTextColor(getResources().getColor(R.color.black));
            etContent.setBackground(getResources().getDrawable(R.drawable.shape_white_feedback_input_bg));
            etContact.setBackground(getResources().getDrawable(R.drawable.shape_white_feedback_input_bg));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
