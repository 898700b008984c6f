package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvitec.player.R;
import com.torvitec.player.event.DelSelectlEvent;
import com.torvitec.player.event.EditModeEvent;
import com.torvitec.player.event.SelectAllEvent;
import com.torvitec.player.fragment.DownloadedFragment;
import com.torvitec.player.fragment.DownloadingFragment;
import com.torvitec.player.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

/**
 * 我的下载：下载中、已下载两页。编辑时可全选、删除所选（由当前页处理）。
 */
public class MyDownloadActivity extends BaseActivity implements View.OnClickListener {

    private final Fragment[] fragments = {DownloadingFragment.newInstance(), DownloadedFragment.newInstance()};
    private TextView tvEdit;
    private TextView tvSelectAll;
    private View layoutEdit;
    private boolean isEdit;
    private boolean isSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        tvEdit = findViewById(R.id.tv_edit);
        tvSelectAll = findViewById(R.id.tv_select_all);
        layoutEdit = findViewById(R.id.layout_edit);
        findViewById(R.id.iv_left).setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // the pages act on the shared events only while the user sees them (setUserVisibleHint)
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        SlidingTabLayout tabLayout = findViewById(R.id.stl_download);
        tabLayout.setViewPager(viewPager, new String[]{"下载中", "已下载"});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_edit:
                isEdit = !isEdit;
                tvEdit.setText(isEdit ? "取消" : "编辑");
                layoutEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new EditModeEvent(isEdit));
                break;
            case R.id.tv_select_all:
                isSelectAll = !isSelectAll;
                tvSelectAll.setText(isSelectAll ? "取消全选" : "全选");
                EventBus.getDefault().post(new SelectAllEvent(isSelectAll));
                break;
            case R.id.tv_delete:
                EventBus.getDefault().post(new DelSelectlEvent());
                break;
        }
    }
}
