/*
 * Lists downloaded movies grouped by video id and reacts to edit, select-all, delete and refresh
 * events from EventBus. groupMovies turns the flat movies list from DownloadMovieService into
 * movieIds, in first-seen order, and downloadPlayMap, which are handed to the adapter after each
 * regroup. Deletion runs on a single-thread scheduler over a copy of movies, removing records and
 * cancelling Aria tasks, then the copy replaces movies on the main thread. Handlers act only while
 * the page is visible; a refresh event sets a flag that the next setUserVisibleHint(true) consumes
 * to regroup.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.YangMovieDownloadedListAdapter;
import com.torvitec.player.event.DelSelectlEvent;
import com.torvitec.player.event.EditModeEvent;
import com.torvitec.player.event.RefreshDownloadedEvent;
import com.torvitec.player.event.SelectAllEvent;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.DownloadMovieService;
import com.torvitec.player.util.MyLog;
import com.arialyy.aria.core.Aria;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载完成fragment
 */

public class DownloadedFragment extends BaseFragment
{

    /**
     * Filled by DownloadedFragment_ViewBinding; initThemeUi paints it white for theme 1.
     */
    @BindView(R.id.rl_downloaded_list_top)
    RelativeLayout rlDownloadedListTop;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;

    /**
     * Created in initData, so it is null until the view is first built; each event handler checks
     * that.
     */
    private YangMovieDownloadedListAdapter adapter;
    /**
     * Flat source list whose items carry the select flags; reloads and deletes replace the
     * reference.
     */
    private List<DownloadMoviePlay> movies;
    /**
     * Written only by setUserVisibleHint and false by default, so event handlers do nothing until
     * a visible hint arrives.
     */
    private boolean isUserVisiable;
    /**
     * Cached root so onCreateView inflates, binds and registers only on its first call for this
     * instance.
     */
    private View view;
    /**
     * Maps a video id to its items in first-seen order; keys match movieIds.
     */
    private LinkedHashMap<Long, List<DownloadMoviePlay>> downloadPlayMap = new LinkedHashMap<>();
    private List<Long> movieIds = new ArrayList<>();
    private boolean isNeedRefresh;
    /**
     * One worker thread, so queued delete jobs run one at a time in submit order.
     */
    private Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public static DownloadedFragment newInstance() {
        DownloadedFragment fragment = new DownloadedFragment();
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

        // Runs once per instance, which matches the single EventBus and Aria unregister in
        // onDestroy.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_downloaded_list, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            Aria.download(this).register();
            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==DownloadedFragment===setUserVisibleHint===" + isVisibleToUser + ";isNeedRefresh:" + isNeedRefresh);
        // Rebuild the grouped list when a refresh was requested while hidden
        if (isUserVisiable && isNeedRefresh) {
            // Cleared first so each pending refresh is applied once; it is set only by an event
            // received after onCreateView registered, so adapter is non-null here.
            isNeedRefresh = false;
            movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
            groupMovies();
            MyLog.d("TEST----hhhhhhhhh-movies size:" + movies.size());
            adapter.setItems(movieIds, downloadPlayMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on movies having been set by initData, which runs in onCreateView before the
        // first onResume.
        List<DownloadMoviePlay> tempMovies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        // Only a size change is detected; the grouped map and ids are then rebuilt.
        if (tempMovies.size() != movies.size()) {
            movies = tempMovies;
            groupMovies();
            adapter.setItems(movieIds, downloadPlayMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done in onDestroy rather than onDestroyView because the view and its registrations
        // outlive view recreation.
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
    }

    private void initUI() {
        initData();
    }

    /**
     * Groups movies by video id into movieIds and downloadPlayMap. Example: videoIds 5,5,7 give
     * movieIds [5,7] and map {5:[a,b],7:[c]}.
     */
    private void groupMovies() {
        // Both collections are refilled in place and then handed to the adapter again.
        movieIds.clear();
        downloadPlayMap.clear();
        for (DownloadMoviePlay movie : movies) {
            // A null lookup means the id has not been seen yet, so it is appended to movieIds once
            // and movieIds holds no duplicates.
            if (downloadPlayMap.get(movie.getVideoId()) == null) {
                List<DownloadMoviePlay> dmovies = new ArrayList<>();
                dmovies.add(movie);
                downloadPlayMap.put(movie.getVideoId(), dmovies);
                movieIds.add(movie.getVideoId());
            } else {
                downloadPlayMap.get(movie.getVideoId()).add(movie);
            }
        }
    }

    private void initData() {
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        // A null result falls back to an empty list, so the size checks and loops elsewhere see
        // zero items.
        if (movies == null) {
            movies = new ArrayList<>();
        }

        groupMovies();
        adapter = new YangMovieDownloadedListAdapter(getActivity(), movieIds, downloadPlayMap);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMovie.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMovie.setAdapter(adapter);
        initThemeUi();
    }

    /**
     * On edit.
     */
    public void onEventMainThread(EditModeEvent event) {
        // Ignored while hidden or before the view exists.
        if (adapter != null && isUserVisiable) {
            adapter.isShow(event.isShow);
        }
    }

    /**
     * Select all.
     */
    public void onEventMainThread(SelectAllEvent event) {
        // Selection is stored on the movie objects themselves, then every row is redrawn.
        if (adapter != null && isUserVisiable) {
            for (DownloadMoviePlay play : movies) {
                play.setSelect(event.isSelectAll);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delete select.
     */
    public void onEventMainThread(DelSelectlEvent event) {
        MyLog.d("TEST-----DelSelectlEvent:hahha");
        if (adapter != null && isUserVisiable) {
            startdelete();
        }
    }

    /**
     * The lock covers only this setup on the main thread; the actual deletion runs later on
     * scheduler.
     */
    private synchronized void startdelete() {
        MyLog.d("TEST-----movies size before:" + movies.size());
        // The worker iterates and removes from this copy, so movies is not changed off the main
        // thread while the adapter may read it.
        final List<DownloadMoviePlay> remaining = new ArrayList<>(movies);
        showLoadingDialog();
        // Emits 1 per deleted item and a final 0 after the loop; onCompleted is never signalled,
        // so that callback does not run.
        Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        for (Iterator<DownloadMoviePlay> iterator = remaining.iterator(); iterator.hasNext(); ) {
                            DownloadMoviePlay play = iterator.next();
                            if (play.getIsSelect()) {
                                MyLog.d("TEST-----delete id:" + play.getTaskId() + ";title:" + play.getTitle() + ";jishu:" + play.getJishu());
                                // The stored record is deleted before the Aria task is cancelled
                                // with true, then the item leaves the copy. Example: a (selected),
                                // b, c (selected) emit 1, 1, 0 and leave remaining as [b].
                                DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(play.getVideoId()), play);
                                Aria.download(this).load(play.getTaskId()).cancel(true);
                                iterator.remove();
                                subscriber.onNext(1);
                            }

                        }
                        subscriber.onNext(0);
                    }
                }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(Integer tip) {
                                MyLog.d("TEST-----movies size afterr:" + movies.size());
                                // The worker changes only its copy, so the rows are regrouped once,
                                // on the final 0, which also dismisses the loading dialog.
                                if (tip == 0) {
                                    // movies is replaced only here on the main thread; values of 1
                                    // just log.
                                    movies = remaining;
                                    groupMovies();
                                    MyLog.d("TEST----hhhhhhhhh-movies size:" + movies.size());
                                    adapter.setItems(movieIds, downloadPlayMap);
                                    adapter.notifyDataSetChanged();
                                    dismissLoadingDialog();
                                }
                            }
                        }
                );
    }

    /**
     * movies is reloaded at once, but here the rows are only redrawn without regrouping; the
     * regroup waits until setUserVisibleHint consumes isNeedRefresh.
     */
    public void onEventMainThread(RefreshDownloadedEvent event) {
        isNeedRefresh = true;
        MyLog.d("TEST------hahamovies size 1111");
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (adapter != null && isUserVisiable) {
            MyLog.d("TEST------hahamovies size:" + movies.size());
            adapter.notifyDataSetChanged();
        }
    }

    private void initThemeUi() {
        // Theme 0 keeps the layout colors, theme 1 paints the top bar white, and other values
        // change nothing.
        if (App.theme == 0) {

        } else if (App.theme == 1) {
            rlDownloadedListTop.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


}
