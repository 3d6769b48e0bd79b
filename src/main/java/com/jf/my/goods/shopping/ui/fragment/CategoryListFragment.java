/*
 * Builds the goods list for one category tab by reusing HomeRecommendChildFragment with an
 * ImageInfo that carries the tab's title and numeric id. The class is only a static factory.
 */
package com.jf.my.goods.shopping.ui.fragment;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.home.fragment.HomeRecommendChildFragment;
import com.jf.my.pojo.ImageInfo;

/**
 * The goods list of one home category tab. The list is HomeRecommendChildFragment, the category
 * tab page of the home feed: this names its tab (title and category id) and its position.
 */
public class CategoryListFragment {

    /**
     * A private constructor, so the class is used only through newInstance.
     */
    private CategoryListFragment() {
    }

    public static BaseFragment newInstance(String typeName, String categoryId, int pageIndex) {
        ImageInfo tab = new ImageInfo();
        tab.setTitle(typeName);
        tab.setId(parseId(categoryId));
        return HomeRecommendChildFragment.getInstance(tab, pageIndex);
    }

    /** A category id that is not a number stands for all goods (0). */
    private static int parseId(String categoryId) {
        // A null id throws on trim() and is caught, so it also gives 0; " 12 " parses to 12.
        try {
            return Integer.parseInt(categoryId.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
