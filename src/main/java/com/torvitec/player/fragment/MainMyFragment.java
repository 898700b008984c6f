/*
 * Drives the profile tab, switching between a logged-out layout with login and register prompts
 * and a logged-in layout that shows the avatar, name, coin balance, VIP dates and up to six recent
 * play-history entries. Every refresh reads these values from the AppInfoSPManager singleton.
 * getUserInfo fetches the user from the API, stores it through AppUtil.saveUserInfo and then
 * repaints the header from the stored values. The same rendering runs from onCreateView through
 * initUI, again in onResume, and on LoginSuccessEvent and LogoutEvent delivered by EventBus. Taps
 * that open account pages first check the login flag and send logged-out users to the login
 * screen.
 */
package com.torvitec.player.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.adapter.MyMenuAdapter;
import com.torvitec.player.adapter.ViewHistoryMovieAdapter;
import com.torvitec.player.bean.MyMenu;
import com.torvitec.player.bean.User;
import com.torvitec.player.bean.ViewHistoryMovieBean;
import com.torvitec.player.event.LoginSuccessEvent;
import com.torvitec.player.event.LogoutEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.widget.SpacesItemRightDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implementing MyMenuAdapter.OnItemClickListener lets onItemClick receive menu taps as a MyMenu
 * plus its position.
 */
