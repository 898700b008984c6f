package com.torvitec.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvitec.player.fragment.FBMainIndexFragment;
import com.torvitec.player.fragment.MainExploreFragment;
import com.torvitec.player.fragment.MainIndexFragment;
import com.torvitec.player.fragment.MainMyFragment;

/**
 * The main screen's four pages, in the order of MainActivity's tab labels: 首页 (the recommendation
 * page), 频道 (the channels), 发现 (the discovery list) and 我的.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FBMainIndexFragment.newInstance();
            case 1:
                return MainIndexFragment.newInstance();
            case 2:
                return MainExploreFragment.newInstance();
            default:
                return MainMyFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
