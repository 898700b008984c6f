package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.VideoPlayAdapter1;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.widget.SpacesItemRightDecoration;

import java.util.List;

/**
 * 视频详情，一个播放源的集数列表
 */
public class VideoDetailJiFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private VideoPlayAdapter1 adapter;
    private List<VideoDetailPlay> movies;
    private VideoPlayAdapter1.OnButtonClickListener itemClick;

    /**
     * @param selectPos 正在播放的集数，-1 为这个源没有在播放
     */
    public static VideoDetailJiFragment newInstance(int selectPos) {
        VideoDetailJiFragment fragment = new VideoDetailJiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectPos", selectPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setItemClick(VideoPlayAdapter1.OnButtonClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setMovies(List<VideoDetailPlay> movies) {
        this.movies = movies;
    }

    public VideoPlayAdapter1 getAdapter() {
        return adapter;
    }

    public void scrollTo(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail_ji, container, false);
        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 10)));
        adapter = new VideoPlayAdapter1(getActivity(), movies);
        adapter.setItemClickListener(itemClick);
        int selectPos = getArguments().getInt("selectPos");
        if (selectPos >= 0 && movies != null && selectPos < movies.size()) {
            adapter.setLastVideoPlay(selectPos);
            recyclerView.scrollToPosition(selectPos);
        }
        recyclerView.setAdapter(adapter);
        return view;
    }
}
