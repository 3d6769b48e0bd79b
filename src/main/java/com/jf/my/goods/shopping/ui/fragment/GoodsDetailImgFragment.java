/*
 * Shows a goods item's details either as a vertical list of images or, when it has none, as its
 * web detail page. newInstance stores the goods as a Serializable argument, and onViewCreated
 * reads it back and picks the source: detail images first, then banner images, then the Taobao
 * detail URL. showDetailImage and showDetailImages each make one of the two views visible and hide
 * the other.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.adapter.GoodDeImgAdapter;
import com.jf.my.goods.shopping.contract.GoodsDetailImgNewContract;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.view.FixRecyclerView;
import com.jf.my.view.MyWebView;

import java.util.List;

/**
 * The detail images of a goods item: its image list when it has one, else its web detail page.
 */
public class GoodsDetailImgFragment extends BaseFragment implements GoodsDetailImgNewContract.View {

    /**
     * Argument key shared by newInstance and onViewCreated.
     */
    private static final String KEY_GOODS = "goodsInfo";

    MyWebView webViewNet;
    FixRecyclerView imgList;

    public static GoodsDetailImgFragment newInstance(ShopGoodInfo goodsInfo) {
        GoodsDetailImgFragment fragment = new GoodsDetailImgFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_GOODS, goodsInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goods_fragment_detail_img, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set before any adapter, even when there turn out to be no goods.
        imgList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the arguments or the goods are missing, both views stay as the layout left them.
        ShopGoodInfo goods = getArguments() == null ? null : (ShopGoodInfo) getArguments().getSerializable(KEY_GOODS);
        if (goods == null) {
            return;
        }
        List<String> images = goods.getDetailImgList();
        // An empty detail list is treated like null and falls back to the banner images.
        if (images == null || images.isEmpty()) {
            images = goods.getItemBanner();
        }
        // For example, no detail images and a banner [a, b] give an image list of a and b; when
        // both lists are empty, the detail URL is used instead.
        if (images != null && !images.isEmpty()) {
            showDetailImages(images);
        } else {
            showDetailImage(goods.getTaobaoDetailUrl());
        }
    }

    @Override
    public void showDetailImage(String data) {
        // An empty URL changes nothing, so neither view is switched.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        imgList.setVisibility(View.GONE);
        webViewNet.setVisibility(View.VISIBLE);
        webViewNet.loadUrl(data);
    }

    @Override
    public void showDetailImages(List<String> mImgList) {
        webViewNet.setVisibility(View.GONE);
        imgList.setVisibility(View.VISIBLE);
        // Each call sets a new adapter, which replaces any earlier list.
        imgList.setAdapter(new GoodDeImgAdapter(getActivity(), mImgList));
    }
}
