/*
 * Shows the stored favourite movies in a vertical list and lets the user select and delete them in
 * an edit mode. onCreate sets the layout, registers with EventBus and binds the views. initUI then
 * styles the header, and initData loads the favourites through
 * MovieService.getAllFavorMoviesByTime. The movies list is shared by the adapter and by the
 * select-all and delete handlers, which mark entries through setSelect and read them back through
 * isSelect. Deletion runs on a background thread, then the main thread removes the selected
 * entries from that same list and refreshes the adapter.
 */
package com.torvitec.player.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.MovieFavorListFBAdapter;
import com.torvitec.player.event.ChangeThemeEvent;
import com.torvitec.player.event.EditModeEvent;
import com.torvitec.player.model.FavorMovie;
import com.torvitec.player.model.MovieService;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我喜欢的列表
 */
public class ViewFavorListActivity extends BaseActivity {

    /**
     * Created in initData; the edit and select-all handlers check it for null before use.
     */
    private MovieFavorListFBAdapter adapter;
    /**
     * True while the delete bar is shown; only onClickRight flips it.
     */
    private boolean isEdit = false;
    private boolean isSelectAll = false;//是否全选
    /**
     * Filled once in initData and shrunk in place after a delete; it is not reloaded from
     * MovieService while the screen is open.
     */
    private List<FavorMovie> movies;
    /**
     * These fields are filled by ButterKnife.bind and are null until onCreate reaches that call.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.rl_history_list)
    RelativeLayout rlHistoryList;
    @BindView(R.id.ll_view_history_list_bottom)
    LinearLayout llViewHistoryListBottom;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.tv_all)
    TextView tvAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up every bound id in the
        // window and throws if one is missing.
        setContentView(R.layout.activity_view_history_list);

        // Pairs with the unregister in onDestroy; while registered, EventBus delivers
        // ChangeThemeEvent to onEventMainThread.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        // initUI and initData both touch bound views, so they must follow bind.
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initUI() {
        // Later calls override earlier ones: the header drawable is replaced by a plain white
        // background, and the title ends black rather than white.
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_black);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("我喜欢的");
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.color_A7A6AB));
        rlHistoryList.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutHeader.setBackgroundColor(Color.parseColor("#ffffff"));
        tvRight.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        llViewHistoryListBottom.setBackgroundColor(getResources().getColor(R.color.white));
        tvAll.setTextColor(getResources().getColor(R.color.black));
    }

    private void initData() {
        MovieService movieService = MovieService.getInstance();
        movies = movieService.getAllFavorMoviesByTime();

        adapter = new MovieFavorListFBAdapter(this, movies);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(linearLayoutManager);
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);
        // The adapter reports the current selected count: 0 shows the bare 删除 label and 3 shows
        // 删除(3).
        adapter.setOnSelectListener(new MovieFavorListFBAdapter.SelectListener() {
            @Override
            public void onSelect(int count) {
                if (count == 0) {
                    tvDel.setText("删除");
                } else {
                    tvDel.setText("删除(" + count + ")");
                }
            }
        });
    }



    @OnClick(R.id.tv_right)
    public void onClickRight() {
        if (isEdit) {
            tvRight.setText("编辑");
            layoutDel.setVisibility(View.GONE);
            isEdit = false;

            if (adapter != null) {

                adapter.isShow(false);
            }

        } else {
            tvRight.setText("取消");
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
            EventBus.getDefault().post(new EditModeEvent(true));
            if (adapter != null) {
                adapter.isShow(true);
            }
        }
    }

    @OnClick(R.id.tv_all)
    public void onClickAll() {
        // Only entries whose getType() is 2 take part: with types 2, 1, 2 the label becomes 删除(2)
        // and both type-2 entries are marked selected; a second tap clears them and restores the
        // plain labels.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            tvAll.setText("取消全选");

            int count = 0;
            for (FavorMovie entity : movies) {
                if (entity.getType() == 2) {
                    count++;
                }
            }
            tvDel.setText("删除(" + count + ")");
        } else {
            tvAll.setText("全选");
            tvDel.setText("删除");
        }
        if (adapter != null) {
            for (FavorMovie entity : movies) {
                if (entity.getType() == 2) {
                    entity.setSelect(isSelectAll);
                    Log.d("TEST", "TEST-----select:");
                }

            }

            adapter.notifyDataSetChanged();

        }

    }

    @OnClick(R.id.tv_del)
    public void onClickDel() {

        // The early check avoids starting a background job when nothing is selected; the user gets
        // a toast instead.
        boolean isSelected = false;
        for (FavorMovie movie : movies) {
            if (movie.isSelect()) {
                isSelected = true;
                break;
            }
        }

        if (!isSelected) {
            showToast("请选择要删除的历史记录");
            return;
        }

        // The deletes run on a new single-thread executor, off the main thread, and the result is
        // delivered back on the main thread, where views may be touched.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                MovieService movieService = MovieService.getInstance();

                // Each selected entry is deleted from storage one call at a time; the in-memory
                // list is left as it is here and is pruned on the main thread afterwards.
                for (FavorMovie movie : movies) {
                    if (movie.isSelect()) {
                        movieService.deleteFavorMovies(movie);
                    }
                }

                // If a delete throws, this line is not reached and onNext does not run, so the
                // list and the label stay as they were.
                subscriber.onNext(true);
            }
        })
                .subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            showToast("操作成功");
                            tvDel.setText("删除");
                            // The iterator's remove() lets entries be dropped while looping, which
                            // avoids ConcurrentModificationException. The list is changed on the
                            // main thread, and the refresh follows.
                            Iterator<FavorMovie> it = movies.iterator();
                            while (it.hasNext()) {
                                FavorMovie movie = it.next();
                                if (movie.isSelect()) {
                                    it.remove();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }


                    }
                });
    }

    /**
     * EventBus calls this on the main thread for each ChangeThemeEvent; it acts only when
     * App.theme is 1, reapplying the light colours set in initUI and putting the black back icon
     * on tvLeft.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        if (App.theme == 1) {
            rlHistoryList.setBackgroundColor(Color.parseColor("#ffffff"));
            layoutHeader.setBackgroundColor(Color.parseColor("#ffffff"));
            tvRight.setTextColor(getResources().getColor(R.color.black));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_back_black);
            tvLeft.setCompoundDrawables(drawable1, null, null, null);
            llViewHistoryListBottom.setBackgroundColor(getResources().getColor(R.color.white));
            tvAll.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
