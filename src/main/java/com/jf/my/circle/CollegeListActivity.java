/*
 * Reads the title and module id from the intent and asks the presenter for the module list,
 * showing a loading dialog until onCollegeListFinally. Each returned module becomes a
 * TutorialFragment page and a tab title. mTitles, the pager adapter and the tab strip are kept in
 * the same order, so index i means the same module in all three. The category popup shares that
 * order, and a picked index moves the pager.
 */
package com.jf.my.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.CommonFragmentPagerAdapter;
import com.jf.my.circle.contract.CollegeListContract;
import com.jf.my.circle.presenter.CollegeListPresenter;
import com.jf.my.circle.ui.SearchArticleListResultFragment;
import com.jf.my.circle.ui.TutorialFragment;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpActivity;
import com.jf.my.pojo.requestbodybean.RequestModelId;
import com.jf.my.pojo.requestbodybean.RequestModelIdData;
import com.jf.my.utils.action.MyAction;
import com.jf.my.view.CollegeCategoryPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * A business college module (extras "title" and "id"): one tab per second-level module with its
 * articles and videos, a picker of all the tabs and the article search. The extra "type" 2 lists
 * all the top-level modules instead.
 */
public class CollegeListActivity extends MvpActivity<CollegeListPresenter> implements CollegeListContract.View {

    /** The load type that lists the top-level modules themselves. */
    private static final int LOAD_TYPE_ALL = 2;

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    LinearLayout ll_search;
    LinearLayout ll_category;
    ImageView btn_more;

    private CommonFragmentPagerAdapter mPagerAdapter;
    private final List<String> mTitles = new ArrayList<>();
    private CollegeCategoryPopup mCategoryPopup;
    /**
     * The "type" extra. It picks both the request the presenter makes and the p passed to each
     * page.
     */
    private int mLoadType;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_college_list;
    }

    @Override
    public BaseView getMvpView() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_college_title)).setText(title);
        findViewById(R.id.tv_college_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached while it has no pages, and the loaded fragments are set into it
        // later.
        mPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // 0 when the extra is missing, which means second-level modules.
        mLoadType = getIntent().getIntExtra("type", 0);
        RequestModelId request = new RequestModelId();
        request.setModelId(id);
        // Dismissed in onCollegeListFinally, which runs after either outcome.
        LoadingHelper.showLoading(this);
        mPresenter.loadCollegeList(this, request, mLoadType);
    }

    /**
     * Routes taps from the search box and the more button.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                SearchArticleListResultFragment.start(this);
                break;
            case R.id.btn_more:
                showCategories();
                break;
        }
    }

    private void showCategories() {
        // Before a successful load, or after an empty one, there is nothing to pick, so the button
        // does nothing.
        if (mTitles.isEmpty()) {
            return;
        }
        // A second tap while the popup is open closes it, so the button toggles.
        if (mCategoryPopup != null && mCategoryPopup.isShowing()) {
            mCategoryPopup.dismiss();
            return;
        }
        mCategoryPopup = new CollegeCategoryPopup(this, mViewPager.getCurrentItem(), mTitles, new MyAction.One<Integer>() {
            @Override
            public void onResult(Integer index) {
                // A non-negative index is a picked tab. A negative one reports that the popup is
                // closing, which hides the overlay and turns the arrow back down.
                if (index >= 0) {
                    mViewPager.setCurrentItem(index);
                    mCategoryPopup.dismiss();
                } else {
                    ll_category.setVisibility(View.GONE);
                    btn_more.setImageResource(R.drawable.icon_college_category_down);
                }
            }
        });
        // The overlay and up arrow are shown while the popup is open and undone in the negative
        // branch above.
        ll_category.setVisibility(View.VISIBLE);
        btn_more.setImageResource(R.drawable.icon_college_category_up);
        // Anchored under the button's parent, so it drops below the whole tab row.
        mCategoryPopup.showAsDropDown((View) btn_more.getParent());
    }

    @Override
    public void onCollegeListSuccessful(List<RequestModelIdData> collegeList) {
        List<Fragment> pages = new ArrayList<>();
        // Cleared first, so a second load replaces the titles instead of adding to them.
        mTitles.clear();
        // The top-level modules show their whole content (p 1), second-level ones their own list.
        int p = mLoadType == LOAD_TYPE_ALL ? 1 : 0;
        for (RequestModelIdData module : collegeList) {
            // A null name becomes an empty title, so the array given to the tab strip has no
            // nulls.
            mTitles.add(module.getName() == null ? "" : module.getName());
            pages.add(TutorialFragment.newInstance(module.getId(), p));
        }
        mPagerAdapter.setFragments(pages);
        // The titles array follows page order, so tab i opens page i.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[0]));
    }

    @Override
    public void onCollegeListEmpty() {
        // Clearing mTitles also makes the more button do nothing.
        mTitles.clear();
        mPagerAdapter.setFragments(new ArrayList<Fragment>());
    }

    @Override
    public void onCollegeListFinally() {
        LoadingHelper.dismissLoading();
    }
}
