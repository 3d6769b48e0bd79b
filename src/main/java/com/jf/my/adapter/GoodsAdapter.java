/*
 * Lists ShopGoodInfo products either as a two-column grid or as a single-column list. Each row
 * shows the title, images, coupon, commission, prices, sales and shop name, and a tap opens the
 * product detail page. Items live in the SimpleAdapter base class. getItemViewType picks the
 * layout, createHolder inflates one of three item layouts into a HolderLeft, and bindHolder looks
 * up each view through the holder's finder. selectMode turns on extra behaviour: checkbox
 * selection backed by selectFlags, which appendItems and replaceItems keep at one flag per item; a
 * sold-out overlay in grab mode; or a hidden commission in VIP mode.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.goods.shopping.ui.view.RecommendIndexView;
import com.jf.my.pojo.SelectFlag;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends SimpleAdapter {
    /**
     * Values for selectMode. MODE_NORMAL and MODE_GRID are compared with expectedMode instead, to
     * choose between list rows and grid rows.
     */
    public static int MODE_NONE = 0;
    public static int MODE_SELECT = 1;
    public static int MODE_VIP = 2;
    public static int MODE_GRAB = 3;
    public static int MODE_NORMAL = 1023;
    public static int MODE_GRID = 1024;

    private int selectMode = MODE_NONE;
    /**
     * Origin code set by setSource. bindHolder reacts only to 30, which adds the recommend index
     * label, and to 33, which attaches the material on click.
     */
    private int source = 0;

    private final static int VIEW_TYPE_LEFT = 1;
    private final static int VIEW_TYPE_RIGHT = 2;
    private final static int VIEW_TYPE_LINEAR = 3;

    private OnSelectListener selectListener;

    /**
     * In MODE_SELECT there is one flag per item, indexed by adapter position; a check value of "0"
     * means not selected.
     */
    private List<SelectFlag> selectFlags = new ArrayList<>();

    /**
     * Any value other than MODE_NORMAL gives alternating left and right grid rows.
     */
    private int expectedMode = MODE_GRID;//默认期望 Grid 样式

    public List<SelectFlag> getSelectFlags() {
        return selectFlags;
    }

    private Context context2;
    private OnClickListener itemClickListener;
    /**
     * When true, HolderLeft's constructor gives grid rows narrower inner margins and rounded
     * cards.
     */
    private boolean compact;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoodsAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    public GoodsAdapter(Context context, boolean compact) {
        super(context);
        this.context2 = context;
        this.compact = compact;
    }

    /**
     * In the default grid mode, even positions use the left layout and odd positions the right
     * one. For example, 0 and 4 give VIEW_TYPE_LEFT, and 5 gives VIEW_TYPE_RIGHT.
     */
    @Override
    public int getItemViewType(int position) {
        if (MODE_NORMAL == expectedMode)
            return VIEW_TYPE_LINEAR;
        else if (position % 2 == 0)
            return VIEW_TYPE_LEFT;
        else
            return VIEW_TYPE_RIGHT;
    }

    @Override
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_LEFT:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_left, parent, false);
                return new HolderLeft(v, VIEW_TYPE_LEFT);
            case VIEW_TYPE_RIGHT:
                View vv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_right, parent, false);
                return new HolderLeft(vv, VIEW_TYPE_RIGHT);
            case VIEW_TYPE_LINEAR:
                View vvv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_linearlayout, parent, false);
                // The linear holder uses the one-argument constructor, so compact margins never
                // apply to it.
                return new HolderLeft(vvv);
        }
        // Any unknown view type falls back to the right-column layout.
        return new HolderLeft(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_right, parent, false), VIEW_TYPE_RIGHT);
    }

    public void bindHolder(SimpleViewHolder holder, final int position) {
        // Items come from the base adapter and must be ShopGoodInfo, or this cast throws.
        final ShopGoodInfo info = (ShopGoodInfo) getItem(position);
        TextView title = (TextView) holder.getFinder().findView(R.id.title);
        TextView commission = (TextView) holder.getFinder().findView(R.id.commission);
        TextView coupon = (TextView) holder.getFinder().findView(R.id.coupon);
        TextView discount_price = (TextView) holder.getFinder().findView(R.id.discount_price);
        TextView price = (TextView) holder.getFinder().findView(R.id.price);
        TextView tv_shop_name = (TextView) holder.getFinder().findView(R.id.tv_shop_name);
        TextView sales = (TextView) holder.getFinder().findView(R.id.sales);
        ImageView img = (ImageView) holder.getFinder().findView(R.id.img);
        ImageView bg = (ImageView) holder.getFinder().findView(R.id.bg);
        ImageView video_play = (ImageView) holder.getFinder().findView(R.id.video_play);
        ImageView good_mall_tag = (ImageView) holder.getFinder().findView(R.id.good_mall_tag);
        ImageView select = (ImageView) holder.getFinder().findView(R.id.select);
        RelativeLayout imgRl = (RelativeLayout) holder.getFinder().findView(R.id.img_rl);
        TextView markTv = (TextView) holder.getFinder().findView(R.id.markTv);
        TextView tv_vip_shop_coupon = (TextView) holder.getFinder().findView(R.id.tv_vip_shop_coupon);

        // The mall tag icon itself is assigned further down through getMallTagRes.
        StringUtils2.setTitleWithMallTag(good_mall_tag, title, PriceUtils.getTitle(info));

        TextView subsidiesPrice = (TextView) holder.getFinder().findView(R.id.subsidiesPriceTv);

        if (!TextUtils.isEmpty(info.getItemLabeling())) {
            markTv.setVisibility(View.VISIBLE);
            markTv.setText(info.getItemLabeling());
        } else {
            markTv.setVisibility(View.GONE);
        }

        LoadImgUtils.loadImage(context2, img, PriceUtils.getImageUrl(info), R.drawable.goods_vertical_placeholder);
        //如果为唯品会 则优惠券前面需要加文案，并更改优惠券背景色
        String vipShopCoupon = "";
        // Item source "3" uses two coupon views. With no coupon price, the coupon view itself
        // shows the ext amount on the special background, or is hidden when ext is also empty.
        // With a coupon price, the coupon view shows the bonus label, and tv_vip_shop_coupon shows
        // ext if it is present.
        if ("3".equals(info.getItemSource())) {
            if (StringUtils2.isEmptyPrice(info.getCouponPrice())) {
                tv_vip_shop_coupon.setVisibility(View.GONE);
                if (StringUtils2.isEmptyPrice(info.getExt())) {
                    coupon.setVisibility(View.GONE);
                } else {
                    coupon.setVisibility(View.VISIBLE);
                    coupon.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                    vipShopCoupon = context2.getString(R.string.vipshop_coupon_price, PriceUtils.formatCouponPrice(info.getExt()));
                    coupon.setText(vipShopCoupon);
                }
            } else {
                if (StringUtils2.isEmptyPrice(info.getExt())) {
                    tv_vip_shop_coupon.setVisibility(View.GONE);
                } else {
                    tv_vip_shop_coupon.setVisibility(View.VISIBLE);
                    tv_vip_shop_coupon.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                    vipShopCoupon = context2.getString(R.string.vipshop_coupon_price, PriceUtils.formatCouponPrice(info.getExt()));
                    tv_vip_shop_coupon.setText(vipShopCoupon);
                }
                GoodsTextBinder.bindBonusLabel(context2, coupon, GoodsUtil.getCouponType(info), info.getCouponPrice());
            }
        } else {
            tv_vip_shop_coupon.setVisibility(View.GONE);
            GoodsTextBinder.bindBonusLabel(context2, coupon, GoodsUtil.getCouponType(info), info.getCouponPrice());
        }
        good_mall_tag.setImageResource(GoodsUtil.getMallTagRes(info));
        if (!StringUtils2.hasText(info.getVideoid())) {
            video_play.setVisibility(View.GONE);
        } else
            video_play.setVisibility(View.VISIBLE);

        // Only the visibility depends on the mode; the commission text is still set for every
        // item.
        if (selectMode == MODE_VIP) {
            commission.setVisibility(View.GONE);
        } else {
            commission.setVisibility(View.VISIBLE);
        }
        GoodsTextBinder.setCommissionText(context2, commission, info.getCommission());
        // Needs a logged-in user and a subsidy value, and the login check casts the context to
        // Activity. The amount shown is the subsidy passed through the user's calculation rate.
        // When hidden, the text is cleared so a recycled row does not keep an old amount.
        if (LoginUtils.isLogin((Activity) context2, false) && !TextUtils.isEmpty(info.getSubsidiesPrice())) {
            subsidiesPrice.setVisibility(View.VISIBLE);
            String showPrice = PriceUtils.calculatePrice(UserSession.loadUserInfo(context2).getCalculationRate(), info.getSubsidiesPrice());
            subsidiesPrice.setText(context2.getString(R.string.subsidiesPrice, showPrice));
        } else {
            subsidiesPrice.setVisibility(View.GONE);
            subsidiesPrice.setText("");
        }

        // Always written, even as empty text, so a recycled row never keeps another item's shop
        // name.
        if (!TextUtils.isEmpty(info.getShopName())) {
            tv_shop_name.setText(info.getShopName());
        } else {
            tv_shop_name.setText("");
        }

        //如果为唯品会 则使用特殊处理
        if ("3".equals(info.getItemSource())) {
            GoodsTextBinder.bindVoucherPrice(context2, discount_price, info.getItemVoucherPrice(), "3");
        } else {
            GoodsTextBinder.setVoucherPrice(context2, discount_price, info.getItemVoucherPrice());
        }

        // setFlags replaces the paint flags with strike-through plus anti-aliasing on every bind.
        price.setText(getString(R.string.income, PriceUtils.formatPrice(info.getPrice())));
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

        if (StringUtils2.isEmptyNumber(info.getSaleMonthV2())) {
            sales.setVisibility(View.GONE);
        } else {
            sales.setVisibility(View.VISIBLE);
            sales.setText(StringUtils2.formatSales(context2, info.getSaleMonthV2()));
        }

        // In select mode, a tap on the image reports the position to selectListener, while a tap
        // elsewhere on the row still opens the detail page.
        if (selectMode == MODE_SELECT) {
            select.setVisibility(View.VISIBLE);
            if (selectListener != null) {
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        selectListener.onItemSelect(v, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // When flags exist, one must exist for this position, or get throws. With no flags,
            // the select icon keeps the image it already had.
            if (selectFlags.size() > 0) {
                if ("0".equals(selectFlags.get(position).getCheck())) {
                    bg.setVisibility(View.GONE);
                    select.setImageResource(R.drawable.icon_tupianweixuanzhong);
                } else {
                    bg.setVisibility(View.VISIBLE);
                    bg.setImageResource(R.drawable.bg_home_list_grad_img_top);
                    bg.setScaleType(ImageView.ScaleType.FIT_XY);
                    select.setImageResource(R.drawable.icon_tupianxuanzhong);
                }
            }
        } else if (selectMode == MODE_GRAB) {
            // Grab type 2 shows a centered overlay image on top of the product picture; other
            // types hide the overlay.
            if (info.getGrab_type() == 2) {
                bg.setVisibility(View.VISIBLE);
                bg.setImageResource(R.drawable.image_yiqiangguang);
                bg.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                bg.setVisibility(View.GONE);
            }

        } else
            bg.setVisibility(View.GONE);

        // For source 33, the current material is copied onto the item first so the detail page
        // receives it. The item listener is called before the detail page opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (source == 33) {
                    info.material = material;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, info, position);
                }
                GoodsDetailNewActivity.openDetail(context2, info);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Every holder returned by createHolder is a HolderLeft, so with source 30 each row gets
        // one index view. It is created on the first bind and only has its text updated after
        // that.
        if (30 == source && holder instanceof HolderLeft) {
            HolderLeft holderLeft = (HolderLeft) holder;
            if (holderLeft.indexView == null) {
                holderLeft.indexView = new RecommendIndexView(context2);
                holderLeft.indexView.switchGridlayout();
                imgRl.addView(holderLeft.indexView);
            }
            holderLeft.indexView.setText(context2.getString(R.string.recommend_index) + info.getItemIndex());
        }
    }


    public class HolderLeft extends SimpleViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.commission)
        TextView commission;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.bg)
        ImageView bg;
        @BindView(R.id.sales)
        TextView sales;
        @BindView(R.id.coupon)
        TextView coupon;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.discount_price)
        TextView discount_price;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        /**
         * Recommend-index label added to the image area the first time this holder is bound with
         * source 30; it stays null until then.
         */
        public RecommendIndexView indexView;


        public HolderLeft(View itemView) {
            super(itemView);
        }

        /**
         * In compact mode the outer side gets 15 dp and the inner side 3.5 dp. For example, a left
         * cell has left 15 and right 3.5, and a right cell has the reverse. Card corners are
         * rounded to 9 dp.
         */
        public HolderLeft(View itemView, int viewType) {
            super(itemView);
            if (compact) {
                View llRootContent = itemView.findViewById(R.id.ll_root_content);
                if (llRootContent != null) {
                    ViewGroup.LayoutParams layoutParams = llRootContent.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        if (viewType == VIEW_TYPE_LEFT) {
                            ((LinearLayout.LayoutParams) layoutParams).leftMargin = DPUtil.dip2px(15);
                            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DPUtil.dip2px(3.5f);
                        } else {
                            ((LinearLayout.LayoutParams) layoutParams).leftMargin = DPUtil.dip2px(3.5f);
                            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DPUtil.dip2px(15);
                        }
                    }
                }
                CardView cvRootContent = itemView.findViewById(R.id.cv_root_content);
                if (cvRootContent != null) {
                    cvRootContent.setRadius(DPUtil.dip2px(9f));
                }
            }

        }
    }

    public interface OnSelectListener {
        void onItemSelect(View v, int position);
    }

    /**
     * Stored by setMaterial and copied onto an item only when that item is tapped while source is
     * 33.
     */
    private String material;

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * getItemCount() minus the batch size is taken as the count before appending. Flags are first
     * padded with unselected entries up to that count, then one is added for each new item. For
     * example, with 10 earlier items, no flags and a batch of 5, padding adds 10 and
     * createSelectFlags adds 5, giving 15.
     */
    @Override
    public void appendItems(List items) {
        super.appendItems(items);
        if (selectMode == MODE_SELECT) {
            while (selectFlags.size() < getItemCount() - items.size()) {
                SelectFlag sf = new SelectFlag();
                sf.setCheck("0");
                selectFlags.add(sf);
            }
            createSelectFlags(items);
        }

    }

    /**
     * In select mode, replacing the items drops all selection state and creates one unselected
     * flag for each new item.
     */
    @Override
    public void replaceItems(List items) {
        super.replaceItems(items);
        if (selectMode == MODE_SELECT) {
            selectFlags.clear();
            createSelectFlags(items);
        }

    }

    public void setSource(int source) {
        this.source = source;

    }

    /**
     * Only adds flags and never clears the list; replaceItems clears it before calling this.
     */
    private void createSelectFlags(List<ShopGoodInfo> items) {
        for (int i = 0; i < items.size(); i++) {
            SelectFlag sf = new SelectFlag();
            sf.setCheck("0");
            selectFlags.add(sf);
        }
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Neither rebinds rows nor builds flags. Flags are only built by appendItems and replaceItems
     * while in MODE_SELECT.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public OnSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Copies the given flags into the owned list; null is treated as empty and clears the
     * selection.
     */
    public void setSelectFlags(List<SelectFlag> selectFlags) {
        if (selectFlags == null)
            selectFlags = new ArrayList<>();

        this.selectFlags.clear();
        if (selectFlags.size() > 0)
            this.selectFlags.addAll(selectFlags);
    }

    public void setTrackInfo(String module, String page) {
        this.trackModule = module;
        this.trackPage = page;
    }

    private String trackModule;
    private String trackPage;

    /**
     * Called on every row tap before the detail page opens; null is allowed and simply skips the
     * call.
     */
    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickListener {
        void onItemClick(View view, ShopGoodInfo item, int position);
    }
}
