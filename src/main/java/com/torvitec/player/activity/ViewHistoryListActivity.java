package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.ViewHistoryListAdapter;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;

import java.util.List;

/**
 * 观看历史: the local history by day (MovieService), with the edit mode of ViewFavorListActivity,
 * whose layout it shares: select, select all and delete.
 */
public class ViewHistoryListActivity extends BaseActivity {

    private ViewHistoryListAdapter adapter;
    private List<HistoryMovie> movies;
    private boolean isEdit = false;
    private boolean isSelectAll = false;
    private TextView tvRight;
    private TextView tvAll;
    private TextView tvDel;
    private View layoutDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history_list);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_see_history);
        tvRight = findViewById(R.id.tv_right);
        tvAll = findViewById(R.id.tv_all);
        tvDel = findViewById(R.id.tv_del);
        layoutDel = findViewById(R.id.layout_del);
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> onClickRight());
        tvAll.setOnClickListener(v -> onClickAll());
        tvDel.setOnClickListener(v -> onClickDel());

        movies = MovieService.getInstance().getAllMoviesByTime();
        adapter = new ViewHistoryListAdapter(this, movies);
        adapter.setOnSelectListener(count -> tvDel.setText(count == 0 ? "删除" : "删除(" + count + ")"));
        RecyclerView rvMovie = findViewById(R.id.recycleView);
        rvMovie.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);
    }

    private void onClickRight() {
        isEdit = !isEdit;
        tvRight.setText(isEdit ? "取消" : "编辑");
        layoutDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        adapter.isShow(isEdit);
    }

    /** Selects or clears every title (type 2); the day headers are not selected. */
    private void onClickAll() {
        isSelectAll = !isSelectAll;
        int count = 0;
        for (HistoryMovie movie : movies) {
            if (movie.getType() == 2) {
                movie.setSelect(isSelectAll);
                count++;
            }
        }
        tvAll.setText(isSelectAll ? "取消全选" : "全选");
        tvDel.setText(isSelectAll ? "删除(" + count + ")" : "删除");
        adapter.notifyDataSetChanged();
    }

    /** Deletes the selected titles from the history, then lists it again by day. */
    private void onClickDel() {
        boolean isSelected = false;
        for (HistoryMovie movie : movies) {
            if (movie.isSelect()) {
                isSelected = true;
                MovieService.getInstance().deleteMovies(movie);
            }
        }
        if (!isSelected) {
            showToast("请选择要删除的历史记录");
            return;
        }
        movies.clear();
        movies.addAll(MovieService.getInstance().getAllMoviesByTime());
        isSelectAll = false;
        tvAll.setText("全选");
        tvDel.setText("删除");
        adapter.notifyDataSetChanged();
        showToast("操作成功");
    }
}
