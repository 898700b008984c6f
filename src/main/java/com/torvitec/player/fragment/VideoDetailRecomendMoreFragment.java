package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.VideoDetailRecommendMoreMovieAdapter;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情，全部推荐视频
 */
public class VideoDetailRecomendMoreFragment extends BottomSheetDialogFragment {

    public static VideoDetailRecomendMoreFragment newInstance(ArrayList<HomeMovie> movies) {
        VideoDetailRecomendMoreFragment fragment = new VideoDetailRecomendMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("movies", movies);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_video_item, container, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText("推荐");
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(getActivity(), 2), DisplayUtil.dip2px(getActivity(), 1), 3));
        recyclerView.setAdapter(new VideoDetailRecommendMoreMovieAdapter(getActivity(), (List<HomeMovie>) getArguments().getSerializable("movies")));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        if (App.theme == 1) {
            view.setBackgroundColor(getResources().getColor(R.color.white));
            tvName.setTextColor(getResources().getColor(R.color.black));
        }
        return view;
    }
}
