/*
 * Binds the views of a goods detail activity to that activity's fields, wires its click handling,
 * and undoes both on unbind. The two-argument constructor looks up each view by resource id under
 * a root view, casts it to the field's class where the field is typed, and stores it on the
 * target. Sixteen views get a debouncing click listener, and all sixteen forward to the target's
 * one onClick(View). References to those sixteen views are also kept in this class, so unbind can
 * still detach their listeners after clearing the target's fields; unbind may run only once per
 * instance.
 */
package com.jf.my.goods.shopping.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.goods.shopping.ui.view.GoodsDetailUpdateView;
import com.jf.my.view.AdaptationCopyTextView;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.GoodsDetailBonusJD;
import com.jf.my.view.GoodsDetailUPMarqueeView;
import com.youth.banner.Banner;

public class BaseGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind swaps it to null, which is how
   * unbind rejects a second call.
   */
  private BaseGoodsDetailActivity target;

  /**
   * Each of these sixteen fields holds a view that received a click listener. They exist apart
   * from the target's fields because unbind nulls those first. Several clickable views, such as
   * btn_back, are never assigned to any target field, so these are the only references left to
   * reach them.
   */
  private View viewIvFeedback;

  private View viewLlShareMoney;

  private View viewBtnSweepg;

  private View viewRlPrise;

  private View viewVideopalyBtn;

  private View viewGoodsDetailBonusJD;

  private View viewBtnBack;

  private View viewIvImgDownload;

  private View viewIvReleaseGoods;

  private View viewBottomLy;

  private View viewCollectLy;

  private View viewRlShopTaobao;

  private View viewLlHome;

  private View viewBtnTltleBack;

  private View viewRlMaterial;

  private View viewTvDescCopy;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content view must already be set when this runs, or the first required lookup,
   * iv_feedback, finds nothing and throws.
   */
  @UiThread
  public BaseGoodsDetailActivity_ViewBinding(BaseGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds everything in one pass. An id missing under source, or a view of the wrong class, makes
   * the Utils call throw with the description string in its message. So every layout this activity
   * is shown with must contain every id below.
   */
  @UiThread
  public BaseGoodsDetailActivity_ViewBinding(final BaseGoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The view is found untyped, then
    // cast to the field's class, then kept in this class for unbind.
    View view;
    // The description string only feeds the exception message. It names both the field and
    // onClick, so a missing id points at both bindings.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'iv_feedback' and method 'onClick'");
    target.iv_feedback = Utils.castView(view, R.id.iv_feedback, "field 'iv_feedback'", ImageView.class);
    viewIvFeedback = view;
    // The debouncing listener filters taps that arrive in quick succession before doClick runs, so
    // a rapid repeat on the feedback icon does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view itself, so onClick receives the iv_feedback ImageView here and can
        // branch on its id.
        target.onClick(v);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which finds and casts in one call and
    // attaches no listener.
    target.tv_Share_the_money = Utils.findRequiredViewAsType(source, R.id.tv_Share_the_money, "field 'tv_Share_the_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_money, "field 'll_share_money' and method 'onClick'");
    target.ll_share_money = Utils.castView(view, R.id.ll_share_money, "field 'll_share_money'", LinearLayout.class);
    viewLlShareMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textview_original = Utils.findRequiredViewAsType(source, R.id.textview_original, "field 'textview_original'", TextView.class);
    target.tv_original_text = Utils.findRequiredViewAsType(source, R.id.tv_original_text, "field 'tv_original_text'", TextView.class);
    target.text_two = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'text_two'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sweepg, "field 'btn_sweepg' and method 'onClick'");
    target.btn_sweepg = Utils.castView(view, R.id.btn_sweepg, "field 'btn_sweepg'", LinearLayout.class);
    viewBtnSweepg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.momVolume = Utils.findRequiredViewAsType(source, R.id.momVolume, "field 'momVolume'", TextView.class);
    target.coupon_prise = Utils.findRequiredViewAsType(source, R.id.coupon_prise, "field 'coupon_prise'", TextView.class);
    target.iv_taobao = Utils.findRequiredViewAsType(source, R.id.iv_taobao, "field 'iv_taobao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_prise, "field 'rl_prise' and method 'onClick'");
    // rl_prise is assigned the view as found, without castView. No class check is made, and the
    // target field takes a plain View.
    target.rl_prise = view;
    viewRlPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.arv_prise = Utils.findRequiredViewAsType(source, R.id.arv_prise, "field 'arv_prise'", AspectRatioView.class);
    // The field name differs from the layout id here: mRollViewPager comes from roll_view_pager.
    // mUpView, rvGoodsDetail and llTitle below follow the same pattern, so search by id when
    // tracing them in layouts.
    target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'mRollViewPager'", Banner.class);
    target.go_top = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'go_top'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", AdaptationCopyTextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_sellel = Utils.findRequiredViewAsType(source, R.id.tv_sellel, "field 'tv_sellel'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.collect_bg = Utils.findRequiredViewAsType(source, R.id.collect_bg, "field 'collect_bg'", ImageView.class);
    target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videopaly_btn, "field 'videopaly_btn' and method 'onClick'");
    target.videopaly_btn = Utils.castView(view, R.id.videopaly_btn, "field 'videopaly_btn'", ImageView.class);
    viewVideopalyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_discount_price_yuan = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_yuan, "field 'tv_discount_price_yuan'", TextView.class);
    target.tv_provcity = Utils.findRequiredViewAsType(source, R.id.tv_provcity, "field 'tv_provcity'", TextView.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.allIncomeTv, "field 'allIncomeTv'", TextView.class);
    // rl_desc, line_desc and view_bar are fetched with findRequiredView. They stay plain Views,
    // and only their presence is checked, not their class.
    target.rl_desc = Utils.findRequiredView(source, R.id.rl_desc, "field 'rl_desc'");
    target.line_desc = Utils.findRequiredView(source, R.id.line_desc, "field 'line_desc'");
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SwipeRefreshLayout.class);
    target.ll_fw = Utils.findRequiredViewAsType(source, R.id.ll_fw, "field 'll_fw'", LinearLayout.class);
    target.view_bar = Utils.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.rl_urgency_notifi = Utils.findRequiredViewAsType(source, R.id.rl_urgency_notifi, "field 'rl_urgency_notifi'", RelativeLayout.class);
    target.gduv_view = Utils.findRequiredViewAsType(source, R.id.gduv_view, "field 'gduv_view'", GoodsDetailUpdateView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.re_tab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 're_tab'", RelativeLayout.class);
    target.search_statusbar_rl = Utils.findRequiredViewAsType(source, R.id.search_statusbar_rl, "field 'search_statusbar_rl'", LinearLayout.class);
    target.mUpView = Utils.findRequiredViewAsType(source, R.id.up_view, "field 'mUpView'", GoodsDetailUPMarqueeView.class);
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // goodsDetailBonusJD is a custom view bound both as a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.goodsDetailBonusJD, "field 'goodsDetailBonusJD' and method 'onClick'");
    target.goodsDetailBonusJD = Utils.castView(view, R.id.goodsDetailBonusJD, "field 'goodsDetailBonusJD'", GoodsDetailBonusJD.class);
    viewGoodsDetailBonusJD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_good_source = Utils.findRequiredViewAsType(source, R.id.tv_good_source, "field 'tv_good_source'", TextView.class);
    target.tvPddSubsidiesPrice = Utils.findRequiredViewAsType(source, R.id.tvPddSubsidiesPrice, "field 'tvPddSubsidiesPrice'", TextView.class);
    // From here on, views are bound for clicks only and no target field is assigned. The
    // description names just the method, so a missing btn_back is reported as a missing onClick
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_download, "method 'onClick'");
    viewIvImgDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_goods, "method 'onClick'");
    viewIvReleaseGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomLy, "method 'onClick'");
    viewBottomLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ly, "method 'onClick'");
    viewCollectLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_taobao, "method 'onClick'");
    viewRlShopTaobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tltle_back, "method 'onClick'");
    viewBtnTltleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_material, "method 'onClick'");
    viewRlMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click binding. A new clickable view needs three matching edits: a reference field at
    // the top, a binding here, and a listener clear in unbind. Otherwise its listener, and the
    // target it captured, stay attached after unbind.
    view = Utils.findRequiredView(source, R.id.tv_desc_copy, "method 'onClick'");
    viewTvDescCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be nulled after this.target is cleared
    // two lines down.
    BaseGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree, so those views are no
    // longer reachable through the activity after unbind.
    target.iv_feedback = null;
    target.tv_Share_the_money = null;
    target.ll_share_money = null;
    target.textview_original = null;
    target.tv_original_text = null;
    target.text_two = null;
    target.title = null;
    target.btn_sweepg = null;
    target.momVolume = null;
    target.coupon_prise = null;
    target.iv_taobao = null;
    target.rl_prise = null;
    target.arv_prise = null;
    target.mRollViewPager = null;
    target.go_top = null;
    target.tv_desc = null;
    target.tv_describe = null;
    target.tv_logistics = null;
    target.tv_sellel = null;
    target.tv_collect = null;
    target.collect_bg = null;
    target.shop_img = null;
    target.videopaly_btn = null;
    target.shop_name = null;
    target.tv_coupon_time = null;
    target.tv_discount = null;
    target.tv_discount_price_yuan = null;
    target.tv_provcity = null;
    target.ll_city = null;
    target.allIncomeTv = null;
    target.rl_desc = null;
    target.line_desc = null;
    target.srl_view = null;
    target.ll_fw = null;
    target.view_bar = null;
    target.rl_urgency_notifi = null;
    target.gduv_view = null;
    target.tv_buy = null;
    target.tablayout = null;
    target.rl_top = null;
    target.re_tab = null;
    target.search_statusbar_rl = null;
    target.mUpView = null;
    target.rvGoodsDetail = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.llTitle = null;
    target.goodsDetailBonusJD = null;
    target.tv_good_source = null;
    target.tvPddSubsidiesPrice = null;

    // Each anonymous listener captured target, so a listener left attached would keep the activity
    // reachable from its view. Removing the listener before dropping the reference breaks that
    // link for all sixteen views, from viewIvFeedback to viewTvDescCopy.
    viewIvFeedback.setOnClickListener(null);
    viewIvFeedback = null;
    viewLlShareMoney.setOnClickListener(null);
    viewLlShareMoney = null;
    viewBtnSweepg.setOnClickListener(null);
    viewBtnSweepg = null;
    viewRlPrise.setOnClickListener(null);
    viewRlPrise = null;
    viewVideopalyBtn.setOnClickListener(null);
    viewVideopalyBtn = null;
    viewGoodsDetailBonusJD.setOnClickListener(null);
    viewGoodsDetailBonusJD = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvImgDownload.setOnClickListener(null);
    viewIvImgDownload = null;
    viewIvReleaseGoods.setOnClickListener(null);
    viewIvReleaseGoods = null;
    viewBottomLy.setOnClickListener(null);
    viewBottomLy = null;
    viewCollectLy.setOnClickListener(null);
    viewCollectLy = null;
    viewRlShopTaobao.setOnClickListener(null);
    viewRlShopTaobao = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewBtnTltleBack.setOnClickListener(null);
    viewBtnTltleBack = null;
    viewRlMaterial.setOnClickListener(null);
    viewRlMaterial = null;
    viewTvDescCopy.setOnClickListener(null);
    viewTvDescCopy = null;
  }
}
