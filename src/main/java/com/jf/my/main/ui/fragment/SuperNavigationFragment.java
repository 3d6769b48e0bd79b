/*
 * Fills a four-column grid with every icon entry of the cached home page, flattening each
 * category's entries into one list in category order. onViewCreated sizes a spacer to the
 * status-bar height, builds the adapter that binds each entry's title and picture and jumps on
 * tap, then fills the grid. onVisible refills it from the cache each time the page is shown again.
 * An empty-state text is shown instead whenever no entry is found.
 */
package com.jf.my.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.pojo.HomeCategory;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.HomePageCache;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop tab when the local-life page is degraded to native (tab 1 of MainActivity): every entry of
 * the home icon categories in one grid; a tap jumps where the entry points.
 */
public class SuperNavigationFragment extends BaseFragment {

    private BaseQuickAdapter<ImageInfo, BaseViewHolder> adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_super_navigation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View statusBar = view.findViewById(R.id.view_navigation_status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The spacer takes the exact status-bar height so the grid starts below the system bar.
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(params);
        emptyView = view.findViewById(R.id.tv_navigation_empty);
        adapter = new BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_tab_icon) {
            @Override
            protected void convert(BaseViewHolder helper, ImageInfo item) {
                helper.setText(R.id.tv_tab_icon_title, item.getTitle());
                LoadImgUtils.loadImage(mContext, helper.getView(R.id.iv_tab_icon), item.getPicture());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // Where a tap leads is decided by ImageJumpUtils from the tapped entry itself, not
                // by this fragment.
                ImageJumpUtils.jump(getActivity(), adapter.getItem(position));
            }
        });
        RecyclerView list = view.findViewById(R.id.rv_navigation);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);
        showEntries();
    }

    @Override
    protected void onVisible() {
        // The home page may have brought newer categories since the grid was filled.
        if (adapter != null) {
            showEntries();
        }
    }

    /**
     * Rebuilds the full list on every call, and setNewData replaces the old data, so repeated
     * calls never duplicate cells. Categories whose entry list is null are skipped and a null
     * category list gives an empty grid; e.g. categories with 3 and 5 entries give 8 cells, two
     * full rows of four.
     */
    private void showEntries() {
        List<ImageInfo> entries = new ArrayList<>();
        List<HomeCategory> categories = HomePageCache.getInstance().getHomePage().getIconList();
        if (categories != null) {
            for (HomeCategory category : categories) {
                if (category.getVo() != null) {
                    entries.addAll(category.getVo());
                }
            }
        }
        adapter.setNewData(entries);
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
