/*
 * Connects the views of an inflated layout to fields of MineFragment and sends clicks on thirteen
 * of those views to the fragment's single onClick method. The constructor looks up each id in the
 * source view and checks that the view has the expected type. It then stores the view on the
 * fragment; for clickable views it also attaches a debouncing listener and keeps the view in a
 * field of this class. unbind reverses all of it: it nulls the fragment's view fields, removes
 * every listener and drops its own references. It must be called at most once per instance.
 */
package com.jf.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.FloatAdView;
import com.youth.banner.Banner;

/**
 * Each instance serves one fragment and one view hierarchy. The fragment field doubles as the
 * "still bound" flag that unbind checks.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null afterwards, which makes a second
   * unbind throw.
   */
  private MineFragment fragment;

  /**
   * This field and the twelve like it below keep each click-bound view so unbind can detach its
   * listener. Nine of the views are never stored on the fragment, so this is the only reference to
   * them.
   */
  private View userIconView;

  private View rl_set_weixinView;

  private View btnInvitationCodeView;

  private View iv_title_headView;

  private View copy_invitation_codeView;

  private View my_earningsView;

  private View my_teamView;

  private View order_detailView;

  private View share_friendsView;

  private View tv_yView;

  private View iv_wenhaoView;

  private View ll_withdrawView;

  private View rl_earningsView;

  /**
   * Precondition: source must contain every id used below. A missing id or a view of the wrong
   * class throws IllegalStateException from Utils. The fields bound before the failure stay set on
   * the fragment, and this object is never returned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.fragment = fragment;

    // Scratch variable reused by each click-bound lookup, so the same view is both cast and given
    // a listener.
    View view;
    // The description string is used only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.userIcon, "field 'mUserIcon' and method 'onClick'");
    // castView confirms the view is an ImageView before the assignment, failing with a message
    // built from the description rather than a bare ClassCastException.
    fragment.mUserIcon = Utils.castView(view, R.id.userIcon, "field 'mUserIcon'", ImageView.class);
    userIconView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before a re-enable task
    // posted to the main thread runs. Its enabled flag is shared by all such listeners, so a quick
    // second tap on any of these thirteen views can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the constructor's final parameter, not this.fragment, so clearing the field in
        // unbind does not stop this call. Only removing the listener there does.
        fragment.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. It is used for views
    // that have no click handler.
    fragment.iv_user_type_sign = Utils.findRequiredViewAsType(source, R.id.iv_user_type_sign, "field 'iv_user_type_sign'", ImageView.class);
    fragment.mSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'mSwipeList'", SwipeRefreshLayout.class);
    fragment.mUserLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'mUserLevel'", ImageView.class);
    fragment.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", TextView.class);
    fragment.tv_remainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tv_remainder'", TextView.class);
    fragment.day_price = Utils.findRequiredViewAsType(source, R.id.day_price, "field 'day_price'", TextView.class);
    fragment.month_price = Utils.findRequiredViewAsType(source, R.id.month_price, "field 'month_price'", TextView.class);
    fragment.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    fragment.mAsBanner = Utils.findRequiredViewAsType(source, R.id.as_banner, "field 'mAsBanner'", AspectRatioView.class);
    fragment.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    fragment.mLlModule = Utils.findRequiredViewAsType(source, R.id.ll_module, "field 'mLlModule'", LinearLayout.class);
    fragment.rl_mine_earnings = Utils.findRequiredViewAsType(source, R.id.rl_mine_earnings, "field 'rl_mine_earnings'", RelativeLayout.class);
    fragment.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_weixin, "field 'rl_set_weixin' and method 'onClick'");
    fragment.rl_set_weixin = Utils.castView(view, R.id.rl_set_weixin, "field 'rl_set_weixin'", RelativeLayout.class);
    rl_set_weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.rl_balance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rl_balance'", RelativeLayout.class);
    fragment.float_view = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'float_view'", FloatAdView.class);
    fragment.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    fragment.recyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerView_recommend'", RecyclerView.class);
    fragment.mRlMyHead = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'mRlMyHead'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any widget class with this id is accepted.
    fragment.mViewTitlebar = Utils.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    fragment.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'mViewStatusBar'");
    fragment.bindWxTv = Utils.findRequiredViewAsType(source, R.id.bindWxTv, "field 'bindWxTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invitation_code, "field 'btnInvitationCode' and method 'onClick'");
    fragment.btnInvitationCode = Utils.castView(view, R.id.btn_invitation_code, "field 'btnInvitationCode'", ImageView.class);
    btnInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.lastMonthPrice = Utils.findRequiredViewAsType(source, R.id.last_month_price, "field 'lastMonthPrice'", TextView.class);
    fragment.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    fragment.rl_my_float_head = Utils.findRequiredViewAsType(source, R.id.rl_my_float_head, "field 'rl_my_float_head'", RelativeLayout.class);
    fragment.rl_my_head_tool = Utils.findRequiredViewAsType(source, R.id.rl_my_head_tool, "field 'rl_my_head_tool'", RelativeLayout.class);
    fragment.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    fragment.iv_activity_bg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'iv_activity_bg'", ImageView.class);
    fragment.arv_activity = Utils.findRequiredViewAsType(source, R.id.arv_activity, "field 'arv_activity'", AspectRatioView.class);
    fragment.cb_banner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cb_banner'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_head, "field 'iv_title_head' and method 'onClick'");
    fragment.iv_title_head = Utils.castView(view, R.id.iv_title_head, "field 'iv_title_head'", ImageView.class);
    iv_title_headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    fragment.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    fragment.rl_fake_head = Utils.findRequiredViewAsType(source, R.id.rl_fake_head, "field 'rl_fake_head'", RelativeLayout.class);
    fragment.ll_my_float_head = Utils.findRequiredViewAsType(source, R.id.ll_my_float_head, "field 'll_my_float_head'", LinearLayout.class);
    // This view has no field on the fragment. Since every listener calls the same onClick, the
    // handler can tell this click apart only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.copy_invitation_code, "method 'onClick'");
    copy_invitation_codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // Same pattern as above: a click-only binding kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.my_earnings, "method 'onClick'");
    my_earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_team, "method 'onClick'");
    my_teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail, "method 'onClick'");
    order_detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends, "method 'onClick'");
    share_friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_y, "method 'onClick'");
    tv_yView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'onClick'");
    iv_wenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onClick'");
    ll_withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earnings, "method 'onClick'");
    rl_earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = fragment;
    // Reads the field into a local first so the check and the clearing below act on the same
    // reference. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields are nulled, so the instance already counts as unbound
    // while the rest of the cleanup runs.
    fragment = null;

    // Nulling every bound field lets the old view tree be collected while the fragment object
    // lives on, for example after its view is destroyed but before the fragment is. Any fragment
    // code that touches these fields after unbind will see null.
    target.mUserIcon = null;
    target.iv_user_type_sign = null;
    target.mSwipeList = null;
    target.mUserLevel = null;
    target.mInvitationCode = null;
    target.tv_remainder = null;
    target.day_price = null;
    target.month_price = null;
    target.mUserName = null;
    target.mAsBanner = null;
    target.mBanner = null;
    target.mLlModule = null;
    target.rl_mine_earnings = null;
    target.nestedScrollView = null;
    target.rl_set_weixin = null;
    target.rl_balance = null;
    target.float_view = null;
    target.tv_balance = null;
    target.recyclerView_recommend = null;
    target.mRlMyHead = null;
    target.mViewTitlebar = null;
    target.mViewStatusBar = null;
    target.bindWxTv = null;
    target.btnInvitationCode = null;
    target.lastMonthPrice = null;
    target.tv_msg_count = null;
    target.rl_my_float_head = null;
    target.rl_my_head_tool = null;
    target.rv_activity = null;
    target.iv_activity_bg = null;
    target.arv_activity = null;
    target.cb_banner = null;
    target.iv_title_head = null;
    target.tv_title_name = null;
    target.rl_head = null;
    target.rl_fake_head = null;
    target.ll_my_float_head = null;

    userIconView.setOnClickListener(null);
    userIconView = null;
    rl_set_weixinView.setOnClickListener(null);
    rl_set_weixinView = null;
    btnInvitationCodeView.setOnClickListener(null);
    btnInvitationCodeView = null;
    iv_title_headView.setOnClickListener(null);
    iv_title_headView = null;
    copy_invitation_codeView.setOnClickListener(null);
    copy_invitation_codeView = null;
    my_earningsView.setOnClickListener(null);
    my_earningsView = null;
    my_teamView.setOnClickListener(null);
    my_teamView = null;
    order_detailView.setOnClickListener(null);
    order_detailView = null;
    share_friendsView.setOnClickListener(null);
    share_friendsView = null;
    tv_yView.setOnClickListener(null);
    tv_yView = null;
    iv_wenhaoView.setOnClickListener(null);
    iv_wenhaoView = null;
    // The last two pairs follow the same order as the others: detach first, then null, since
    // setOnClickListener needs the reference that the next line clears.
    ll_withdrawView.setOnClickListener(null);
    ll_withdrawView = null;
    rl_earningsView.setOnClickListener(null);
    rl_earningsView = null;
  }
}
