/*
 * Lazy host for a category list. newInstance stores the type name, category id and page index in
 * the arguments, and onCreate reads them back into fields. getContentFragment passes those fields
 * to CategoryListFragment when the base class adds the content.
 */
package com.jf.my.fragment.homeLazyLoad;

import android.os.Bundle;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.goods.shopping.ui.fragment.CategoryListFragment;
import com.jf.my.utils.LogUtil;

public class HomeCategoryListLazyFragment extends BaseHomeLazyFragment {
    /**
     * Used only when there are no arguments at all. With arguments, a missing key yields an empty
     * string instead.
     */
    private String typeName = "聚划算";
    private String mCategoryId = "";
    private int mPageIndex = 0;

    public static HomeCategoryListLazyFragment newInstance(String typeName, String categoryId, int pageIndex) {
        LogUtil.log("CategoryListFragment", "put index = " + pageIndex);
        HomeCategoryListLazyFragment fragment = new HomeCategoryListLazyFragment();
        Bundle args = new Bundle();
        args.putString("TypeName", typeName);
        args.putString("categoryId", categoryId);
        args.putInt("page_index", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void initBundle(){
        Bundle bundle = getArguments();
        if (bundle != null){
            this.typeName = bundle.getString("TypeName", "");
            this.mCategoryId = bundle.getString("categoryId", "");
            this.mPageIndex = bundle.getInt("page_index", 0);
            LogUtil.log("CategoryListFragment", "get index = " + this.mPageIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the base class can add the content fragment, which happens no earlier than
        // onCreateView, so the fields hold the argument values by then.
        initBundle();
    }

    @Override
    protected BaseFragment getContentFragment() {
        return CategoryListFragment.newInstance(typeName, mCategoryId, mPageIndex);
    }


    /**
     * Raises only the in-memory index and is not written back to the arguments. It affects a
     * content fragment created after this call, while a recreated host starts again from the
     * stored index.
     */
    public void updateIndex(){
        this.mPageIndex++;
    }
}
