/*
 * Shows keyword search results as a vertical list that grows one page of 20 at a time. setKeyword
 * starts a fresh search from page 0, and the list's load-more callback, onLoadMore, asks for the
 * next page until a reply marks the end. Both go through getVideos, whose reply handlers either
 * replace the list (first page) or append to it. The fields isFirstLoad, page, isLast and
 * searchGeneration are shared between these calls and the asynchronous handlers. setKeyword
 * touches recyclerView, so it must run only after onCreateView has bound the views; an empty first
 * page shows a hint, a no-result image and a feedback button that opens a dialog for the keyword.
 */
package com.torvitec.player.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MainSearchResultAdapter;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.SearchMovieResult;
import com.torvitec.player.fragment.dialog.AddMovieFeedBackDialogFragment;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.widget.MyRecyclerView;
import com.torvitec.player.widget.RefreshRecyclerView;
import com.torvitec.player.widget.SimpleDividerNoneDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainSearchResultFragment extends BaseFragment implements MyRecyclerView.OnLoadMoreListener {
    @BindView(R.id.search_tishi)
    TextView searchTishi;
    @BindView(R.id.rl_main_search_result)
    RelativeLayout rlMainSearchResult;
    @BindView(R.id.iv_search_result_nofound)
    ImageView ivSearchResultNofound;
    @BindView(R.id.iv_search_result_feedback)
    ImageView ivSearchResultFeedback;
    @BindView(R.id.rv_search)
    RefreshRecyclerView recyclerView;
    private MainSearchResultAdapter adapter;
    private String keyword;
    /**
     * True once a reply is null, has no item list, says it is last, or holds fewer than pageCount
     * items; onLoadMore then stops asking. setKeyword does not clear it; the new search's first
     * reply sets it again.
     */
    private boolean isLast = false;

    /**
     * Backing list handed to the adapter; a first page replaces it with the reply's own list, and
     * later pages are appended to that list.
     */
    private List<HomeMovie> movies = new ArrayList<>();
    private static final int pageCount = 20;
    /**
     * True until the current search's first reply succeeds; it decides between replacing and
     * appending, and whether a load-more needs closing. setKeyword sets it again.
     */
    private boolean isFirstLoad = true;
    /**
     * Zero-based page index, sent as a string; onLoadMore raises it and a failed load-more lowers
     * it again.
     */
    private int page = 0;
    /**
     * Counts searches started by setKeyword; replies carrying an older count are ignored.
     */
    private int searchGeneration = 0;

    public static MainSearchResultFragment newInstance() {
        MainSearchResultFragment fragment = new MainSearchResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search_resultt, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void initUI() {
        adapter = new MainSearchResultAdapter(getActivity(), movies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerNoneDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so requests come only from setKeyword and from reaching the end
        // of the list through onLoadMore.
        recyclerView.setRefreshable(false);
        recyclerView.setLoadMoreListener(this);
        initThemeUi();
    }

    /**
     * Requests page "page" of "keyword". Each request remembers the search it was sent for, so a
     * late reply from an earlier search is ignored.
     */
    private void getVideos() {
        final int generation = searchGeneration;
        HttpApiServiceProvider.getInstance().provideApiService()
                .searchMovie(keyword, String.valueOf(page), String.valueOf(pageCount))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SearchMovieResult>() {
                    @Override
                    protected void onSuccess(SearchMovieResult result, String tag) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        // Example with pageCount 20: a reply of 13 items sets isLast; a reply of
                        // 20 items not marked last leaves it false, so another page can still be
                        // asked for.
                        isLast = result == null || result.getItems() == null
                                || result.isLast() || result.getItems().size() < pageCount;
                        // A first page is not started by a load-more, so only later pages have a
                        // load-more to close.
                        if (!isFirstLoad) {
                            recyclerView.loadMoreComplete();
                        }
                        if (result != null && result.getItems() != null && result.getItems().size() > 0) {
                            searchTishi.setVisibility(View.GONE);
                            ivSearchResultFeedback.setVisibility(View.GONE);
                            ivSearchResultNofound.setVisibility(View.GONE);

                            if (isFirstLoad) {
                                isFirstLoad = false;
                                // From here movies is the reply's list, so later pages are added
                                // to that list.
                                movies = result.getItems();
                            } else {
                                movies.addAll(result.getItems());
                            }
                            adapter.setItems(movies);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page changes nothing but isLast; an empty first page
                            // clears the list and shows the hint, the no-result image and the
                            // feedback button with a short toast.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                movies.clear();
                                adapter.setItems(movies);
                                adapter.notifyDataSetChanged();
                                if (movies.size() == 0) {
                                    Toast.makeText(getContext(),"搜索结果为空，请更换搜索词",Toast.LENGTH_SHORT).show();
                                    searchTishi.setVisibility(View.VISIBLE);
                                    ivSearchResultNofound.setVisibility(View.VISIBLE);
                                    ivSearchResultFeedback.setVisibility(View.VISIBLE);
                                } else {
                                    searchTishi.setVisibility(View.VISIBLE);
                                    ivSearchResultFeedback.setVisibility(View.VISIBLE);
                                    ivSearchResultNofound.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    @Override
                    protected void onFail(int code, String msg, SearchMovieResult result) {
                        // The message is shown even for a reply to an older search; only the state
                        // changes below are skipped for it.
                        showToast(msg);
                        if (generation != searchGeneration) {
                            return;
                        }
                        // On failure page is rolled back, so the next load-more asks for the
                        // failed page again.
                        if (!isFirstLoad) {
                            // Example: a load-more for page 3 fails, page goes back to 2, and the
                            // next onLoadMore asks for 3 again. A failed first page leaves
                            // isFirstLoad true and page at 0, so the next reply is still handled
                            // as a first page.
                            --page;
                            recyclerView.loadMoreComplete();
                        }
                    }
                    @Override
                    protected void onException(Throwable e) {
                        // Exceptions show a message and, for load-more, close the spinner and
                        // roll back the page.
                        e.printStackTrace();
                        if (generation != searchGeneration) {
                            return;
                        }
                        // Unlike onFail, this message is shown only for the current search.
                        showToast("网络异常，请稍后重试");
                        if (!isFirstLoad) {
                            --page;
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // An empty keyword is still stored, so the feedback dialog receives it, but no request is
        // sent and the results on screen stay.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        isFirstLoad = true;
        page = 0;
        // Raising the count makes every reply still pending for the previous keyword return early.
        ++searchGeneration;
        // The earlier search's load-more reply is ignored, so its spinner is closed here.
        recyclerView.loadMoreComplete();
        getVideos();
    }

    @Override
    public void onLoadMore() {
        // On this path nothing is requested and loadMoreComplete is not called.
        if (isLast) {
            return;
        }
        // page is raised before the request so getVideos sends the next index.
        ++page;
        getVideos();

    }


    @OnClick(R.id.iv_search_result_feedback)
    public void onViewClicked() {
        // The dialog gets the keyword as last set by setKeyword, which may be empty or null.
        AddMovieFeedBackDialogFragment.newInstance(keyword).show(getFragmentManager(), "movie_feedback");
    }

    private void initThemeUi() {
        // Theme 1 swaps in a white background, a matching no-result image and another hint colour;
        // themes 0 and 2 keep the layout's defaults.
        switch (App.theme) {
            case 0:
                break;
            case 1:
                rlMainSearchResult.setBackgroundColor(getResources().getColor(R.color.white));
                ivSearchResultNofound.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_search_nofound));
                searchTishi.setTextColor(Color.parseColor("#E29D93"));
                break;
            case 2:
                break;
        }
    }

}
