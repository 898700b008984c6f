/*
 * Shows one channel's videos in a three-column grid, loaded page by page from the server and
 * filtered by genre, area and year chip rows built from the channel's lists. initUI reads the
 * arguments, wires pull-to-refresh and load-more, builds the chip rows, applies theme colours and
 * asks for the first page through getVideos. getVideos sends type, the three selected filters,
 * page and pageSize; its callbacks read isFirstLoad to choose between replacing or appending and
 * between ending refresh or load-more. Chip clicks come back through onBtnClick, which resets
 * paging and reloads. Three AppBarLayout offset listeners tie the collapsed summary labels and
 * refresh availability to how far the header has scrolled.
 */
package com.torvitec.player.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.adapter.HomeTypeMovieListAdapter;
import com.torvitec.player.adapter.MovieTypeAdapter;
import com.torvitec.player.bean.CategoryVideoList;
import com.torvitec.player.bean.MovieType;
import com.torvitec.player.bean.VideoChannel;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyRecyclerView;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;
import com.torvitec.player.widget.RefreshRecyclerView;
import com.torvitec.player.widget.SpacesItemRightDecoration;
import com.google.android.material.appbar.AppBarLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives chip clicks from all three MovieTypeAdapters; each adapter is built with its own
 * condition constant, which onBtnClick uses to tell the rows apart.
 */
public class MainIndexTypeFragment extends BaseFragment implements MovieTypeAdapter.OnButtonClickListener {

