/*
 * Shows a titled page whose list content comes from a nested CircleDayHotFragment. start packs the
 * title, author id and load type into the arguments and launches the fragment. onCreateView
 * inflates the layout once and keeps it. onViewCreated then reads those arguments to set up the
 * toolbar and embed the child fragment.
 */
package com.jf.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.adapter.CircleFollowAdapter;
import com.jf.my.circle.ui.CircleSearchListFragment;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.navigation.FragmentUtils;
import com.jf.my.view.ToolbarHelper;
import com.luck.picture.lib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CircleCollectFragment extends BaseFragment {

    private CircleFollowAdapter mAdapter;
    private View mView;
    private List<MiYuanCircleInfo> mList = new ArrayList<>();
    private static final int REQUEST_COUNT = 10;
    private int mPageNum = 1;
    @BindView(R.id.recyclerView)
    ReUseListView mRecyclerView;

    /**
     * The three keys written here must match the ones read in initView exactly, including the
     * trailing spaces; a mismatched key makes that read return null or 0.
     */
    public static void start(Activity activity, String charPageTitle, String authorId, int loadDataType) {
        Bundle bundle = new Bundle();
        bundle.putString("miyuan_CIRCLE_COLLECT_PAGE_TITLE ", charPageTitle);
        bundle.putString("miyuan_CIRCLE_SEARCH_AUTHOR_ID ", authorId);
        bundle.putInt("miyuan_CIRCLE_LOAD_DATA_TYPE", loadDataType);
        FragmentLauncher.launch(activity, CircleCollectFragment.class.getName(), bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mView is the same object as view, since onCreateView returned it; initView runs each
        // time the view is created, so the toolbar and child fragment are set up again on every
        // recreation.
        initView(mView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls return the cached view, so the
        // same hierarchy is reused when the view is recreated.
        if (mView == null) {
            mView = inflater.inflate(com.jf.my.R.layout.fragment_circle_collect, container, false);
        }
        return mView;
    }

    public void initView(View view) {
        // Arguments are expected to come from start; without them bundle is null and the next line
        // throws NullPointerException.
        Bundle bundle = getArguments();
        String charPageTitle = bundle.getString("miyuan_CIRCLE_COLLECT_PAGE_TITLE ");
        String authorId = bundle.getString("miyuan_CIRCLE_SEARCH_AUTHOR_ID ");
        int loadDataType = bundle.getInt("miyuan_CIRCLE_LOAD_DATA_TYPE");

        ToolbarHelper toolbarHelper = new ToolbarHelper(this).setDefaultBack().setTitle(charPageTitle);
        // The search icon appears only when an author id is given; TextUtils.isEmpty treats null
        // and "" alike, so both leave it hidden.
        if (!TextUtils.isEmpty(authorId)) {
            toolbarHelper.setRightImage(com.jf.my.R.drawable.icon_college_search, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CircleSearchListFragment.start(getActivity(), "", authorId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The list itself is shown by CircleDayHotFragment, built from the same load type and
        // author id and placed into the fl_img container through the child fragment manager.
        CircleDayHotFragment myCollegeFragment = CircleDayHotFragment.newInstance(loadDataType, authorId);
        FragmentUtils.replaceFragment(getChildFragmentManager(), myCollegeFragment, com.jf.my.R.id.fl_img);
    }

}
