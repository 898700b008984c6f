package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.adapter.VideoDetailCommentAdapter;
import com.torvitec.player.bean.VideoDetailComment;

import java.util.ArrayList;

/**
 * 视频详情，全部评论
 */
public class VideoDetailCommentMoreFragment extends BottomSheetDialogFragment {

    private ArrayList<VideoDetailComment> comments;

    public static VideoDetailCommentMoreFragment newInstance(ArrayList<VideoDetailComment> comments) {
        VideoDetailCommentMoreFragment fragment = new VideoDetailCommentMoreFragment();
        fragment.comments = comments;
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
        tvName.setText("评论");
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new VideoDetailCommentAdapter(getActivity(), comments, true));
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
