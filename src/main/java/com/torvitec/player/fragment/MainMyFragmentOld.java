/*
 * Shows the user page: avatar, name, introduction, a fixed version label and a three-column grid
 * of four menu entries. onCreateView binds the views, builds the grid and, when logged in,
 * requests the user's profile. The response is written into AppInfoSPManager and then read back
 * into the views, and onResume repaints the same views from that store. A LoginSuccessEvent posted
 * on EventBus between onCreate and onDestroy triggers the same request again. Taps on the avatar,
 * the name or a menu entry send a logged-out user to the login screen; logged-in menu taps open
 * history, feedback or an image share.
 */
package com.torvitec.player.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.adapter.MyMenuAdapter;
import com.torvitec.player.bean.MyMenu;
import com.torvitec.player.bean.User;
import com.torvitec.player.event.LoginSuccessEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.GridDividerItemDecoration;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainMyFragmentOld extends BaseFragment implements MyMenuAdapter.OnItemClickListener {
    /**
     * The fields below are assigned by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    private MyMenuAdapter adapter;
    /**
     * Static, so it is shared by every instance and built only once per process; later fragments
     * reuse the same entries, including the strings resolved the first time.
     */
    private static List<MyMenu> myMenus;

    public MainMyFragmentOld() {

    }

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static MainMyFragmentOld newInstance() {
        MainMyFragmentOld fragment = new MainMyFragmentOld();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEventMainThread receiving
        // LoginSuccessEvent for the fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_avator})
    public void onClickUserAvator() {
        // Only a logged-out user is redirected; a tap while logged in does nothing.
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick({R.id.tv_name})
    public void onClickUserName() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_my_old, container, false);
        // Binding must come before initUI and getUserInfo, since both write to the bound views.
        ButterKnife.bind(this, view);
        initUI();
        getUserInfo();
        return view;
    }

    private void initUI() {
        tvVersion.setText("ver:1.2.0");
        // The list is filled only the first time; its order fixes the positions handled in
        // onItemClick (0 hongbao, 1 history, 2 feedback, 3 share).
        if (myMenus == null) {
            myMenus = new ArrayList<>();
            myMenus.add(new MyMenu(R.drawable.icon_my_exchange, getString(R.string.str_get_hongbao)));
            myMenus.add(new MyMenu(R.drawable.icon_view_history, getString(R.string.str_see_history)));
            myMenus.add(new MyMenu(R.drawable.icon_my_feedback, getString(R.string.str_feedback)));
            myMenus.add(new MyMenu(R.drawable.icon_my_share, getString(R.string.str_share_friend)));
        }

        adapter = new MyMenuAdapter(getActivity(), myMenus);
        // Three columns, so the four entries are laid out as one row of three and a second row of
        // one.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        rvMenu.setLayoutManager(manager);
        rvMenu.addItemDecoration(new GridDividerItemDecoration(getActivity()));
        rvMenu.setItemAnimator(new DefaultItemAnimator());
        rvMenu.setAdapter(adapter);
        // From here on, grid taps are delivered to onItemClick with the tapped entry and its
        // position.
        adapter.setItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints from stored values on every resume, for example on returning from the login
        // screen after the stored profile was updated.
        if (AppInfoSPManager.getInstance().isLogined()) {
            // An empty stored avatar leaves whatever image is already shown.
            if (!TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator())) {
                Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).into(ivAvator);
            }
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvDesc.setText(AppInfoSPManager.getInstance().getUserIntroduction());
        } else {
            // When logged out, only the avatar is loaded, from whatever the store holds; name and
            // description are left as they are.
            Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).into(ivAvator);
        }
    }

    @Override
    public void onItemClick(MyMenu item, int position) {
        // The toast is shown before the login check, so it also appears when the user is sent to
        // login instead.
        showToast(item.getName());
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        // Positions follow the order built in initUI; position 0 and any other position take no
        // action.
        switch (position) {
            case 0:
                break;
            case 1:
                //跳转到播放历史列表
                IntentManager.start2ViewHistoryListActivity(getActivity());
                break;
            case 2:
                // 跳转到反馈界面
                IntentManager.start2FeedbackActivity(getActivity());
                break;
            case 3:
                // 分享好友
                Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.drawable.share);
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                // setPackage limits the ACTION_SEND to the one named app, so the chooser can only
                // offer that app.
                share_intent.setPackage("com.tencent.mm");
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.setType("image/*");
                startActivity(Intent.createChooser(share_intent, "分享到"));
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
     * 获取用户信息
     */
    private void getUserInfo() {
        // Skipped when logged out; it is called from onCreateView and again after each
        // LoginSuccessEvent.
        if (!AppInfoSPManager.getInstance().isLogined()) return;
        HttpApiServiceProvider.getInstance().provideApiService()
                .getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {

                    @Override
                    protected void onSuccess(User entity, String msg) {
                        MyLog.d("TEST----api success:" + msg);
                        if (entity != null) {
                            // The numeric user id is stored as a string by concatenating it with
                            // an empty string.
                            AppInfoSPManager.getInstance().setUserId(entity.getUserid() + "");
                            AppInfoSPManager.getInstance().setUserAvator(entity.getAvatar());
                            AppInfoSPManager.getInstance().setUsername(entity.getName());
                            AppInfoSPManager.getInstance().setUserPhone(entity.getPhone());
                            AppInfoSPManager.getInstance().setUserBalance(entity.getBalance());
                            AppInfoSPManager.getInstance().setUserIntroduction(entity.getIntroduction());
                            // The views are filled from the store after it is written, so they
                            // show the same values onResume would show.
                            if (!TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator())) {
                                Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).into(ivAvator);
                            }
                            tvName.setText(AppInfoSPManager.getInstance().getUsername());
                            tvDesc.setText(AppInfoSPManager.getInstance().getUserIntroduction());
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg, User entity) {
                        // On failure or exception the views keep their previous contents; only the
                        // log and the loading dialog are touched.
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
     * EventBus 事件回调
     *
     * @param event LoginSuccessEvent
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        // A null event is ignored; any other event refetches the profile, which in turn requires
        // the stored login state to be true.
        if (event != null)
            getUserInfo();
    }

}