public class MainMyFragment extends BaseFragment implements MyMenuAdapter.OnItemClickListener {
    /**
     * ButterKnife.bind in onCreateView assigns these view fields, so they are null until then, and
     * every method that touches them needs a created view.
     */
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.view_play_list)
    RecyclerView viewRecordList;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_center_coin)
    TextView tvCoin;
    @BindView(R.id.tv_center_mission)
    TextView tvMission;
    @BindView(R.id.tv_center_invite)
    TextView tvInvite;
    @BindView(R.id.tv_center_exchange)
    TextView tvExchange;
    @BindView(R.id.layout_service_download)
    LinearLayout layoutDownload;
    @BindView(R.id.layout_service_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layout_service_qq)
    LinearLayout layoutQQ;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    @BindView(R.id.layout_service_screen)
    LinearLayout layoutScreen;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;

    /**
     * Rebuilt on every refresh instead of being updated in place, so each refresh gives the list a
     * new adapter over a new list.
     */
    private ViewHistoryMovieAdapter adapter;

    private static List<ViewHistoryMovieBean> movieBeans;
    /**
     * Holds the latest result of getAllMoviesLimit(6), which each refresh path replaces.
     */
    private  List<HistoryMovie> movies;

    /**
     * The empty Bundle attached here means getArguments returns a non-null Bundle even though no
     * arguments are set.
     */
    public static MainMyFragment newInstance() {
        MainMyFragment fragment = new MainMyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus finds the onEventMainThread methods by name and calls them on the main thread;
        // this registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this fragment, so events stop being delivered
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_my, container, false);
        // Binding must come before initUI, which reads the bound views right away.
        ButterKnife.bind(this, rootView);
        initUI();
        // getUserInfo returns at once when the user is logged out, so only a logged-in session
        // triggers the network refresh.
        getUserInfo();
        return rootView;
    }

    /**
     * Picks one of two layouts from the stored login flag and fills the logged-in one entirely
     * from cached preference values, with no network call.
     */
    private void initUI() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            layoutRecord.setVisibility(View.VISIBLE);
            viewRecordList.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            // Glide loads the stored avatar with a CircleCrop transform, so the image shows as a
            // circle whatever its source shape.
            Glide.with(this.getActivity())
                    .load(AppInfoSPManager.getInstance().getUserAvator())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivAvator);
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            MyLog.d("TEST----coin:"+AppInfoSPManager.getInstance().getCoin());
            tvCoinCount.setText("肥波币："+String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            // Only a stored VIP value of exactly 1 shows the validity line, built as start, dash,
            // end; any other value hides it.
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setText("VIP有效期："+AppInfoSPManager.getInstance().getUserVipStart()+"—"+AppInfoSPManager.getInstance().getUserVipEnd());
            } else {
                tvVip.setVisibility(View.GONE);
            }

            // The listeners are attached only in the logged-in branch and set to null in the
            // logged-out branch, so the name and avatar open the user-info screen only while a
            // user is logged in.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });

            // Asks MovieService for at most six history entries; a non-empty list is shown in a
            // horizontal list, and an empty one hides the list and shows the placeholder text.
            movies = MovieService.getInstance().getAllMoviesLimit(6);
            if (movies.size() > 0) {
                viewRecordList.setVisibility(View.VISIBLE);
                adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                viewRecordList.setLayoutManager(manager);
                // The same RecyclerView can pass through this setup many times, and RecyclerView
                // adds up the offsets of every decoration it holds. The count check keeps one 5dp
                // spacer: without it, three refreshes would stack three decorations.
                if(viewRecordList.getItemDecorationCount() == 0){
                    viewRecordList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(),5)));
                }
                viewRecordList.setItemAnimator(new DefaultItemAnimator());
                viewRecordList.setAdapter(adapter);
                tvNoRecord.setVisibility(View.GONE);
            } else {
                viewRecordList.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
            }
        } else {
            viewRecordList.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setText("登录后查看");
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initUI rendering each time the fragment returns to the foreground, so
        // changes made on other screens, such as new history entries or updated profile values,
        // appear without recreating the view.
        if (AppInfoSPManager.getInstance().isLogined()) {
            movies = MovieService.getInstance().getAllMoviesLimit(6);
            if (movies.size() > 0) {
                viewRecordList.setVisibility(View.VISIBLE);
                adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                viewRecordList.setLayoutManager(manager);
                if(viewRecordList.getItemDecorationCount() == 0){
                    viewRecordList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(),5)));
                }
                viewRecordList.setItemAnimator(new DefaultItemAnimator());
                viewRecordList.setAdapter(adapter);
                tvNoRecord.setVisibility(View.GONE);
            } else {
                viewRecordList.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
                // Unlike initUI, this path sets the empty-history message explicitly, which
                // replaces any login prompt left in tvNoRecord.
                tvNoRecord.setText("暂时没有播放记录～");
            }

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });

            Glide.with(getActivity())
                    .load(AppInfoSPManager.getInstance().getUserAvator())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivAvator);
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvCoinCount.setText("肥波币："+String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setText("VIP有效期："+AppInfoSPManager.getInstance().getUserVipStart()+"—"+AppInfoSPManager.getInstance().getUserVipEnd());
            } else {
                tvVip.setVisibility(View.GONE);
            }
        } else {
            viewRecordList.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setText("登录后查看");
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
            // Resets the avatar to the default drawable so the image loaded for a previous session
            // does not stay on screen.
            ivAvator.setImageResource(R.drawable.icon_default_header_bg);
        }
    }

    /**
     * The toast appears before the login check, so it shows even when the tap redirects to login.
     * After the check, only positions 1, 2 and 3 do anything; any other position, including 0,
     * falls through the switch with no action.
     */
    @Override
    public void onItemClick(MyMenu menu, int position) {
        showToast(menu.getName());
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        switch (position) {
            case 1:
                IntentManager.start2ViewHistoryListActivity(getActivity());
                break;
            case 2:
                IntentManager.start2FeedbackActivity(getActivity());
                break;
            case 3:
                // Share a bundled image resource to WeChat
                Uri uri = Uri.parse("android.resource://"+getContext().getPackageName()+"/"+R.drawable.share);
                // The stream URI points at the bundled share drawable through the android.resource
                // scheme, built from this app's package name and the resource id. setPackage
                // limits the send intent to that one package, and createChooser wraps it with the
                // title shown.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.tencent.mm");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Notices and settings both require login; logged-out taps go to the login screen instead.
     */
    @OnClick(R.id.iv_notice)
    public void onClickNotice() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        IntentManager.start2SystmeMessageListActivity(getActivity());
    }

    @OnClick(R.id.iv_setting)
    public void onClickSetting() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        IntentManager.start2SettingActivity(getActivity());
    }

    @OnClick(R.id.tv_login)
    public void onClickLogin() {
        IntentManager.start2LoginActivity(getActivity());
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        IntentManager.start2RegisterActivity(getActivity());
    }

    /**
     * The history header and the history list share one handler, which opens the full history
     * screen without checking the login flag.
     */
    @OnClick({R.id.layout_record, R.id.view_play_list})
    public void onClickRecord() {
        IntentManager.start2ViewHistoryListActivity(getActivity());
    }

    /**
     * Only a logged-in user reaches the sign request; otherwise the tap opens login.
     */
    @OnClick(R.id.btn_sign)
    public void onClickSign() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            sign();
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick(R.id.tv_center_coin)
    public void onClickCoin() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2WolongCoinActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick(R.id.tv_center_mission)
    public void onClickMission() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2MissionCenterActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick(R.id.tv_center_exchange)
    public void onClickExchange() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2ExchangeCenterActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick(R.id.tv_center_invite)
    public void onClickIvite() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2InviteActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * No field is bound to layout_favor; ButterKnife looks the view up by its id when it wires
     * this click.
     */
    @OnClick(R.id.layout_favor)
    public void onClickFavor() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2FavorListActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_service_qq)
    public void onClickQQ() {
        // An implicit intent carrying only a data URI. When no installed app handles it,
        // startActivity throws ActivityNotFoundException, and the catch turns that into a toast
        // instead of a crash.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_GROUP_KEY"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            showToast("未安装手Q或安装的版本不支持");
        }
    }

    @OnClick(R.id.layout_service_screen)
    public void onClickScreen() {
        IntentManager.start2ThrowScreenActivity(getActivity());
    }

    @OnClick(R.id.layout_service_feedback)
    public void onClickFeedback() {
        IntentManager.start2FeedbackActivity(getActivity());
    }

    @OnClick(R.id.layout_service_download)
    public void onClickDownload() {
        // Opens the in-app web view screen with a page title and an address.
        IntentManager.start2WebviewActivity(getActivity(),"官网","https://official-site.example");
    }



    /**
     * Refreshes the profile from the server. A successful response is saved first and then read
     * back from AppInfoSPManager, so the header always shows stored values, matching what initUI
     * and onResume read. A null payload in a success callback changes nothing.
     */
    private void getUserInfo() {
        if (!AppInfoSPManager.getInstance().isLogined()) return;
        HttpApiServiceProvider.getInstance().provideApiService()
                .getUserInfo()
                .compose(RxUtil.<User>netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        MyLog.d("TEST----api success:" + msg);
                        if (data != null) {
                            AppUtil.saveUserInfo(data);
                            // The avatar is loaded only when the stored URL is non-empty, so an
                            // empty value leaves whatever image is already in ivAvator.
                            if(!TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator())){
                                Glide.with(getActivity())
                                        .load(AppInfoSPManager.getInstance().getUserAvator())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(ivAvator);
                            }

                            tvName.setText(AppInfoSPManager.getInstance().getUsername());
                            tvCoinCount.setText("肥波币:"+String.valueOf(AppInfoSPManager.getInstance().getCoin()));
                            if(AppInfoSPManager.getInstance().getUserVip() == 1){
                                tvVip.setVisibility(View.VISIBLE);
                                tvVip.setText("VIP有效期:"+AppInfoSPManager.getInstance().getUserVipStart()+"—"+AppInfoSPManager.getInstance().getUserVipEnd());
                            }else{
                                tvVip.setVisibility(View.GONE);
                            }
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                        }
                    }

                    // On failure or exception the header keeps the cached values already drawn;
                    // the callbacks only dismiss the loading dialog and log.
                    @Override
                    protected void onFail(int code, String msg, User data) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends the sign request. Success only shows a toast and does not refresh the coin count,
     * which is updated the next time a refresh path runs. On failure the server message is shown
     * to the user.
     */
    private void sign() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .sign()
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        ToastManager.showToast("签到成功");
                    }

                    @Override
                    protected void onFail(int code, String msg, JsonElement data) {
                        dismissLoadingDialog();
                        showToast(msg);
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Runs after a login elsewhere. getUserInfo starts an asynchronous fetch, and the code below
     * paints the cached values at once; when the response arrives, the success callback repaints
     * the header with the saved data.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        getUserInfo();
        layoutRecord.setVisibility(View.VISIBLE);
        viewRecordList.setVisibility(View.VISIBLE);
        layoutLogin.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.VISIBLE);
        Glide.with(this.getActivity())
                .load(AppInfoSPManager.getInstance().getUserAvator())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvator);
        tvName.setText(AppInfoSPManager.getInstance().getUsername());
        MyLog.d("TEST----coin:"+AppInfoSPManager.getInstance().getCoin());
        tvCoinCount.setText("肥波币："+String.valueOf(AppInfoSPManager.getInstance().getCoin()));
        if (AppInfoSPManager.getInstance().getUserVip() == 1) {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("VIP有效期："+AppInfoSPManager.getInstance().getUserVipStart()+"—"+AppInfoSPManager.getInstance().getUserVipEnd());
        } else {
            tvVip.setVisibility(View.GONE);
        }

        // viewRecordList is made visible above, so on an empty history this path only shows the
        // message and leaves the list itself visible.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            viewRecordList.setLayoutManager(manager);
            if(viewRecordList.getItemDecorationCount() == 0){
                viewRecordList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(),5)));
            }
            viewRecordList.setItemAnimator(new DefaultItemAnimator());
            viewRecordList.setAdapter(adapter);
            tvNoRecord.setVisibility(View.GONE);
        } else {
            tvNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setText("暂时没有播放记录～");
        }
    }

    /**
     * Only visibility and the prompt text change here. The click listeners and the avatar image
     * are cleared by the logged-out branch of onResume when the fragment next resumes.
     */
    public void onEventMainThread(LogoutEvent event) {
        viewRecordList.setVisibility(View.GONE);
        tvNoRecord.setVisibility(View.VISIBLE);
        tvNoRecord.setText("登录后查看～");
        layoutLogin.setVisibility(View.VISIBLE);
        layoutInfo.setVisibility(View.GONE);
    }
}
