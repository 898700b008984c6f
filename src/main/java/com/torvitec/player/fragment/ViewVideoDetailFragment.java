/*
 * Shows a VideoDetail in a bottom sheet dialog that fills the screen. newInstance stores the
 * detail in the arguments. onCreateView inflates and binds the layout, reads the detail back and
 * fills the text views, then applies the white theme when App.theme is 1. onStart makes the sheet
 * container full height, and after layout it sets the sheet's peek height to the screen height
 * minus 200 dp. Tapping the close view dismisses the sheet.
 */
package com.torvitec.player.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.util.DisplayUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ViewVideoDetailFragment extends BottomSheetDialogFragment{

    private View view;
    private VideoDetail data;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_score) TextView tvScore;
    @BindView(R.id.tv_other)TextView tvOther;
    @BindView(R.id.tv_playcount)TextView tvPlaycount;
    @BindView(R.id.tv_actor)TextView tvActor;
    @BindView(R.id.tv_desc)TextView tvDesc;
    @BindView(R.id.layout_scroll)
    NestedScrollView layoutScroll;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.fl_view_video_detail_background)
    FrameLayout flViewVideoDetailBackground;

    /**
     * The detail is stored under "data", which is the key handleIntent reads back.
     */
    public static ViewVideoDetailFragment newInstance(VideoDetail data) {
        ViewVideoDetailFragment fragment = new ViewVideoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is not null by this point, so the sheet's enter and exit animation can be
        // set on its window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle; // 添加动画
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material container that holds the content, and making it
            // MATCH_PARENT lets the sheet expand to the full screen height.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Posted so that it runs after layout, once the view sits inside the sheet container whose
        // CoordinatorLayout params carry the BottomSheetBehavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                getActivity().getWindowManager().getDefaultDisplay();
                // For example, if getScreenHeight returns 1920 and dip2px returns 600 for 200, the
                // sheet first opens 1320 px tall.
                int peekHeight = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(),200);
                mBottomSheetBehavior.setPeekHeight(peekHeight);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_video_detail, container, false);
        ButterKnife.bind(this,view);
        handleIntent();
        initUI();
        return view;
    }

    /**
     * With no arguments, data stays null and initUI returns without filling any text.
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        if(bundle != null){
            data = (VideoDetail) bundle.getSerializable("data");
        }
    }

    private void initUI() {
        if (data == null)
            return;
        tvName.setText(data.getTitle());
        tvActor.setText("主演："+data.getActor());
        tvScore.setText("9.0分");

        // The parts join with "/" and empty parts are skipped. Year "2019", area "X" and category
        // "Drama" give "2019/X/Drama". An empty year and area with category "Drama" give just
        // "Drama".
        String other = data.getYear();
        if (TextUtils.isEmpty(other))//如果前者为空，other就是area
            other = data.getArea();
        else {
            if (!TextUtils.isEmpty(data.getArea()))
                other = other+"/"+ data.getArea();//都不为空，格式是2019/中国大陆
        }
        if (TextUtils.isEmpty(other))
            other = data.getCategory();
        else{
            if (!TextUtils.isEmpty(data.getCategory()))
                other = other + "/"+data.getCategory();
        }
        tvOther.setText(other);
        tvPlaycount.setText("14万次播放");
        // The leading full-width spaces indent the first line of the introduction.
        tvDesc.setText("　　"+data.getIntroduction());

        initThemeUi();

    }
    @OnClick(R.id.iv_close)
    public void onClickItemMore(){
        // Allowing state loss means a tap after the activity has saved its state does not throw.
        dismissAllowingStateLoss();
    }

    /**
     * Registered on the sheet's behavior in the runnable posted from onStart. Neither handler
     * takes any action.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Only App.theme 1 switches the title and the introduction heading to black on a white
     * background. Any other value keeps the layout's colours.
     */
    private void initThemeUi(){
        // 1 = white theme
        if (App.theme == 1){
            tvName.setTextColor(Color.BLACK);
            tvJianjie.setTextColor(Color.BLACK);
            flViewVideoDetailBackground.setBackgroundColor(Color.WHITE);
        }
    }
}
