/*
 * Lists goods for one banner tab, with paging, pull-to-refresh and load-more. The ImageInfo from
 * newInstance supplies the item source, the category id (its id) and the channel (its url) for
 * every request, and its open value seeds the request type. Each refreshData call sends the
 * current page, minNum and type. A non-empty response advances the page and takes minNum and type
 * from the server, so the next load-more continues from there, while pull-to-refresh resets all
 * three. Requests are bound to the fragment's DESTROY event and stop the refresh spinner when they
 * end.
 */
package com.jf.my.Activity.tourist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.NewRecommendBean;
import com.jf.my.pojo.request.RequestRecommendBean;
import com.jf.my.utils.StringUtils2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TouristGoodsFragment extends RxFragment {


    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Request type: it starts from ImageInfo.getOpen() and is then replaced by each successful
     * response's type.
     */
    int mType;
    /**
     * Cursor that the server returns as minNum; it is 0 for the first page.
     */
    int mMinNum;
    TouristGoodsAdapter mAdapter;

    /**
     * Next page to request, starting at 1; page 1 replaces the list and later pages append to it.
     */
    int mPage = 1;
    ImageInfo mImageInfo;

    public static TouristGoodsFragment newInstance(ImageInfo imageInfo) {
        TouristGoodsFragment fragment = new TouristGoodsFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable argument, so the tab's ImageInfo is restored when the fragment
        // is recreated.
        args.putSerializable("imageInfo", imageInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tourist_goods, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is set only for instances made by newInstance. If the entry is missing or
        // not an ImageInfo, mImageInfo stays null and refreshData sends nothing.
        Object object = getArguments().getSerializable("imageInfo");
        if (object instanceof ImageInfo) {
            mImageInfo = (ImageInfo) object;
            mType = mImageInfo.getOpen();
        }
        // Views must exist before refreshData, because the request's doFinally touches
        // mSwipeRefreshLayout.
        initView(view);
        refreshData();
    }

    private void initView(@NonNull @NotNull View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_left);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the host activity as its context, which it later casts to Activity.
        mAdapter = new TouristGoodsAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the page, minNum and type to their starting values.
                mPage = 1;
                mMinNum = 0;

                if (mImageInfo != null) {
                    mType = mImageInfo.getOpen();
                }

                refreshData();
            }
        });
        // Load-more reuses refreshData and continues from mPage, mMinNum and mType as the last
        // success left them.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData();
            }
        }, mRecyclerView);
    }

    private void refreshData() {
        if (mImageInfo != null) {
            // The ImageInfo id is sent as the category id, and its url as the channel type.
            getNewRecommend(mPage, mMinNum, mType, mImageInfo.getItemSource(), String.valueOf(mImageInfo.getId()), mImageInfo.getUrl());
        }
    }

    public void getNewRecommend(int page, int minId, int type, String itemSource, String categoryId, String channelType) {
        RequestRecommendBean requestRecommendBean = new RequestRecommendBean();
        requestRecommendBean.setPage(page);
        requestRecommendBean.setMinNum(minId);
        requestRecommendBean.setType(type);
        requestRecommendBean.setItemSource(itemSource);
        requestRecommendBean.setCategoryId(categoryId);
        requestRecommendBean.setChannelType(channelType);
        RetrofitManager.getInstance().getCommonServiceD().getRecommendGoods(requestRecommendBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)) //调整Fragment生命周期结束时，自动取消网络请求
                .doFinally(() -> {
                    // Runs after success, error or disposal, so the spinner stops in every case.
                    mSwipeRefreshLayout.setRefreshing(false);
                })
                .subscribe(new DataObserver<NewRecommendBean>(false) {
                    @Override
                    protected void onSuccess(NewRecommendBean resp) {
                        handleRecommend(resp);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // Only a no-data error ends paging; other errors leave the load-more state
                        // as it was.
                        if (StringUtils2.isNoDataError(msg)) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    protected void handleRecommend(NewRecommendBean resp) {
                        // A null body or an empty item list ends paging without touching the list,
                        // so the page and the cursor stay unchanged.
                        if (resp == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        List<ShopGoodInfo> productList = resp.getItemList();
                        if (productList == null || productList.size() == 0) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            // Example: after a refresh mPage is 1, so the first result replaces
                            // the list. The counter then becomes 2, and the next load-more appends
                            // page 2.
                            if (mPage == 1) {
                                mAdapter.replaceData(productList);
                            } else {
                                mAdapter.addData(productList);
                            }
                            // Server values for minNum and type feed the next request; the page
                            // counter advances only here, after data has arrived.
                            mMinNum = resp.getMinNum();
                            mType = resp.getType();
                            mPage++;
                        }
                    }
                });
    }


}
