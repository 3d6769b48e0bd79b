/*
 * Binds the views of a goods detail screen to fields on a GoodsDetailActivity, sends clicks from
 * fourteen of those views to the activity's single onClick method, and undoes both on unbind. The
 * two-argument constructor looks up each view by id under a source root. It casts the view to the
 * field's declared type and, for clickable views, keeps a private reference so unbind can detach
 * the listener later. Build it only after the activity's content layout is in place, because every
 * lookup is required and fails when the id is absent. Call unbind exactly once; the target
 * reference is cleared, so a second call throws.
 */
package com.jf.my.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.goods.shopping.ui.view.GoodsDetailUpdateView;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.GoodsDetailUPMarqueeView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null marks the binding
   * as finished.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these fourteen private fields holds a view that got a click listener, kept so unbind
   * can clear that listener. For views bound only for clicks, such as btn_back or ll_home, this is
   * the only reference the binding keeps.
   */
  private View viewIvFeedback;

  private View viewLlShareMoney;

  private View viewBtnSweepg;

  private View viewRlPrise;

  private View viewVideopalyBtn;

  private View viewBtnBack;

  private View viewIvImgDownload;

  private View viewIvReleaseGoods;

  private View viewBottomLy;

  private View viewCollectLy;

  private View viewRlShopTaobao;

  private View viewLlHome;

  private View viewBtnTltleBack;

  private View viewRlMaterial;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's window can be
   * found; the window must already hold the inflated layout.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised by findRequiredView
    // when the id is missing, which makes a layout mismatch fail at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'iv_feedback' and method 'onClick'");
    // castView checks the found view against ImageView and reports the same field name if the
    // layout holds a different widget type under this id.
    target.iv_feedback = Utils.castView(view, R.id.iv_feedback, "field 'iv_feedback'", ImageView.class);
    viewIvFeedback = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched and the main thread has moved on, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick with the clicked view, so the activity must
        // tell the fourteen sources apart by the view's id.
        target.onClick(v);
      }
    });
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
    // rl_prise is assigned without a cast, so the field on the activity is a plain View; a
    // narrower field type would need a castView call here.
    target.rl_prise = view;
    viewRlPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from here to mUpView are bound as fields only and get no listener, so unbind has
    // nothing to detach for them.
    target.arv_prise = Utils.findRequiredViewAsType(source, R.id.arv_prise, "field 'arv_prise'", AspectRatioView.class);
    target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'mRollViewPager'", Banner.class);
    target.go_top = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'go_top'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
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
    target.tv_provcity = Utils.findRequiredViewAsType(source, R.id.tv_provcity, "field 'tv_provcity'", TextView.class);
    target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.allIncomeTv, "field 'allIncomeTv'", TextView.class);
    // rl_desc is also taken as a plain View with no type check, unlike its neighbours.
    target.rl_desc = Utils.findRequiredView(source, R.id.rl_desc, "field 'rl_desc'");
    target.nsv_view = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsv_view'", NestedScrollView.class);
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SwipeRefreshLayout.class);
    target.ll_fw = Utils.findRequiredViewAsType(source, R.id.ll_fw, "field 'll_fw'", LinearLayout.class);
    target.view_bar = Utils.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.rl_urgency_notifi = Utils.findRequiredViewAsType(source, R.id.rl_urgency_notifi, "field 'rl_urgency_notifi'", RelativeLayout.class);
    target.gduv_view = Utils.findRequiredViewAsType(source, R.id.gduv_view, "field 'gduv_view'", GoodsDetailUpdateView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
    target.fl_list = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'fl_list'", FrameLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.re_tab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 're_tab'", RelativeLayout.class);
    target.search_statusbar_rl = Utils.findRequiredViewAsType(source, R.id.search_statusbar_rl, "field 'search_statusbar_rl'", LinearLayout.class);
    target.mUpView = Utils.findRequiredViewAsType(source, R.id.up_view, "field 'mUpView'", GoodsDetailUPMarqueeView.class);
    // From here on, views are looked up only to attach a click listener; no activity field
    // receives them, which is why the message mentions only the method.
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
    // rl_material is the last clickable view; the constructor finishes only after all fourteen
    // listeners are set, so every private view field is non-null once construction succeeds.
    view = Utils.findRequiredView(source, R.id.rl_material, "method 'onClick'");
    viewRlMaterial = view;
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
    // Reads the target into a local first so the shared field can be cleared at once while the
    // fields below are still reachable.
    GoodsDetailActivity target = this.target;
    // A second call finds target null and throws; callers should keep the Unbinder and call it
    // once, for example when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references into the view tree; any code that
    // reads these fields after unbind sees null and must check for it.
    target.iv_feedback = null;
    target.tv_Share_the_money = null;
    target.ll_share_money = null;
    target.textview_original = null;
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
    target.tv_provcity = null;
    target.allIncomeTv = null;
    target.rl_desc = null;
    target.nsv_view = null;
    target.srl_view = null;
    target.ll_fw = null;
    target.view_bar = null;
    target.rl_urgency_notifi = null;
    target.gduv_view = null;
    target.tv_buy = null;
    target.tv_line = null;
    target.fl_img = null;
    target.fl_list = null;
    target.tablayout = null;
    target.re_tab = null;
    target.search_statusbar_rl = null;
    target.mUpView = null;

    // Listeners are removed because each anonymous listener holds the activity; left in place, a
    // view that outlives the activity would keep it reachable and could still call onClick. These
    // fields are read without null checks, which holds only because a completed constructor set
    // all fourteen.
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
    // The last listener is cleared and its reference dropped, so the binding keeps no link to the
    // activity or its views after unbind returns.
    viewRlMaterial.setOnClickListener(null);
    viewRlMaterial = null;
  }
}
