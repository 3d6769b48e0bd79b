/*
 * Builds the home page's category tabs, with one fragment page and one title for each category
 * that has a title. Before building pages, it cuts any category's item list longer than 15 down to
 * 15 entries, replacing the list on the category itself. The last kept entry is turned into a
 * 'more' entry that carries the category's own open setting, url and class id.
 */
package com.jf.my.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jf.my.home.fragment.HomeCategoryFragment;
import com.jf.my.pojo.HomeCategory;
import com.jf.my.pojo.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends CommonFragmentPagerAdapter {

    private static final int MAX_VISIBLE_ITEMS = 15;

    public static final String MORE_TITLE = "更多分类";

    List<String> titles = new ArrayList<>();

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is filled in the same order as the fragments, so both share positions.
        return titles.get(position);
    }

    public void setCategories(List<HomeCategory> categories) {
        titles.clear();

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            List<ImageInfo> categoryVo = categories.get(i).getVo();
            // Only lists longer than 15 are cut. For example, 20 items keep the first 14 plus the
            // 15th, which is rewritten in place as the more entry, while exactly 15 items stay
            // unchanged.
            if (categoryVo != null && categoryVo.size() > MAX_VISIBLE_ITEMS) {
                List<ImageInfo> result = new ArrayList<>();
                for (int index = 0; index < MAX_VISIBLE_ITEMS; index++) {
                    ImageInfo imageInfo = categoryVo.get(index);
                    // 显示更多分类的按钮
                    if (index == MAX_VISIBLE_ITEMS - 1) {
                        imageInfo.setOpen(categories.get(i).getOpen());
                        imageInfo.setUrl(categories.get(i).getUrl());
                        imageInfo.setTitle(MORE_TITLE);
                        imageInfo.setHomeIconMore(true);
                        imageInfo.setClassId(categories.get(i).getClassId());
                    }
                    result.add(imageInfo);
                }
                categories.get(i).setVo(result);
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            HomeCategory homeCategory = categories.get(i);
            String categoryTitle = categories.get(i).getCategoryTitle();
            // Untitled categories get no page, yet the fragment receives the original index i;
            // with titles A, empty and B, the pages hold indices 0 and 2.
            if (!TextUtils.isEmpty(categoryTitle)) {
                titles.add(categoryTitle);
                fragments.add(HomeCategoryFragment.newInstance(homeCategory.getVo(), categories.get(i).getCategoryTitle(), i));
            }
        }
        setFragments(fragments);
    }

    public HomeCategoryAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
