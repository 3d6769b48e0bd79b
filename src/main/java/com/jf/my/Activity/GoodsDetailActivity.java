/*
 * Redirects an older entry point of the goods detail page to GoodsDetailNewActivity and closes
 * itself at once. onCreate reads the serialized goods under "GOODSBEAN" and opens the new page
 * with them. When the goods are missing, nothing is opened and the activity only finishes, so the
 * user lands back where they started.
 */
package com.jf.my.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.flyco.tablayout.CommonTabLayout;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.goods.shopping.ui.view.GoodsDetailUpdateView;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.GoodsDetailUPMarqueeView;
import com.youth.banner.Banner;

/**
 * The goods detail page under its older name. The page is GoodsDetailNewActivity: this one hands
 * its goods ("GOODSBEAN") on to it and closes, so it never sets a layout and its views stay
 * unbound.
 */
public class GoodsDetailActivity extends BaseActivity {

    ImageView iv_feedback;
    TextView tv_Share_the_money;
    LinearLayout ll_share_money;
    TextView textview_original;
    TextView text_two;
    TextView title;
    LinearLayout btn_sweepg;
    TextView momVolume;
    TextView coupon_prise;
    ImageView iv_taobao;
    View rl_prise;
    AspectRatioView arv_prise;
    Banner mRollViewPager;
    ImageView go_top;
    TextView tv_desc;
    TextView tv_describe;
    TextView tv_logistics;
    TextView tv_sellel;
    TextView tv_collect;
    ImageView collect_bg;
    ImageView shop_img;
    TextView shop_name;
    TextView tv_coupon_time;
    GoodsDetailUPMarqueeView mUpView;
    GoodsDetailUpdateView gduv_view;
    FrameLayout fl_img;
    FrameLayout fl_list;
    NestedScrollView nsv_view;
    SwipeRefreshLayout srl_view;
    View view_bar;
    RelativeLayout re_tab;
    CommonTabLayout tablayout;
    View rl_desc;
    TextView tv_provcity;
    TextView tv_buy;
    TextView tv_line;
    LinearLayout search_statusbar_rl;
    ImageView videopaly_btn;
    RelativeLayout rl_urgency_notifi;
    TextView allIncomeTv;
    LinearLayout ll_fw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras at all; the guard treats that
        // the same as missing goods instead of throwing.
        Bundle extras = getIntent().getExtras();
        // This cast requires the object stored under "GOODSBEAN" to be a ShopGoodInfo; any other
        // Serializable under that key throws a ClassCastException here.
        ShopGoodInfo goodsInfo = extras == null ? null : (ShopGoodInfo) extras.getSerializable("GOODSBEAN");
        if (goodsInfo != null) {
            // The new page is started from this activity before it finishes, so this activity is
            // still a live context when openDetail uses it.
            GoodsDetailNewActivity.openDetail(this, goodsInfo);
        }
        // finish runs whether or not goods were found, so this activity never stays on the back
        // stack.
        finish();
    }

    public void onClick(View v) {
        // The page is never shown, so no bound view can be clicked; a click closes it.
        finish();
    }
}
