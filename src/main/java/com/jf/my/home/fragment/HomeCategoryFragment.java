/*
 * Shows one page of home category icons as a five-column grid and reports their exposure to
 * analytics. newInstance packs the ImageInfo list, tab title and page index into arguments.
 * onViewCreated reads them back and builds a HomeMenuAdapter fed with that list. categoryBigData
 * walks the adapter positions and sends one exposure event per position not yet marked in
 * mCategory. cleanBigData clears those marks so the next call reports again.
 */
package com.jf.my.home.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.adapter.HomeMenuAdapter;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.SensorsDataUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryFragment extends BaseFragment {

    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    GridLayoutManager  categoryLayoutManager;


    private List<ImageInfo> imageInfoList;
    private  String tabTitle;
    private int mPageIndex;

    private HomeMenuAdapter menuAdapter;
    /**
     * Keyed by adapter position, where true means already reported. Its size is also compared with
     * the item count to skip whole passes.
     */
    private SparseArray<Boolean> mCategory = new SparseArray<>();

    public static HomeCategoryFragment newInstance(List<ImageInfo> imageInfoList,
                                                   String tabTitle,int pageIndex) {
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable("list", (ArrayList<ImageInfo>) imageInfoList);
        args.putString("tabTitle", tabTitle);
        args.putInt("pageIndex", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_category, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initView, which hands the title, page index and list to
        // the adapter.
        initBundle();
        initView();
    }

    private void initBundle() {
        if (getArguments() != null) {
            // A missing "list" entry gives null here, which is then handed to replaceItems.
            imageInfoList = (List<ImageInfo>) getArguments().getSerializable("list");
            tabTitle = getArguments().getString("tabTitle");
            mPageIndex = getArguments().getInt("pageIndex");
        }
    }

    private void initView() {
        menuAdapter = new HomeMenuAdapter(getActivity());
        menuAdapter.setCategoryId(tabTitle);
        menuAdapter.setCategoryPosition(mPageIndex);
        menuAdapter.replaceItems(imageInfoList);
        // Five spans per row, so ten icons fill two rows.
        categoryLayoutManager = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(categoryLayoutManager);
        recyclerView.setAdapter(menuAdapter);
    }



    /**
     * 上报分类曝光数据
     */
    public void categoryBigData(int index, boolean isBottom) {
        // Before initView has run there is no adapter and nothing to report.
        if (menuAdapter == null) return;
        //避免重复上报
        if (mCategory.size() == menuAdapter.getItemCount()) {
            // With every position marked, for example 10 entries for 10 items, calls return here
            // until cleanBigData empties the array.
            return;
        }
        for (int i = 0; i < menuAdapter.getItemCount(); i++) {
            // A position is reported when it has no entry yet, or when its entry is false and the
            // tracking is enabled; a reported position is then marked true.
            if (mCategory.get(i) == null || (!mCategory.get(i) && SensorsDataUtil.getInstance().isEnabled())) {
                // For index 0 and i = 2, the event carries model "103_1", position "3" and page id
                // "100_1". Both numbers are shifted to start at 1.
                SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                            .setImageInfo((ImageInfo) menuAdapter.getItem(i))
                            .setModel("103_" + (index + 1))
                            .setElement_name(((ImageInfo) menuAdapter.getItem(i)).getTitle())
                            .setPosition(String.valueOf(i + 1))
                            .setPageId("100_1"));
                // Marking the position keeps later calls from reporting it again and grows
                // mCategory toward the item count.
                mCategory.put(i, true);
            }
        }
    }


    /**
     * Clearing lets the next categoryBigData call report every position again.
     */
    public void cleanBigData(){
        mCategory.clear();
    }


}
