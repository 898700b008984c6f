/*
 * Hosts the home screen's single-page channel pager and keeps its background in step with the app
 * theme. onCreateView binds the views, subscribes to the event bus and builds the pager; a
 * ChangeThemeEvent later re-applies the background through changeTheme. The pager holds one
 * recommend fragment, and touches on that fragment's banner toggle the pager's no-scroll flag, so
 * a banner swipe does not move the pager. The tab titles list is also stored in App.titles.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.VideoChannel;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyNoScrollViewPager;
import com.torvitec.player.widget.OnTabSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FBMainIndexFragment extends BaseFragment implements OnTabSelectListener {
    @BindView(R.id.viewpager_channel)
    MyNoScrollViewPager viewpagerChannel;
    @BindView(R.id.ll_main_index)
    LinearLayout llMainIndex;
    /**
     * Page titles, matched by index with the adapter positions; filled in initTab.
     */
    private ArrayList<String> titles;
    /**
     * Last position reported through onTabSelect.
     */
    private int currentIndex = 0;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FBMainIndexFragment newInstance() {
        FBMainIndexFragment fragment = new FBMainIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_fb_main_index, container, false);
        ButterKnife.bind(this,view);
        // Registration happens on every view creation and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }
    /**
     * Theme first, then tabs; both need the views that were bound just before in onCreateView.
     */
    private void initUI(){
        changeTheme();
        initTab();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so theme events stop reaching changeTheme once
        // the layout is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    // theme 0: dark, theme 1: bright
    private void changeTheme() {
        // Theme values other than 0 and 1 leave the current background unchanged.
        if (App.theme==0){
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        }else if (App.theme==1){
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void getChannels() {
        HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> response, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String errMsg, List<VideoChannel> response) {

                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

      /**
       * Builds a pager with exactly one page: the same recommend fragment instance is returned for
       * every position and getCount is fixed at 1, so titles must hold at least one entry for
       * getPageTitle(0).
       */
      private void initTab(){
        titles=new ArrayList<>();
          MainIndexRecommendFragment mainIndexRecommendFragment = new MainIndexRecommendFragment();
          Bundle bundle2 = new Bundle();
          mainIndexRecommendFragment.setArguments(bundle2);
          // The banner reports raw touch events here; DOWN and MOVE lock the pager and UP unlocks
          // it, so horizontal banner swipes are not taken over by the pager.
          mainIndexRecommendFragment.setMyOnBannerTouchListner(new MainIndexRecommendFragment.MyOnBannerTouchListner() {
              @Override
              public void myOnBannerTouch(MotionEvent ev) {
                  switch (ev.getAction()) {
                      case MotionEvent.ACTION_DOWN:
                          //通知父类不要拦截自己的东西
                          viewpagerChannel.setNoScroll(true);
                          break;
                      case MotionEvent.ACTION_MOVE:
                          viewpagerChannel.setNoScroll(true);
                          break;
                      case MotionEvent.ACTION_UP:
                          //通知父类可以拦截东西了
                          viewpagerChannel.setNoScroll(false);
                          break;
                  }
              }
          });
          titles.add("首页");

          // The same list object is stored in App, not a copy, so it holds the titles added above.
          App.titles = titles;
          // The adapter uses the activity's fragment manager rather than this fragment's child
          // manager, so the page fragment is added through the activity.
          viewpagerChannel.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
              @Override
              public Fragment getItem(int position) {
                  return mainIndexRecommendFragment;
              }

              @Override
              public CharSequence getPageTitle(int position) {
                  return titles.get(position);
              }

              @Override
              public int getCount() {
                  return 1;
              }
          });
        // Keeps one page on either side; with only one page this has no further effect.
        viewpagerChannel.setOffscreenPageLimit(1);
    }

    @Override
    public void onTabSelect(int position) {
        // Only records the index; the pager is not moved.
        currentIndex=position;
    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * EventBus calls this by its method name on the main thread for each ChangeThemeEvent posted
     * while the fragment is registered.
     */
    public void onEventMainThread(ChangeThemeEvent themeEvent){
        changeTheme();
    }
}