    @BindView(R.id.rv_movie)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.scrollView_type)
    RecyclerView viewType;
    @BindView(R.id.scrollView_area)
    RecyclerView viewArea;
    @BindView(R.id.scrollView_year)
    RecyclerView viewYear;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_all_type)
    RelativeLayout rlAllType;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.iv_main_index_type_background)
    ImageView ivMainIndexTypeBackground;

    /**
     * Cached root view: onCreateView inflates, binds, registers with EventBus and runs initUI only
     * while this is null, so later calls return the same view with its state and listeners intact.
     */
    private View view;

    /**
     * Both arguments are read in initUI, so the fragment must be created here before its view is
     * made: "type" is sent to the server as a string, and "channel" supplies the genre, area and
     * year lists for the chips.
     */
    public static MainIndexTypeFragment newInstance(int type, VideoChannel videoChannel) {
        MainIndexTypeFragment fragment = new MainIndexTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("channel", videoChannel);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type;

    /**
     * Sent as "20" with every request; each page asks the server for this many items.
     */
    private static final int pageSize = 20;

    // 类型  1 类型，2 地区，3 年份
    private final int CONDITION_TYPE = 1;
    private final int CONDITION_AREA = 2;
    private final int CONDITION_YEAR = 3;

    private VideoChannel videoChannel;

    private int totalPage = 0;
    /**
     * Zero-based page index; load-more raises it before the request and the failure callbacks
     * lower it again, so a failed page is asked for again next time.
     */
    private int page = 0;
    private boolean isLast = false;
    /**
     * True while the next response should replace the list and end the refresh state; false once a
     * page has landed, so later responses append and end the load-more state.
     */
    private boolean isFirstLoad = true;

    private HomeTypeMovieListAdapter adapter;

    private String subType = "";

    /**
     * On the first non-empty page this reference is replaced by the response's own list, so later
     * pages are appended to that list and handed to the adapter again through setItems.
     */
    private List<CategoryVideoList.VideoItem> videoItems = new ArrayList<>();

    private MovieTypeAdapter typeAdapter;
    private MovieTypeAdapter areaAdapter;
    private MovieTypeAdapter yearAdapter;
    private List<MovieType> areaTypes = new ArrayList<>();//地区
    private List<MovieType> leixingTypes = new ArrayList<>();//类型
    private List<MovieType> yearTypes = new ArrayList<>();//日期

    private List<String> subTypes;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Start as "全部"; each setXData call overwrites its value with the first chip title, and
     * onBtnClick compares all three with "全部" to bring back the placeholder label.
     */
    private String selectedArea = "全部";
    private String selectedType = "全部";
    private String selectedYear = "全部";

    /**
     * Guards chip building in initUI so it runs at most once; isShowConditionLayout likewise lets
     * setConditionLayout add its offset listener only once.
     */
    private boolean isShowCondition = false;
    private boolean isShowConditionLayout = false;

    /**
     * Pixel height the header must scroll up before the collapsed filter summary appears; set in
     * setConditionLayout from the visible rows.
     */
    private int expandTabbarH;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_index_type, null, false);
            ButterKnife.bind(this, view);
            // Registration happens only on the first view creation because the view is cached;
            // onDestroy removes it, which keeps one registration per fragment instance.
            EventBus.getDefault().register(this);
            initUI(); // 加载数据
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initUI() {
        // getArguments must be non-null here, which holds when the fragment comes from
        // newInstance.
        type = getArguments().getInt("type");

        tvAllType.setText("下拉筛选");
        // The compact "all types" bar is visible only when the header is fully collapsed (|offset|
        // at least the total scroll range); fully expanded or part-way it is hidden.
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开
                if (verticalOffset == 0) {
                    rlAllType.setVisibility(View.GONE);
                    Log.e("MainIndexTypeFragment", "展开" + recyclerView.isCanRefresh());
                }
                // 折叠
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    rlAllType.setVisibility(View.VISIBLE);
                    Log.e("MainIndexTypeFragment", "折叠" + recyclerView.isCanRefresh());
                } else {
                    rlAllType.setVisibility(View.GONE);
                    Log.e("MainIndexTypeFragment", "其他" + recyclerView.isCanRefresh());
                }
            }
        });

        adapter = new HomeTypeMovieListAdapter(getActivity(), videoItems);
        // Three columns, matching the span count of 3 passed to the item decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(getActivity(), 8),
                DisplayUtil.dip2px(getActivity(), 2), 3));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.getRefreshFrame().disableWhenHorizontalMove(true);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh starts over from page 0 in replace mode; isLast is not cleared here but
        // is overwritten by the next non-null response.
        recyclerView.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = true;
                page = 0;
                getVideos();
            }
        });
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isLast is set from the server's flag on each successful response, so paging
                // stops at the last page the server reports; the load-more state is ended, so a
                // refresh or a filter change can page again.
                if (isLast) {
                    recyclerView.loadMoreComplete();
                    return;
                }
                // Page is advanced before the request; if it fails, onFail or onException steps it
                // back.
                page = page + 1;
                getVideos();
            }
        });


        // Pull-to-refresh is allowed only at offset 0, when the header is fully expanded; any
        // collapse, partial or full, turns it off.
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开
                if (verticalOffset == 0) {
                    recyclerView.setCanRefresh(true);
                }
                // 折叠
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    recyclerView.setCanRefresh(false);
                } else {
                    recyclerView.setCanRefresh(false);
                }
            }
        });

        // Must be non-null: its genre, area and year lists are read directly below.
        videoChannel = (VideoChannel)getArguments().getSerializable("channel");

        if(!isShowCondition) {
            //筛选条件生成
            isShowCondition = true;
            // Each row is hidden when its list is null or empty; otherwise its first entry is
            // selected and becomes the filter value sent with the first request.
            setTypeData(videoChannel.getGenre());
            setAreaData(videoChannel.getArea());
            setYearData(videoChannel.getYear());

            // The divider is hidden only when all three lists are null or empty, since then no
            // chip row is shown.
            if ((videoChannel.getGenre() == null || videoChannel.getGenre().size() == 0) &&
                    (videoChannel.getArea() == null || videoChannel.getArea().size() == 0) &&
                    (videoChannel.getYear() == null || videoChannel.getYear().size() == 0)) {

                viewLine.setVisibility(View.GONE);
            }
        }

        // The first request uses page 0, replace mode and the first chip of each visible row.
        getVideos();

        // Only theme values 0 and 1 recolour the header; any other value leaves the layout's own
        // colours.
        if(App.theme == 0){
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
            ivMainIndexTypeBackground.setBackgroundColor(Color.BLACK);
            ivMainIndexTypeBackground.setAlpha(0.4f);
            tvAllType.setTextColor(Color.BLACK);
        }
        else if(App.theme == 1){
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            ivMainIndexTypeBackground.setBackgroundColor(Color.parseColor("#CCCBCC"));
            ivMainIndexTypeBackground.setAlpha(0.8f);
            tvAllType.setTextColor(Color.BLACK);
        }
    }

    private void getVideos() {
        // Arguments go in the order type, area, year, genre, page, page size, all as strings.
        HttpApiServiceProvider.getInstance().provideApiService().getVideoListByCategory(type + "", selectedArea,
                selectedYear, selectedType, page + "", pageSize + "")
                .compose(RxUtil.<CategoryVideoList>netWorkSchedules())
                .subscribe(new ApiResultCallBack<CategoryVideoList>() {
                    @Override
                    protected void onSuccess(CategoryVideoList data, String s) {
                        dismissLoadingDialog();
                        if (data != null) {
                            // isLast is updated only when a body arrives; a null body keeps the
                            // previous value.
                            isLast = data.isIsLast();
                        }

                        // The matching refresh or load-more state is ended before the list
                        // changes, whether or not items arrived.
                        if(isFirstLoad){
                            recyclerView.refreshComplete();

                        }else{
                            recyclerView.loadMoreComplete();
                        }

                        // Example: page 0 returns 20 items and replaces the list; page 1 returns
                        // 20 more and they are appended, giving 40 items in the grid.
                        if(data != null && data.getItems() != null && data.getItems().size() > 0) {

                            if(isFirstLoad){
                                isFirstLoad = false;
                                videoItems = data.getItems();

                            }else{
                                videoItems.addAll(data.getItems());
                            }

                            adapter.setItems(videoItems);
                            adapter.notifyDataSetChanged();
                        } else if(isFirstLoad){//如果第一次加载，返回空，还是执行清空操作
                            isFirstLoad = false;
                            videoItems.clear();
                            adapter.setItems(videoItems);
                            adapter.notifyDataSetChanged();
                        }

                        // Runs after the first non-null response, by which time initUI has already
                        // set each chip row's visibility, which setConditionLayout reads.
                        if(data != null && !isShowConditionLayout){
                            //筛选条件生成
                            isShowConditionLayout = true;

                            setConditionLayout();
                        }
                    }

                    @Override
                    protected void onFail(int code, String message, CategoryVideoList data) {
                        dismissLoadingDialog();
                        showToast(message);
                        // Example: load-more asks for page 2 and fails, so page drops back to 1
                        // and the next load-more asks for page 2 again; page 0 is never lowered.
                        if (page > 0) {
                            page--;
                        }

                        if(isFirstLoad){
                            recyclerView.refreshComplete();

                        }else{
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onException(Throwable t) {
                        dismissLoadingDialog();
                        t.printStackTrace();
                        if (page > 0) {
                            page--;
                        }

                        if(isFirstLoad){
                            recyclerView.refreshComplete();

                        }else{
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Called once from initUI; builds one unselected chip per genre, then marks the first as
     * selected, stores its title as selectedType and hands it to the adapter as lastType before
     * attaching the adapter.
     */
    private void setTypeData(List<String> genre){
        if(genre == null || genre.size() == 0) {
            viewType.setVisibility(View.GONE);
            return;
        }

        viewType.setVisibility(View.VISIBLE);
        leixingTypes.clear();

        for(String item : genre){
            leixingTypes.add(new MovieType(item, 0));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        viewType.setLayoutManager(layoutManager);
        viewType.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0)));

        leixingTypes.get(0).setSelected(1);
        selectedType = leixingTypes.get(0).getTitle();

        typeAdapter = new MovieTypeAdapter(getActivity(), CONDITION_TYPE, leixingTypes);
        typeAdapter.lastType = leixingTypes.get(0);
        typeAdapter.setItemClickListener(this);
        viewType.setAdapter(typeAdapter);
    }


    /**
     * Same steps as setTypeData for the area row; the first area title becomes selectedArea.
     */
    private void setAreaData(List<String> area) {
        if(area == null || area.size() == 0) {
            viewArea.setVisibility(View.GONE);
            return;
        }

        viewArea.setVisibility(View.VISIBLE);
        areaTypes.clear();
        for(String item : area){
            areaTypes.add(new MovieType(item, 0));
        }

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        viewArea.setLayoutManager(layoutManager2);
        viewArea.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0)));

        areaTypes.get(0).setSelected(1);
        selectedArea = areaTypes.get(0).getTitle();

        areaAdapter = new MovieTypeAdapter(getActivity(), CONDITION_AREA, areaTypes);
        areaAdapter.lastType = areaTypes.get(0);
        areaAdapter.setItemClickListener(this);
        viewArea.setAdapter(areaAdapter);
    }

    /**
     * Same steps as setTypeData for the year row; the first year title becomes selectedYear.
     */
    private void setYearData(List<String> years) {
        if(years == null || years.size() == 0) {
            viewYear.setVisibility(View.GONE);
            return;
        }

        viewYear.setVisibility(View.VISIBLE);

        yearTypes.clear();
        for(String item : years){
            yearTypes.add(new MovieType(item, 0));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        viewYear.setLayoutManager(layoutManager);
        viewYear.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0)));

        yearTypes.get(0).setSelected(1);
        selectedYear = yearTypes.get(0).getTitle();
        yearAdapter = new MovieTypeAdapter(getActivity(), CONDITION_YEAR, yearTypes);
        yearAdapter.lastType = yearTypes.get(0);
        yearAdapter.setItemClickListener(this);
        viewYear.setAdapter(yearAdapter);
    }

    // 类型  1 类型，2 地区，3 年份
    @Override
    public void onBtnClick(int conditionType, MovieType movieType) {
        // Only the changed filter is updated; the label always shows all three joined by "·", for
        // example area, then type, then year.
        switch (conditionType) {
            case CONDITION_AREA:
                selectedArea = movieType.getTitle();
                tvAllType.setText(selectedArea + "·" + selectedType + "·" + selectedYear);
                MyLog.d("TEST--selectedArea:" + selectedArea);
                break;
            case CONDITION_TYPE:
                selectedType = movieType.getTitle();
                tvAllType.setText(selectedArea + "·" + selectedType + "·" + selectedYear);
                MyLog.d("TEST--selectedType:" + selectedType);
                break;
            case CONDITION_YEAR:
                selectedYear = movieType.getTitle();
                tvAllType.setText(selectedArea + "·" + selectedType + "·" + selectedYear);
                MyLog.d("TEST--selectedYear:" + selectedYear);
                break;
        }

        //设置为初始化
        if(selectedArea.equals("全部") && selectedType.equals("全部") && selectedYear.equals("全部"))
            tvAllType.setText("下拉筛选");

        // Any filter change restarts paging from scratch. The list is emptied first and isLast is
        // cleared so load-more works again; the first page is asked for.
        isFirstLoad = true;
        page = 0;
        isLast = false;
        videoItems.clear();
        adapter.setItems(videoItems);
        adapter.notifyDataSetChanged();

        getVideos();
    }


    /**
     * Scrolls the grid to its first item and then expands the header with animation, bringing the
     * chip rows back into view.
     */
    @OnClick(R.id.tv_condition)
    public void onClickTvCondition() {
        recyclerView.scrollToPosition(0);
        layoutAppbar.setExpanded(true, true);
    }

    //判断Fragment是否可见
    public void setUserVisibleHint(boolean isVisibleToUser){
        // When the fragment stops being visible, Glide's memory cache is cleared; this is skipped
        // while no activity is attached.
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            if(getActivity() != null){
                // 清空缓存
                GlideApp.get(getActivity()).clearMemory();
            }
        }
    }

    /**
     * 切换主题时刷新界面颜色
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        // greenrobot EventBus calls methods named onEventMainThread on the main thread. The grid
        // is rebound so items pick up the new theme, and the chip adapters are null-checked
        // because a row with an empty list never gets one.
        adapter.notifyDataSetChanged();

        if(App.theme == 0){
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
            ivMainIndexTypeBackground.setBackgroundColor(Color.BLACK);
            ivMainIndexTypeBackground.setAlpha(0.4f);
            tvAllType.setTextColor(Color.WHITE);
            if(typeAdapter != null)
                typeAdapter.notifyDataSetChanged();
            if(areaAdapter != null)
                areaAdapter.notifyDataSetChanged();
            if(yearAdapter != null)
                yearAdapter.notifyDataSetChanged();
        }
        else if(App.theme == 1){
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            ivMainIndexTypeBackground.setBackgroundColor(Color.parseColor("#CCCBCC"));
            ivMainIndexTypeBackground.setAlpha(0.8f);
            tvAllType.setTextColor(Color.BLACK);
            if(typeAdapter != null)
                typeAdapter.notifyDataSetChanged();
            if(areaAdapter != null)
                areaAdapter.notifyDataSetChanged();
            if(yearAdapter != null)
                yearAdapter.notifyDataSetChanged();
        }
    }

    private void setConditionLayout(){
        // Starts from 154dp for all three rows and removes 51dp for each hidden row. Example: with
        // only the area row hidden, 154 − 51 = 103dp, which is then converted to pixels.
        expandTabbarH = DisplayUtil.dip2px(getActivity(), 154);

        if(viewArea.getVisibility() == View.GONE){
            expandTabbarH -= DisplayUtil.dip2px(getActivity(), 51);
        }

        if(viewYear.getVisibility() == View.GONE){
            expandTabbarH -= DisplayUtil.dip2px(getActivity(), 51);
        }

        if(viewType.getVisibility() == View.GONE){
            expandTabbarH -= DisplayUtil.dip2px(getActivity(), 51);
        }

        MyLog.d("TEST----expandTabbarH:" + expandTabbarH);

        // verticalOffset is 0 when expanded and grows negative while collapsing. Example: with
        // expandTabbarH at 300px, an offset of −250 keeps the summary hidden, and −300 shows the
        // current area, type and year.
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开
                if (verticalOffset > 0 - expandTabbarH) {
                    tvCondition.setVisibility(View.GONE);
                }
                // 折叠
                else {
                    tvCondition.setText(selectedArea + " . " + selectedType + " . " + selectedYear);
                    tvCondition.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
