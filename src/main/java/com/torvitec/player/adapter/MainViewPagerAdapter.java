package com.torvitec.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvitec.player.activity.MainShareFragment;
import com.torvitec.player.fragment.MainExploreFragment;
import com.torvitec.player.fragment.MainIndexFragment;
import com.torvitec.player.fragment.MainMyFragment;

/**
 * The main screen's four pages, in the order of MainActivity's tab tags: index, discover, share, my.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MainIndexFragment.newInstance();
            case 1:
                return MainExploreFragment.newInstance();
            case 2:
                return MainShareFragment.newInstance();
            default:
                return MainMyFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
