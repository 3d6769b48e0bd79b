/*
 * Pager adapter over a mutable fragment list, with a parallel list of ids kept index for index
 * beside it. Each added fragment takes a fresh id from an ever-increasing counter, and getItemId
 * returns it. FragmentPagerAdapter tags the fragments it creates by item id, so a new fragment is
 * not confused with an old one that held the same position. getItemPosition reports fragments no
 * longer in the list as POSITION_NONE, so the pager drops their pages after notifyDataSetChanged.
 */
package com.jf.my.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<Integer> fragmentIds = new ArrayList<>();
    /**
     * Never reset, not even by setFragments, so an id is not handed out twice for the life of the
     * adapter.
     */
    private int nextItemId = 0;

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, @NonNull List<Fragment> fragments) {
        super(fm);
        for (Fragment fragment : fragments) {
            this.fragments.add(fragment);
            fragmentIds.add(nextItemId++);
        }
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
        fragmentIds.add(nextItemId++);
        notifyDataSetChanged();
    }

    public void insertFragment(int index,Fragment fragment) {
        // The id goes in at the same index as the fragment, so both lists stay aligned.
        this.fragments.add(index, fragment);
        fragmentIds.add(index, nextItemId++);
        notifyDataSetChanged();
    }

    public void removeFragmentRange(int startIndex,int endIndex) {
        // The range is half-open: indexes startIndex through endIndex - 1 are taken from both
        // lists.
        List<Fragment> list = fragments.subList(startIndex, endIndex);
        List<Integer> idList = getItemIds().subList(startIndex, endIndex);
        fragments.removeAll(list);
        fragmentIds.removeAll(idList);
        notifyDataSetChanged();
    }

    public void removeFragment(int startIndex) {
        this.fragments.remove(startIndex);
        // An int argument selects List.remove(int index), so the id at that position is removed,
        // not an id whose value equals startIndex.
        fragmentIds.remove(startIndex);
        notifyDataSetChanged();
    }

    public void addFragments(List<Fragment> fragments) {
        for (int i = 0; i < fragments.size(); i++) {
            this.fragments.add(fragments.get(i));
            fragmentIds.add(nextItemId++);
        }
        notifyDataSetChanged();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        fragmentIds.clear();
        for (int i = 0; i < fragments.size(); i++) {
            this.fragments.add(fragments.get(i));
            fragmentIds.add(nextItemId++);
        }
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragmentList() {
        return fragments;
    }

    public List<Integer> getItemIds() {
        return fragmentIds;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment) {
            if (fragments.contains(object)) {
                return fragments.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public long getItemId(int position) {
        return fragmentIds.get(position);
    }
}
