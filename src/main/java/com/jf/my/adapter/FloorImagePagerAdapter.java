/*
 * Gives a ViewPager one FloorImageDetailFragment per URL, with each fragment built on demand in
 * getItem. FragmentStatePagerAdapter may destroy off-screen fragments and save their state, and a
 * null list yields zero pages.
 */
package com.jf.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jf.my.home.fragment.FloorImageDetailFragment;

import java.util.ArrayList;

public class FloorImagePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> imageUrls;

    public FloorImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return FloorImageDetailFragment.newInstance(imageUrls.get(position));
    }
}
