/*
 * Connects GraphicLiveDetailFragment's view fields to the views of its layout and sends six clicks
 * to its Onclick. The constructor looks up each required id in source, casts it to the field's
 * type, and attaches a debouncing listener to the clickable views, keeping those views in fields
 * of its own. unbind clears the fields and listeners once. The constructor must run before it, and
 * a second unbind throws.
 */
package com.jf.my.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.AutoScrollRecyclerView;
import com.jf.my.view.BottomArrowTextView;
import com.jf.my.view.MarqueeView;
import com.jf.my.view.OverLapAvatarView;
import com.jf.my.view.give.PeriscopeLayout;

/**
 * Binds the annotated views and the clicks of GraphicLiveDetailFragment, and clears them on unbind.
 */
public class GraphicLiveDetailFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
     */
    private GraphicLiveDetailFragment target;

    /**
     * Clickable views, kept so unbind can remove their listeners. ll_like, ll_download and
     * cl_bottom_view have no field in the fragment, so these fields are the only references to
     * them.
     */
    private View tvBuyView;
    private View llLikeView;
    private View tvShareView;
    private View llDownloadView;
    private View claseIvView;
    private View clBottomViewView;

    @UiThread
    public GraphicLiveDetailFragment_ViewBinding(final GraphicLiveDetailFragment target, View source) {
        // Stored so unbind can reach the fragment's fields later.
        this.target = target;

        // Reused for each view that needs both a field and a click.
        View view;
        // findRequiredViewAsType throws when the id is missing from source; the quoted text names
        // the field in that error.
        target.mTvVoucherPrice = Utils.findRequiredViewAsType(source, R.id.tv_voucher_price, "field 'mTvVoucherPrice'", TextView.class);
        target.tv_vip_shop_coupon = Utils.findRequiredViewAsType(source, R.id.tv_vip_shop_coupon, "field 'tv_vip_shop_coupon'", TextView.class);
        target.llBonusJd = Utils.findRequiredViewAsType(source, R.id.ll_bonus_jd, "field 'llBonusJd'", LinearLayout.class);
        target.tvBonusJd = Utils.findRequiredViewAsType(source, R.id.tv_bonus_jd, "field 'tvBonusJd'", TextView.class);
        target.batvPddBonus = Utils.findRequiredViewAsType(source, R.id.batv_pdd_bonus, "field 'batvPddBonus'", BottomArrowTextView.class);
        target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoScrollRecyclerView, "field 'mMessageRecyclerView'", AutoScrollRecyclerView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.liveTitleTv = Utils.findRequiredViewAsType(source, R.id.liveTitleTv, "field 'liveTitleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Found untyped first, so the same view can be cast for the field and also get the
        // listener. The text names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.claseIv, "field 'claseIv' and method 'Onclick'");
        target.claseIv = Utils.castView(view, R.id.claseIv, "field 'claseIv'", ImageView.class);
        claseIvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs Onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clicks call the same Onclick with the clicked view.
                target.Onclick(v);
            }
        });
        target.watchTV = Utils.findRequiredViewAsType(source, R.id.watchTV, "field 'watchTV'", TextView.class);
        target.avatarLay = Utils.findRequiredViewAsType(source, R.id.avatarLay, "field 'avatarLay'", OverLapAvatarView.class);
        target.ivItemSourceIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_source_icon, "field 'ivItemSourceIcon'", ImageView.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'Onclick'");
        target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'Onclick'");
        target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tvSubsidiesPrice = Utils.findRequiredViewAsType(source, R.id.tv_subsidies_price, "field 'tvSubsidiesPrice'", TextView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
        target.plView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'plView'", PeriscopeLayout.class);
        // A click-only binding: the fragment has no field for this view, so only this class holds
        // it.
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'Onclick'");
        llLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'Onclick'");
        llDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // The whole bottom bar takes clicks as well; like ll_like, it is bound for its click only.
        view = Utils.findRequiredView(source, R.id.cl_bottom_view, "method 'Onclick'");
        clBottomViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy, so the fields can still be cleared after this.target is set to null.
        GraphicLiveDetailFragment target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of touching views that were already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references keeps the fragment from holding its views after they are
        // released.
        target.mTvVoucherPrice = null;
        target.tv_vip_shop_coupon = null;
        target.llBonusJd = null;
        target.tvBonusJd = null;
        target.batvPddBonus = null;
        target.mMessageRecyclerView = null;
        target.marqueeView = null;
        target.liveTitleTv = null;
        target.recyclerView = null;
        target.claseIv = null;
        target.watchTV = null;
        target.avatarLay = null;
        target.ivItemSourceIcon = null;
        target.mIvGoods = null;
        target.mTvPrice = null;
        target.mTvCoupon = null;
        target.mTvShare = null;
        target.mIvLike = null;
        target.mTvBuy = null;
        target.tvSubsidiesPrice = null;
        target.noticeLayout = null;
        target.plView = null;

        // The listeners are removed along with the references, because each one captures target
        // and would keep the fragment reachable from its view.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        llLikeView.setOnClickListener(null);
        llLikeView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        llDownloadView.setOnClickListener(null);
        llDownloadView = null;
        claseIvView.setOnClickListener(null);
        claseIvView = null;
        clBottomViewView.setOnClickListener(null);
        clBottomViewView = null;
    }
}
