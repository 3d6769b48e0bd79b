/*
 * Vertical pager of goods videos that opens on its last page. start() sends the tapped goods and a
 * copy of the list, and onCreate joins them into mGoods with the list first and the tapped goods
 * last. The adapter reports taps by position in mGoods: an item tap or buy opens the goods detail,
 * the action button shares after a login check, and download opens DownloadDialog with the goods'
 * video. Sharing first fetches a TKLBean through GoodsUtil.requestTkl while a loading dialog
 * shows, then opens ShareMoneyActivity with it.
 */
package com.jf.my.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShareMoneyActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.DownloadDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.home.adpater.VerticalListVideoAdapter;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.VerticalViewPager;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Goods videos paged vertically: the goods before the one tapped in the list, then that one,
 * which is shown first. Each page buys, shares or saves its goods' video.
 */
public class VerticalListVideoPlayerActivity extends BaseActivity {

    private static final String KEY_GOODS = "goods";
    private static final String KEY_LIST = "list";

    VerticalViewPager mViewPager;

    /**
     * Page order; adapter positions index into this list, so it must not change once the adapter
     * is set.
     */
    private final List<ShopGoodInfo> mGoods = new ArrayList<>();

    public static void start(Activity activity, ShopGoodInfo info, List<ShopGoodInfo> list, int fcatId) {
        Intent intent = new Intent(activity, VerticalListVideoPlayerActivity.class);
        intent.putExtra(KEY_GOODS, info);
        // Copied into an ArrayList, which is Serializable, so the intent can carry it; a null list
        // becomes an empty one.
        intent.putExtra(KEY_LIST, new ArrayList<>(list == null ? Collections.<ShopGoodInfo>emptyList() : list));
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_list_video_player);
        List<ShopGoodInfo> before = (List<ShopGoodInfo>) getIntent().getSerializableExtra(KEY_LIST);
        // When the list extra is missing, only the tapped goods is paged.
        if (before != null) {
            mGoods.addAll(before);
        }
        ShopGoodInfo tapped = (ShopGoodInfo) getIntent().getSerializableExtra(KEY_GOODS);
        // The tapped goods is appended last, so it sits at index mGoods.size() - 1.
        if (tapped != null) {
            mGoods.add(tapped);
        }
        VerticalListVideoAdapter adapter = new VerticalListVideoAdapter(this, mGoods);
        adapter.setListener(new VerticalListVideoAdapter.OnClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GoodsDetailNewActivity.openDetail(VerticalListVideoPlayerActivity.this, mGoods.get(position));
            }

            @Override
            public void onItemActionClick(View v, int position, int clickType) {
                // Sharing runs only when checkLogin returns true.
                if (LoginUtils.checkLogin(VerticalListVideoPlayerActivity.this)) {
                    share(mGoods.get(position));
                }
            }

            @Override
            public void onBuyClick(ShopGoodInfo goodInfo) {
                GoodsDetailNewActivity.openDetail(VerticalListVideoPlayerActivity.this, goodInfo);
            }

            @Override
            public void onDownloadClick(View v, int position) {
                // Only this goods' single video is downloaded; a goods without one gets a toast
                // instead.
                String video = mGoods.get(position).getVideoUrl();
                if (TextUtils.isEmpty(video)) {
                    ToastUtils.showToast(VerticalListVideoPlayerActivity.this, "该商品没有视频");
                    return;
                }
                List<String> urls = new ArrayList<>();
                urls.add(video);
                new DownloadDialog(VerticalListVideoPlayerActivity.this, R.style.dialog, urls).show();
            }
        });
        mViewPager.setAdapter(adapter);
        // For example, 4 listed goods plus the tapped one give 5 pages and the pager starts at
        // index 4; with no goods it starts at 0. false switches without the scroll animation.
        mViewPager.setCurrentItem(Math.max(0, mGoods.size() - 1), false);
    }

    /** Shares the goods with its command fetched first. */
    private void share(final ShopGoodInfo goods) {
        // The loading dialog shows before the request starts.
        LoadingHelper.showLoading(this, "");
        GoodsUtil.requestTkl(this, goods)
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<TKLBean>() {
                    @Override
                    protected void onSuccess(TKLBean tklBean) {
                        // Only a successful fetch opens the share page.
                        ShareMoneyActivity.openShareMoney(VerticalListVideoPlayerActivity.this, goods, tklBean);
                    }
                });
    }
}
