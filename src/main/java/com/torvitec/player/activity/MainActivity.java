/*
 * Runs the app's main screen. Four tabs have their indicators in a FragmentTabHost, while the
 * pages live in a CustomViewPager that cannot be swiped; tab clicks, a select-first-tab event and
 * a theme event steer both widgets through mCurrentTabIndex. onCreate binds views and registers
 * with EventBus and a local broadcast receiver. It then shows a tips dialog, builds the tabs and
 * pager, executes an M3U8HttpServer, checks through the HTTP API for a forced upgrade, and opens
 * any stored ad URL once. onDestroy undoes both registrations, pushed messages become toasts, and
 * Back must be pressed twice within three seconds to leave.
 */
package com.torvitec.player.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainViewPagerAdapter;
import com.torvitec.player.bean.UpgradeData;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.event.SelectIndexEvent;
import com.torvitec.player.fragment.TipsDialogFragment;
import com.torvitec.player.fragment.dialog.V2UpgradeDialogFragment;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.push.ExampleUtil;
import com.torvitec.player.server.M3U8HttpServer;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.PackageUtils;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.CustomViewPager;
import com.torvitec.player.widget.DummyTabFactory;
import com.arialyy.aria.core.Aria;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener{
    /**
     * Position of the selected tab, from 0 to 3 to match the four tag entries. Tab clicks and the
     * select-index event write it, and it positions the pager.
     */
    private int mCurrentTabIndex = 0;
    /**
     * Time in milliseconds of the last Back press that only showed the exit toast. It starts at 0,
     * so the first press never exits.
     */
    private long mBackPressedTime = 0;
    private Timer timer = new Timer(true);
    private static final long TIMERINTTERVAL = 1000 * 60 * 10;

    /**
     * Set true in onResume and false in onPause, so it holds while this activity is resumed. Being
     * static, it is shared by all instances and readable without one.
     */
    public static boolean isForeground = false;
    private static final int MSG_MESSAGE	= 1001;

        public static final String TAB_TAG_INDEX = "index";
        public static final String TAB_TAG_DISCOVER = "discover";
        public static final String TAB_TAG_SHARE = "share";
        public static final String TAB_TAG_MY = "my";
        @BindView(R.id.view_pager)
        CustomViewPager mViewPager;
        @BindView(R.id.iv_redpacket)
        ImageView ivRedpacket;
        FragmentTabHost mTabHost;

        /**
         * mTabTag, mTabString and mTabDrawables are parallel arrays indexed by tab position. They
         * must keep the same length, because setupTabHost loops over mTabString.length and reads
         * all three at each index.
         */
        private String[] mTabTag = {TAB_TAG_INDEX, TAB_TAG_DISCOVER, TAB_TAG_SHARE, TAB_TAG_MY};
        private String[] mTabString = {"首页", "频道", "发现", "我的"};
        private int[] mTabDrawables = {R.drawable.main_tab_index, R.drawable.main_tab_discover, R.drawable.main_tab_found, R.drawable.main_tab_my};
        MainViewPagerAdapter mAdapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // Binding must come before initUI, which uses mViewPager.
            ButterKnife.bind(this);
            // Unregistered in onDestroy, so the onEventMainThread handlers fire only during this
            // activity's lifetime.
            EventBus.getDefault().register(this);

            //for 推送
            registerMessageReceiver();  // used for receive msg

            showTishiDialog();
            initUI();
            startServer();
            updateApk();
            startAdPlay();
        }

    /**
     * A stored ad URL is opened at most once. It is cleared after the attempt even if no app could
     * handle it, so the next creation finds it empty and returns early.
     */
    private void startAdPlay() {
        String adUrl = AppInfoSPManager.getInstance().getAdUrl();
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(adUrl);
        intent.setData(content_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        AppInfoSPManager.getInstance().clearAdUrl();
    }

    @Override
        protected void onResume() {
            super.onResume();
            isForeground = true;
        }

        @Override
        protected void onPause() {
            super.onPause();
            isForeground = false;
        }

        /**
         * Applies the stored download task limit to Aria, then builds the tab host before the
         * pager. The tab host is set up with view_pager as its content id, so that view must
         * already be bound.
         */
        private void initUI() {
            int duration = AppInfoSPManager.getInstance().getDownloadTaskNum();  // 获取当前的值
            Aria.get(this).getDownloadConfig().setMaxTaskNum(duration); // 设置新的值

            setupTabHost();
            setupViewPager();
            // On a fresh instance the index is still 0, so no jump happens. Passing false skips
            // the scroll animation.
            if (mCurrentTabIndex != 0) {
                mViewPager.setCurrentItem(mCurrentTabIndex, false);
            }
        }

    private void startServer() {
        M3U8HttpServer server = new M3U8HttpServer();
        server.execute();
    }

    private void setupViewPager() {
        mAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With four pages, a limit of 4 keeps every page in memory, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(mTabString.length);
        mViewPager.setShouldIntercept(true);
        // Returning true consumes every touch on the pager. Pages then change only through
        // setCurrentItem calls from tab clicks and events, never by swiping.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

        /**
         * Adds one tab per entry in mTabString. Each tab's content is a DummyTabFactory view; the
         * visible page is chosen by the pager instead.
         */
        private void setupTabHost() {
            mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            mTabHost.setup(this, getSupportFragmentManager(), R.id.view_pager);
            mTabHost.getTabWidget().setDividerDrawable(null);

            for (int i = 0; i < mTabString.length; i++) {
                // Copied to a final local so that each click listener keeps its own tab position.
                final int index = i;
                TabHost.TabSpec spec = mTabHost.newTabSpec(mTabTag[i])
                        .setIndicator(getTabItemView(i))
                        .setContent(new DummyTabFactory(this));

                mTabHost.addTab(spec);
                // The indicator just added sits at position i. Its click listener moves both the
                // tab host and the pager to that tab.
                View v = mTabHost.getTabWidget().getChildAt(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tag = (String) v.getTag();
                        mCurrentTabIndex = index;
                        mTabHost.setCurrentTab(index);
                        mViewPager.setCurrentItem(index, false);
                    }
                });

            }
        }

        /**
         * Inflates one indicator carrying the tab's tag, icon and label. Theme 0 keeps the
         * layout's own background, and any other App.theme value paints the tab container white.
         * index must be a valid position in all three arrays.
         */
        private View getTabItemView(int index) {

            if (App.theme == 0) {
                View view = View.inflate(this, R.layout.layout_tab_content, null);
                view.setTag(mTabTag[index]);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                TextView textView = (TextView) view.findViewById(R.id.text_view);
                image.setImageDrawable(getResources().getDrawable(mTabDrawables[index]));
                textView.setText(mTabString[index]);

                return view;
            } else {
                View view = View.inflate(this, R.layout.layout_tab_content, null);
                view.setTag(mTabTag[index]);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                RelativeLayout rl_tab_content = (RelativeLayout) view.findViewById(R.id.rl_tab_content);
                TextView textView = (TextView) view.findViewById(R.id.text_view);
                rl_tab_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
                image.setImageDrawable(getResources().getDrawable(mTabDrawables[index]));
                textView.setText(mTabString[index]);
                return view;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onTabChanged(String tabId) {
            if (TextUtils.equals(tabId, mTabTag[mCurrentTabIndex]))
                return;

            for (int i = 0; i < mTabTag.length; i++) {
                if (TextUtils.equals(tabId, mTabTag[i])) {
                    mCurrentTabIndex = i;
                    break;
                }
            }
            mViewPager.setCurrentItem(mCurrentTabIndex, false);

        }

        @Override
        public void onBackPressed() {
            long time = System.currentTimeMillis();
            // Example: a first press at 10000 ms stores 10000 and toasts. A press at 12000 gives
            // 2000, which is under 3000, so the activity exits through super. A press at 14000
            // instead gives 4000, so it toasts again and restarts the window.
            if (time - mBackPressedTime < 3000) {
                super.onBackPressed();
            } else {
                mBackPressedTime = time;
                Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onDestroy() {
            // Cancels the daemon timer and removes both registrations made in onCreate.
            super.onDestroy();
            if (timer != null) {
                timer.cancel();
            }
            EventBus.getDefault().unregister(this);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }

        //for 推送

        /**
         * 自定义接收器
         */
        private MessageReceiver mMessageReceiver;
        private void setCostomMsg(String msg){
            showToast(msg);
        }

        /**
         * Registers through LocalBroadcastManager, so only broadcasts sent inside this app's
         * process with MESSAGE_RECEIVED_ACTION reach the receiver.
         */
        public void registerMessageReceiver() {
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction(MESSAGE_RECEIVED_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        }
        /**
         * Action and extra keys shared with the code that sends the push broadcast, so both sides
         * must use the same strings.
         */
        public static final String MESSAGE_RECEIVED_ACTION = "com.torvitec.player.MESSAGE_RECEIVED_ACTION";
        public static final String KEY_TITLE = "title";
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_EXTRAS = "extras";
        /**
         * Turns a matching broadcast into toast text. Example: message "hi" with empty extras
         * gives "message : hi\n", and extras "x" appends "extras : x\n". Any exception is
         * swallowed, so a bad broadcast shows nothing.
         */
        public class MessageReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                try{
                    if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                        String messge = intent.getStringExtra(KEY_MESSAGE);
                        String extras = intent.getStringExtra(KEY_EXTRAS);
                        StringBuilder showMsg = new StringBuilder();
                        showMsg.append("message : " + messge + "\n");
                        if (!ExampleUtil.isEmpty(extras)) {
                            showMsg.append("extras : " + extras + "\n");
                        }
                        setCostomMsg(showMsg.toString());
                    }
                } catch (Exception e){
                }
            }
        }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards every result to UMShareAPI so the share library can complete flows that
            // return to this activity.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Sends the installed version name and a fixed client label to appcheck on RxUtil's
         * network schedulers. Only force equal to 1 shows the upgrade dialog; other values, onFail
         * and exceptions leave the screen unchanged.
         */
        private void updateApk() {
            HttpApiServiceProvider
                    .getInstance().provideApiService()
                    .appcheck(PackageUtils.getVersionName(this), "feiboAndroid")
                    .compose(RxUtil.netWorkSchedules())
                    .subscribe(new ApiResultCallBack<UpgradeData>() {
                        @Override
                        protected void onSuccess(UpgradeData obj, String msg) {
                            MyLog.d("TEST----api success:"+msg+";data:"+obj);
                            if (obj.getForce() == 1) {
                                V2UpgradeDialogFragment dialog = V2UpgradeDialogFragment.newInstance(obj);
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.add(dialog,"V2UpgradeDialogFragment");
                                // commitAllowingStateLoss lets the dialog be added even when the
                                // response arrives after the activity saved its state, where
                                // commit would throw. The cost is that such a dialog can be lost
                                // on restore.
                                transaction.commitAllowingStateLoss();
                            }
                        }

                        @Override
                        protected void onFail(int errCode, String msg, UpgradeData data) {
                        }

                        @Override
                        protected void onException(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }

        //选择首页index
        public void onEventMainThread(SelectIndexEvent event) {
            // The null checks guard against an event delivered before the tab host and pager
            // exist.
            if (event != null && mTabHost != null && mViewPager != null) {
                mCurrentTabIndex = 0;
                mTabHost.setCurrentTab(mCurrentTabIndex);
                mViewPager.setCurrentItem(mCurrentTabIndex, false);
            }
        }

        /**
         * 修改主题
         * @param event
         */
        public void onEventMainThread(ChangeThemeEvent event) {
            // Rebuilding the tabs makes getTabItemView read the new App.theme. The pager and its
            // pages stay as they are.
            mTabHost.clearAllTabs();
            setupTabHost();
        }

        //提示对话框
        private void showTishiDialog(){
            // Shows the splash description when it is non-empty, then stores the current version
            // code. Any exception, such as a null config or description, is printed and also skips
            // storing the version code.
            try{
                if (!App.getInstance().getAppConfig().getSplashDesc().equals("")){
                    TipsDialogFragment signIn = TipsDialogFragment.newInstance(App.getInstance().getAppConfig().getSplashDesc());
                    signIn.show(getSupportFragmentManager(), "signIn");
                }

                AppInfoSPManager.getInstance().setVersionCode(PackageUtils.getVersionCode(MainActivity.this));

            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }
