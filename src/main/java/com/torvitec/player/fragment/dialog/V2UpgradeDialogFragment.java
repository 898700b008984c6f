/*
 * Full-screen upgrade dialog that shows the version and description from an UpgradeData argument
 * and downloads the APK in place. onViewCreated reads the data, and setData fills the version text
 * and a one-item list, then arms the progress bar. Tapping the bar starts a DownloadInstaller
 * whose progress callbacks are posted to the UI thread to update it. The Cancel text opens the
 * data's URL in an external viewer.
 */
package com.torvitec.player.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.adapter.UpgradeTextAdapter;
import com.torvitec.player.bean.UpgradeData;
import com.torvitec.player.downloadinstaller.DownloadInstaller;
import com.torvitec.player.downloadinstaller.DownloadProgressCallBack;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.widget.UpdataProgressBar;

import java.util.ArrayList;
import java.util.List;

public class V2UpgradeDialogFragment extends FullSceneBaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.pb_updata)
    UpdataProgressBar pbUpdata;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private UpgradeData upgradeData;


    public static V2UpgradeDialogFragment newInstance(UpgradeData upgradeData) {
        V2UpgradeDialogFragment v2UpgradeDialogFragment = new V2UpgradeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", upgradeData);
        v2UpgradeDialogFragment.setArguments(args);
        return v2UpgradeDialogFragment;
    }

    @Override
    public int getLayoutId() {
        isFull = true;
        isSetH = false;
        int screenW = DisplayUtil.getScreenWidth(getActivity());
        int w = (int) (screenW * 4 / 5.0f);
        setWidth(w);
        return R.layout.dialog_upgrade_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            upgradeData = (UpgradeData) bundle.getSerializable("data");
        }
        setData();
    }


    private void setData() {
        tvVersion.setText("v" + upgradeData.getVersion());
        List<String> versionList = new ArrayList<>();
        // The list gets one entry only when the description is non-empty, so an empty description
        // shows an empty list.
        if (upgradeData != null && !TextUtils.isEmpty(upgradeData.getDesc())) {
            versionList.add(upgradeData.getDesc());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        UpgradeTextAdapter upgradeTextAdapter = new UpgradeTextAdapter(getActivity(), versionList);
        recycleView.setAdapter(upgradeTextAdapter);
        pbUpdata.setMyProgress(0);
        // State 101 is set before any click, the click moves it to 102, and 104 is reached only
        // when a progress callback reports exactly 100.
        pbUpdata.setState(101);
        pbUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbUpdata.setState(102);
                // Each tap builds and starts a new DownloadInstaller with the APK reference from
                // upgradeData.
                DownloadInstaller downloadInstaller = new DownloadInstaller(getActivity(), upgradeData.getApk(), false, new DownloadProgressCallBack() {
                    @Override
                    public void downloadProgress(int i) {
                        // The update is dropped when the fragment has no activity, since
                        // runOnUiThread needs one.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Applied through runOnUiThread, so the view changes happen on the main
                        // thread whatever thread delivers the callback.
                        activity.runOnUiThread(() -> {
                            pbUpdata.setMyProgress(i);
                            if (i == 100) {
                                pbUpdata.setState(104);
                            }
                        });
                    }

                    @Override
                    public void downloadException(Exception e) {
                    }

                    @Override
                    public void onInstallStart() {
                    }
                });
                downloadInstaller.start();

            }
        });
        // Adds 10 to the value from getProgress through setProgress, a different setter from the
        // setMyProgress used by the download callbacks.
        getActivity().runOnUiThread(() -> pbUpdata.setProgress(pbUpdata.getProgress() + 10));

    }

    /**
     * Opens upgradeData's URL with an ACTION_VIEW intent; the dialog is not dismissed here.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(upgradeData.getUrl());
        intent.setData(uri);
        getActivity().startActivity(intent);
    }
}
