/*
 * Lists brands on sale page by page and opens a brand's goods list on tap. initView builds the
 * list and adapter, and ties pull-to-refresh to initData (page 1) and load-more to page + 1
 * through BrandSellPresenter. Results come back through showSuccessful for a first page and
 * getGoodsSuccessful for each later page; showError ends load-more, and showFinally stops the
 * refresh and toggles the empty view. The page field changes only in the success callbacks, so a
 * failed load-more asks for the same page again.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Module.common.View.CommonRecyclerView;
import com.jf.my.R;
import com.jf.my.goods.shopping.contract.BrandSellContract;
import com.jf.my.goods.shopping.presenter.BrandSellPresenter;
import com.jf.my.main.ui.fragment.GoodNewsFramgent;
import com.jf.my.main.ui.fragment.ShoppingListFragment2;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.pojo.BrandSell;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.view.SimpleEmptyView;
import com.jf.my.view.ToolbarHelper;

import java.util.List;

/**
 * 品牌特卖: the brands on sale, a page at a time; a brand opens its goods.
 */
public class BrandListFragment extends MvpFragment<BrandSellPresenter> implements BrandSellContract.View {

    CommonRecyclerView mRecyclerView;
    SimpleEmptyView mEmptyView;

    private BaseQuickAdapter<BrandSell, BaseViewHolder> adapter;
    /**
     * The last page loaded successfully; it starts at 1 and only the success callbacks change it.
     */
    private int page = 1;

    public static void start(Context context) {
        // Opened through FragmentLauncher by class name, with no arguments.
        FragmentLauncher.start(context, BrandListFragment.class.getName(), null);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.goods_fragment_shopping_list;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        new ToolbarHelper(this).setDefaultBack().setTitle("品牌特卖");
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setMessage("暂无品牌");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<BrandSell, BaseViewHolder>(R.layout.goods_item_brand) {
            @Override
            protected void convert(BaseViewHolder helper, BrandSell brand) {
                helper.setText(R.id.tv_brand_name, brand.getBrandName());
                // A brand with a null item list counts as zero goods.
                int count = brand.getItems() == null ? 0 : brand.getItems().size();
                helper.setText(R.id.tv_brand_count, count + "件商品");
                LoadImgUtils.loadImage(mContext, helper.getView(R.id.iv_brand_logo), brand.getBrandLogo());
            }
        };
        // openBrand ignores a null item.
        adapter.setOnItemClickListener((a, v, position) -> openBrand(adapter.getItem(position)));
        mRecyclerView.setAdapter(adapter, new CommonRecyclerView.RefreshAndLoadMoreListener() {
            @Override
            public void refresh() {
                initData();
            }

            @Override
            public void loadMore() {
                // Requests the page after the last one loaded, for example 3 after pages 1 and 2;
                // page moves only when getGoodsSuccessful runs.
                mPresenter.loadMoreBrandSells(BrandListFragment.this, page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        // Always loads from page 1, and refresh calls this same method.
        mPresenter.loadBrandSells(this, 1);
    }

    private void openBrand(BrandSell brand) {
        if (brand == null) {
            return;
        }
        // The brand's id and name are wrapped in an ImageInfo, the form GoodNewsFramgent.start
        // takes, together with TYPEGOODSBYBRAND.
        ImageInfo info = new ImageInfo();
        info.setId(brand.getId());
        info.setTitle(brand.getBrandName());
        GoodNewsFramgent.start(getActivity(), info, ShoppingListFragment2.TYPEGOODSBYBRAND);
    }

    @Override
    public void showSuccessful(List<BrandSell> goods) {
        // A first page replaces the whole list, so the counter goes back to 1.
        page = 1;
        adapter.setNewData(goods);
        adapter.loadMoreComplete();
    }

    @Override
    public void getGoodsSuccessful(List<BrandSell> goods) {
        // Moves the counter only after a page arrived, for example from 2 to 3 when page 3 loads.
        page++;
        adapter.addData(goods);
        adapter.loadMoreComplete();
    }

    @Override
    public void showError() {
        // Marks load-more as ended, so the list stops asking for more pages until new data is set.
        adapter.loadMoreEnd();
    }

    @Override
    public void showFinally() {
        // Skipped while mRecyclerView is null.
        if (mRecyclerView != null) {
            mRecyclerView.finishRefresh();
            // The empty view shows whenever the adapter holds no items, including after a failed
            // first load.
            mEmptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
