package com.torvitec.player.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.HomeAlbumMovieListAdapter;
import com.torvitec.player.adapter.HomeAlbumMovieListAdapterOld;
import com.torvitec.player.bean.AlbumMovieListBean;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.RxUtil;

import java.util.ArrayList;

/**
 * An album's titles under its "title". IntentManager hands over either the titles themselves
 * ("movies") or the album's id ("albumId"), whose titles are then fetched from the server.
 */
public class AlbumMovieListActivity extends BaseActivity {

    private RecyclerView viewMovieList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_movie_list);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        viewMovieList = findViewById(R.id.view_movie_list);
        viewMovieList.setLayoutManager(new LinearLayoutManager(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(bundle.getString("title"));
        ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) bundle.getSerializable("movies");
        if (movies != null) {
            viewMovieList.setAdapter(new HomeAlbumMovieListAdapterOld(this, movies));
        } else {
            getMovies(bundle.getString("albumId"));
        }
    }

    private void getMovies(String albumId) {
        HttpApiServiceProvider.getInstance().provideApiService().albumMovieList(albumId)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
                    @Override
                    protected void onSuccess(AlbumMovieListBean data, String msg) {
                        viewMovieList.setAdapter(new HomeAlbumMovieListAdapter(AlbumMovieListActivity.this,
                                data == null ? null : data.getVideoList()));
                    }

                    @Override
                    protected void onFail(int code, String msg, AlbumMovieListBean data) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
