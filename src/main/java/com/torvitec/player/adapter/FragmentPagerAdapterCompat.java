/*
 * Keeps the page fragments the pager currently has instantiated, keyed by position, so callers can
 * reach a live page. Entries are added in instantiateItem and removed in destroyItem, following
 * the pager's own create and destroy calls.
 */
package com.torvitec.player.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvitec.player.fragment.BaseFragment;
import com.torvitec.player.fragment.VideoDetailJiFragment;

public abstract class FragmentPagerAdapterCompat extends FragmentPagerAdapter {

    /**
     * Holds only attached pages. A position that was never instantiated, or has already been
     * destroyed, maps to null.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<>(getCount());

    public FragmentPagerAdapterCompat(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    /**
     * Returns null for a position that is not held. The cast means the page stored at that
     * position must be a VideoDetailJiFragment.
     */
    public VideoDetailJiFragment getFragment(int position) {
        return (VideoDetailJiFragment) fragments.get(position);
    }


}
