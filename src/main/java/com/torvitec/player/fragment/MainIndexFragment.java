/*
 * Shows a row of tabs over a non-swiping pager, with one page for each video channel the server
 * returns. onCreateView binds the views, registers for theme events, colors the tab bar for
 * App.theme and then requests the channel list. When that reply succeeds, initTab fills the
 * fragments and titles lists in matching order and hands them to the pager adapter and the tab
 * strip. The same titles list is also published to App.titles. A later ChangeThemeEvent runs
 * changeTheme again, so the colors follow the current theme without rebuilding the pages.
 */
package com.torvitec.player.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyNoScrollViewPager;
import com.torvitec.player.widget.OnTabSelectListener;
import com.torvitec.player.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainIndexFragment extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.tab_channel)
    SlidingTabLayout tabChannel;
    @BindView(R.id.viewpager_channel)
    MyNoScrollViewPager viewpagerChannel;
    @BindView(R.id.ll_main_index)
    LinearLayout llMainIndex;
    /**
     * Page fragments and their tab titles. initTab appends to both in the same loop step, so index
     * i of one matches index i of the other, which getItem and getPageTitle rely on.
     */
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    /**
     * Index of the tab the user last selected, written by onTabSelect.
     */
    private int currentIndex = 0;


    public MainIndexFragment() {
    }

    /**
     * The arguments bundle is empty, because the channel pages are built from the network reply
     * rather than from arguments.
     */
    public static MainIndexFragment newInstance() {
        MainIndexFragment fragment = new MainIndexFragment();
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
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        ButterKnife.bind(this, view);
        // Registered on every view creation so that ChangeThemeEvent reaches onEventMainThread;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    /**
     * Theme colors are applied before the request, so the empty tab bar already has the right
     * background. fragments is a new list for each view creation, so pages from an earlier view
     * are never appended a second time.
     */
    private void initUI() {
        changeTheme();
        fragments = new ArrayList<>();
        getChannels();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only two themes are handled: theme 0 uses color_main_black for the tab bar and root layout,
     * and theme 1 uses white, each with its own pair of tab text colors. Any other App.theme value
     * leaves the current colors unchanged.
     */
    private void changeTheme() {
        if (App.theme == 0) {
            tabChannel.setBackgroundColor(getResources().getColor(R.color.color_main_black));
            tabChannel.setTextUnselectColor(Color.parseColor("#BFBFBF"));
            tabChannel.setTextSelectColor(Color.parseColor("#FFFFFF"));
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            tabChannel.setBackgroundColor(getResources().getColor(R.color.white));
            tabChannel.setTextUnselectColor(Color.parseColor("#888796"));
            tabChannel.setTextSelectColor(Color.parseColor("#E74A43"));
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onSuccess hands the list to initTab. A failed reply does nothing and an exception is only
     * printed, so in both cases the pager stays empty.
     */
    private void getChannels() {
        //获取视频分类
        HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.<List<VideoChannel>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> channels, String msg) {
                        initTab(channels);
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg, List<VideoChannel> channels) {

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();

                    }
                });
    }


    /**
     * A null or empty list returns early and leaves the pager without an adapter.
     */
    private void initTab(List<VideoChannel> data) {
        if (data == null) return;
        MyLog.d("TEST---channels size:" + data.size());
        if (data.size() == 0) return;

        titles = new ArrayList<>();

        for (VideoChannel channel : data) {
            // Channels with id 0 get neither a page nor a title. For example, ids [0, 3, 5] give
            // two tabs, for channels 3 and 5.
            if (channel.getId() == 0) continue;
            fragments.add(MainIndexTypeFragment.newInstance(channel.getId(), channel));
            titles.add(channel.getTitle());
        }
        // Static copy of the titles list, so they can be read through App.
        App.titles = titles;
        // Uses the child manager: the home page's pager (FBMainIndexFragment) has the same id in the
        // activity's manager, whose pages would take this pager's names and container.
        viewpagerChannel.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Setting the limit to the page count keeps every created page alive while swiping. With 4
        // channels, no page is destroyed and rebuilt.
        viewpagerChannel.setOffscreenPageLimit(fragments.size());

        // The tab strip receives the same titles, in the same order, as the adapter's
        // getPageTitle.
        tabChannel.setViewPager(viewpagerChannel, titles.toArray(new String[titles.size()]));
        tabChannel.setOnTabSelectListener(this);
        tabChannel.defaultTabSelection();
    }

    @Override
    public void onTabSelect(int position) {
        tabChannel.setCurrentTab(position);
        currentIndex = position;

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * EventBus delivers this on the main thread because of the method name, so the view colors can
     * be set directly here.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        changeTheme();
    }

}
