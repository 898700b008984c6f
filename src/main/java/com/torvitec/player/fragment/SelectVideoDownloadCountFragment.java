package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvitec.player.R;
import com.torvitec.player.adapter.SelectVideoDownloadCountAdapter;
import com.torvitec.player.event.RefreshDownloadCountEvent;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.ConstantConfig;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 下载，同时下载个数（1 到 ConstantConfig.MAX_DOWNLOADD_NUM 个）
 */
public class SelectVideoDownloadCountFragment extends BottomSheetDialogFragment
        implements SelectVideoDownloadCountAdapter.OnButtonClickListener {

    public static SelectVideoDownloadCountFragment newInstance() {
        return new SelectVideoDownloadCountFragment();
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
        tvName.setText("同时下载个数");
        List<String> counts = new ArrayList<>();
        for (int i = 1; i <= ConstantConfig.MAX_DOWNLOADD_NUM; i++) {
            counts.add(i + "个");
        }
        SelectVideoDownloadCountAdapter adapter = new SelectVideoDownloadCountAdapter(getActivity(),
                AppInfoSPManager.getInstance().getDownloadTaskNum() - 1, counts);
        adapter.setItemClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // the counts are written in black: a white sheet in either look
        view.setBackgroundColor(getResources().getColor(R.color.white));
        tvName.setTextColor(getResources().getColor(R.color.black));
        return view;
    }

    @Override
    public void onBtnClick(int position) {
        AppInfoSPManager.getInstance().setDownloadTaskNum(position + 1);
        Aria.get(getActivity()).getDownloadConfig().setMaxTaskNum(position + 1);
        EventBus.getDefault().post(new RefreshDownloadCountEvent());
        dismissAllowingStateLoss();
    }
}
