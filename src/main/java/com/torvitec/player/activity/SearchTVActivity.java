package com.torvitec.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.adapter.SearchDeviceAdapter;
import com.torvitec.player.bean.TvVideoDetailPlay;
import com.torvitec.player.cyberlink.engine.DLNAContainer;
import com.torvitec.player.cyberlink.service.DLNAService;
import com.torvitec.player.util.IntentManager;

import org.cybergarage.upnp.Device;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 搜索电视：列出 DLNAService 找到的投屏设备。选中一台后，带着播放地址（url、title、source、
 * selectPos）去控制页 ControlActivity；没有播放地址时去投屏页 ScreenTVActivity。
 */
public class SearchTVActivity extends BaseActivity implements SearchDeviceAdapter.OnItemClickListener {

    private String url;
    private String title;
    private String source;
    private int selectPos;
    /** The episode list that the caller posted for ControlActivity, handed on at each pick. */
    private TvVideoDetailPlay plays;
    private final List<Device> devices = new ArrayList<>();
    private SearchDeviceAdapter adapter;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tv);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            source = bundle.getString("source");
            selectPos = bundle.getInt("selectPos");
        }
        plays = EventBus.getDefault().getStickyEvent(TvVideoDetailPlay.class);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvState = findViewById(R.id.tv_state);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchDeviceAdapter(this, devices);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        DLNAContainer.getInstance().setDeviceChangeListener(new DLNAContainer.DeviceChangeListener() {
            @Override
            public void onDeviceChange(Device device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        });
        refresh();
        startService(new Intent(this, DLNAService.class));
    }

    private void refresh() {
        devices.clear();
        devices.addAll(DLNAContainer.getInstance().getDevices());
        adapter.notifyDataSetChanged();
        tvState.setText(devices.isEmpty() ? "未发现可投屏的设备" : "选择投屏设备");
    }

    @Override
    public void onItemClick(Device device, int position) {
        DLNAContainer.getInstance().setSelectedDevice(device);
        if (url == null) {
            IntentManager.start2ScreenTVActivity(this, device.getFriendlyName(), null, null, null, null);
            return;
        }
        if (plays != null) {
            EventBus.getDefault().postSticky(plays);
        }
        IntentManager.start2ControlActivity(this, device.getFriendlyName(), url, title, source, selectPos);
    }

    @Override
    protected void onDestroy() {
        DLNAContainer.getInstance().setDeviceChangeListener(null);
        super.onDestroy();
    }
}
