/*
 * Binds a list of ShopGoodInfo items into a RecyclerView, choosing per item among a standard goods
 * row, a subsidy ("super") row, an image-and-text row and plain placeholder rows. The host fills
 * the adapter with setGoods and configures it through setMode, setFoldIndex, setUrlSuffix,
 * setCompactLayout and the listener setters. The int mode switches extra per-row behaviour: a
 * countdown overlay, a recommend index, selection tags, a stored material and a minimum
 * commission. Leading super rows share fold state across binds: foldIndex, superCount and expanded
 * decide which of them are shown and what the "more" bar does, and tapping that bar rewrites the
 * state and redraws the whole list. Taps report to the listeners and, outside select mode and mode
 * 27, open the goods detail screen; super rows open a web page instead.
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

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseSysViewHolder;
import com.jf.my.goods.shopping.ui.view.ForeshowItemTiemView;
import com.jf.my.goods.shopping.ui.view.RecommendIndexView;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.SelectFlag;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigHelper;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 RecyclerView Adapter
 */
public class ShoppingListAdapter extends RecyclerView.Adapter {
    /**
     * View type for items with a non-empty super ticket id. getItemViewType passes an item's
     * isSearchType through unchanged, so an isSearchType of 3 or 4 would also select these
     * layouts.
     */
    public static final int TYPE_SUPER = 3;
    /**
     * View type for items whose item source is "8". It is checked before TYPE_SUPER, so an item
     * that matches both gets the image-and-text layout.
     */
    public static final int TYPE_IMAGE_TEXT = 4;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list that setGoods fills by clear and addAll. The field is never reassigned,
     * so it is never null, and getGoodsList hands out this same list object.
     */
    private List<ShopGoodInfo> goods = new ArrayList<>();
    /**
     * Optional listener. It is called just before the detail screen opens, and only when the tap
     * actually leads there.
     */
    private GoodsAdapter.OnClickListener onItemClickListener;
    private OnAdapterClickListener adapterClickListener;
    /**
     * Receives the position when the product image is tapped in mode 31. What to tick is left to
     * the host, which can then call setSelectFlags.
     */
    private OnSelectTagListener selectTagListener;
    /**
     * When true, standard rows of type 1 show a checkbox, and a tap flips the item's select flag
     * instead of opening the detail screen.
     */
    private boolean selectMode;
    /**
     * Lets the recommend mark (markValue) win over the item label, but only for items whose
     * itemFrom is "1".
     */
    private boolean showRecommendMark = false;
    private Context context;

    private String trackKeyword;
    private String trackSource;
    private String urlSuffix;
    /**
     * Adapter position of the super row that carries the "more" bar. Super rows before it are
     * shown and super rows after it are collapsed.
     */
    private int foldIndex;
    /**
     * Cached result of the leading-super count in bindSuperGoodsHolder. setGoods resets it to 0,
     * and the count is redone on any bind that finds it at 0.
     */
    private int superCount;
    /**
     * Once true, the "more" bar opens a web page instead of unfolding more rows. It is forced true
     * when superCount is below 3.
     */
    private boolean expanded;
    /**
     * Only standard goods rows read this flag. It applies tighter paddings and a fixed divider
     * margin.
     */
    private boolean compactLayout;

    /**
     * Copied onto the tapped item's material field in mode 33, just before the detail screen
     * opens.
     */
    private String material;
    /**
     * Parallel to goods, indexed by adapter position; check "0" means unticked. Binding reads it
     * only in mode 31 and only when it is non-empty.
     */
    private List<SelectFlag> selectFlags = new ArrayList<>();

    public ShoppingListAdapter(Context context) {
        // Context is kept as given. Binding later casts it to Activity, and super-row taps cast it
        // to RxAppCompatActivity, so it must be such an activity.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Modes this adapter reacts to: 27 countdown overlay with taps showing a toast, 30 recommend
     * index, 31 selection tags, 33 stores material, 35 prefers the minimum commission.
     */
    private int mode;

    @Override
    public int getItemViewType(int position) {
        // With no items there is nothing to index. RecyclerView does not ask for a type when
        // getItemCount is 0.
        if (goods == null || goods.size() == 0) {
            return 0;
        }
        if (goods.get(position) != null) {
            // Order matters: item source "8" wins, then a non-empty super ticket id, then the
            // item's own isSearchType.
            if ("8".equals(goods.get(position).getItemSource())) {
                return TYPE_IMAGE_TEXT;
            }
            if (!TextUtils.isEmpty(goods.get(position).getSuperTicketId())) {
                return TYPE_SUPER;
            }
            return goods.get(position).isSearchType;
        } else {
            // Null items fall back to type 0. onBindViewHolder then returns early, so the row
            // keeps whatever it last showed.
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 3 and 4 get bound holders. Type 1 and every other value get EmptyViewHolder,
        // which onBindViewHolder leaves untouched.
        if (viewType == 0) {
            return new GoodsViewHolder(inflater.inflate(R.layout.item_shoppingaole2, parent, false));
        }
        if (viewType == 1) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_search_type_img, parent, false));
        }
        if (viewType == TYPE_SUPER) {
            return new SuperGoodsViewHolder(inflater.inflate(R.layout.item_search_goods_super, parent, false));
        }
        if (viewType == TYPE_IMAGE_TEXT) {
            return new ImageTextViewHolder(inflater.inflate(R.layout.item_mei_ji_goods_list, parent, false));
        }
        return new EmptyViewHolder(inflater.inflate(R.layout.item_your_love, parent, false));
    }

    /**
     * Does not call notify, so the caller must refresh the RecyclerView. A null argument is
     * ignored and the previous items stay.
     */
    public void setGoods(List<ShopGoodInfo> goods) {
        if (goods != null) {
            this.goods.clear();
            this.goods.addAll(goods);
            // Forces bindSuperGoodsHolder to recount the leading super rows for the new list.
            superCount = 0;
            // Mode must be set before this call for the flags to be built. In mode 31 each item
            // gets an unticked flag, so selectFlags.get(position) stays in range during binding.
            if (31 == mode) {
                selectFlags.clear();
                for (int i = 0; i < this.goods.size(); i++) {
                    SelectFlag selectFlag = new SelectFlag();
                    selectFlag.setCheck("0");
                    selectFlags.add(selectFlag);
                }
            }
        }
    }

    /**
     * Replaces the flag contents, and null is treated as empty. In mode 31, a non-empty list
     * shorter than goods makes binding index past its end.
     */
    public void setSelectFlags(List<SelectFlag> selectFlags) {
        if (selectFlags == null) {
            selectFlags = new ArrayList<>();
        }
        this.selectFlags.clear();
        if (selectFlags.size() > 0) {
            this.selectFlags.addAll(selectFlags);
        }
    }

    /**
     * Returns the live list, so changes made by the caller show up on the next bind.
     */
    public List<SelectFlag> getSelectFlags() {
        return selectFlags;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position comes from RecyclerView and is assumed to be within goods. A null entry
        // leaves the holder as it was last bound.
        final ShopGoodInfo info = goods.get(position);
        if (info == null) {
            return;
        }

        // Placeholder layouts have nothing to fill in.
        if (holder instanceof EmptyViewHolder) {
            return;
        }

        if (holder instanceof SuperGoodsViewHolder) {
            bindSuperGoodsHolder((SuperGoodsViewHolder) holder, info, position);
            return;
        }
        if (holder instanceof ImageTextViewHolder) {
            bindImageTextHolder((ImageTextViewHolder) holder, info, position);
            return;
        }

        // Any holder reaching this line came from view type 0.
        final GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;

        LoadImgUtils.loadImg(context, goodsHolder.iconImage, PriceUtils.getImageUrl(info), R.drawable.goods_horizontal_placeholder, 6);
        if ("3".equals(info.getItemSource())) {
            // VIP items (source "3") use the source-aware binder. Every other source uses the
            // generic voucher price setter.
            GoodsTextBinder.bindVoucherPrice(context, goodsHolder.discountPrice, info.getVoucherPrice(), "3");
        } else {
            GoodsTextBinder.setVoucherPrice(context, goodsHolder.discountPrice, info.getVoucherPrice());
        }
        goodsHolder.price.setText(" ¥"+PriceUtils.formatPrice(info.getPrice()));
        // setFlags replaces the paint flags, so the original price is drawn struck through and
        // anti-aliased on every bind, including recycled views.
        goodsHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        //荐标识
        if (!TextUtils.isEmpty(info.getMarkValue()) && info.getItemFrom().equals("1") && showRecommendMark) {
            goodsHolder.markTag.setVisibility(View.VISIBLE);
            goodsHolder.markTag.setBackgroundResource(R.drawable.bg_search_recommod_good);
            goodsHolder.markTag.setText(info.getMarkValue());
        } else if (!TextUtils.isEmpty(info.getItemLabeling())) {
            goodsHolder.markTag.setVisibility(View.VISIBLE);
            goodsHolder.markTag.setText(info.getItemLabeling());
        } else {
            goodsHolder.markTag.setVisibility(View.GONE);
        }

        // An exception in any step below is printed and swallowed, so the rest of the block is
        // skipped for that row. The compact-layout and ad-tag steps after the block still run.
        try {
            // 优惠券
            if ("3".equals(info.getItemSource())) {
                // VIP商品优惠通用处理
                GoodsTextBinder.bindBonusLabel(context, goodsHolder.vipShopCoupon, GoodsUtil.isPddLiJinGoods(info), info.getCouponPrice());
                // VIP rows show the bonus label in vipShopCoupon and use the coupon view for the
                // ext value. Other sources hide vipShopCoupon and put the bonus label in the
                // coupon view.
                if (StringUtils2.isBlank(info.getExt())) {
                    goodsHolder.coupon.setVisibility(View.GONE);
                } else {
                    goodsHolder.coupon.setVisibility(View.VISIBLE);
                    goodsHolder.coupon.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                    goodsHolder.coupon.setText(context.getString(R.string.vipshop_coupon_price, PriceUtils.formatVipCoupon(info.getExt())));
                }
            } else {
                goodsHolder.vipShopCoupon.setVisibility(View.GONE);
                GoodsTextBinder.bindBonusLabel(context, goodsHolder.coupon, GoodsUtil.isPddLiJinGoods(info), info.getCouponPrice());
            }

            //设置店铺昵称
            if (!TextUtils.isEmpty(info.getShopName())) {
                goodsHolder.shopName.setText(info.getShopName());
            } else {
                goodsHolder.shopName.setText("");
            }
            //设置补贴价格，登录了补贴不为空时显示，未登录全部显示空
            if (LoginUtils.checkLogin((Activity) context, false) && !TextUtils.isEmpty(info.getSubsidiesPrice())) {
                goodsHolder.subsidiesPriceTv.setVisibility(View.VISIBLE);
                String subsidy = PriceUtils.calculateSubsidy(UserSession.loadUserInfo(context).getCalculationRate(), info.getSubsidiesPrice());
                goodsHolder.subsidiesPriceTv.setText(context.getString(R.string.subsidiesPrice, subsidy));
            } else {
                goodsHolder.subsidiesPriceTv.setVisibility(View.GONE);
                // Text is cleared as well as hidden, so a recycled row never keeps an old subsidy.
                goodsHolder.subsidiesPriceTv.setText("");
            }

            // Type 1 rows hide the commission and support select mode and long press. All other
            // types show the commission and get the mode 27 toast behaviour.
            if (info.getType() == 1) {
                goodsHolder.commission.setVisibility(View.GONE);
                if (selectMode) {
                    goodsHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    goodsHolder.checkBox.setVisibility(View.GONE);
                }
                // Selection lives on the item, not the holder, so a recycled row redraws the
                // item's own state.
                goodsHolder.checkBox.setSelected(info.isSelect());
                goodsHolder.toDetail.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (adapterClickListener != null) {
                            // Returns false, so the long press is not consumed. Android may then
                            // also deliver the click when the finger lifts.
                            adapterClickListener.onItemLongClick(position);
                        }
                        return false;
                    }
                });
                goodsHolder.toDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In select mode a tap only flips the item's flag and redraws the
                        // checkbox. The listener gets the position captured at bind time.
                        if (selectMode) {
                            info.setSelect(!info.isSelect());
                            goodsHolder.checkBox.setSelected(info.isSelect());
                            if (adapterClickListener != null) {
                                adapterClickListener.onItemClick(position);
                            }
                        } else {
                            if (mode == 33) {
                                info.material = material;
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(view, info, position);
                            }
                            GoodsDetailNewActivity.openDetail(ShoppingListAdapter.this.context, info);
                        }

                    }
                });
            } else {
                goodsHolder.checkBox.setVisibility(View.GONE);
                goodsHolder.toDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode 27 items are not opened. isCountDownEnd picks which "coming soon"
                        // message the toast shows.
                        if (27 == mode) {
                            if (info.isCountDownEnd) {
                                ToastUtils.show(context, context.getString(R.string.hot_end_coming_soon));
                            } else {
                                ToastUtils.show(context, context.getString(R.string.hot_start_coming_soon));
                            }
                        } else {
                            if (mode == 33) {
                                info.material = material;
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(view, info, position);
                            }
                            GoodsDetailNewActivity.openDetail(ShoppingListAdapter.this.context, info);
                        }

                    }
                });

                // In mode 35 a non-empty minimum commission replaces the commission and is written
                // back into info, so later binds and the detail screen see it. Example: min
                // "1.20", commission "3.00" gives "1.20".
                if (mode == 35) {
                    String commission;
                    if (!TextUtils.isEmpty(info.getMinCommission())) {
                        commission = info.getMinCommission();
                    } else {
                        commission = info.getCommission();
                    }
                    info.setCommission(commission);
                    GoodsTextBinder.setCommissionText(context, goodsHolder.commission, commission);
                } else {
                    GoodsTextBinder.setCommissionText(context, goodsHolder.commission, info.getCommission());
                }
            }
            // A null or empty monthly sales value clears the text, so a recycled row shows no
            // stale count.
            if (StringUtils2.isNullOrEmpty(info.getSaleMonthV2())) {
                goodsHolder.sales.setText("");
            } else {
                //月销量
                goodsHolder.sales.setText(StringUtils2.formatSales(context, info.getSaleMonthV2()));
            }
            goodsHolder.mallTag.setImageResource(GoodsUtil.getItemSourceIcon(info));
            StringUtils2.setTitleLabel(goodsHolder.mallTag, goodsHolder.title, PriceUtils.getTitle(info));

            //是否有视频
            if (!TextUtils.isEmpty(info.getVideoid()) && !"0".equals(info.getVideoid())) {
                goodsHolder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.videoPlay.setVisibility(View.GONE);
            }

            if (31 == mode) {
                goodsHolder.selectTag.setVisibility(View.VISIBLE);
                // In mode 31, tapping the image reports the position rather than opening details.
                // The row tap on toDetail still opens details.
                goodsHolder.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTagListener != null) {
                            selectTagListener.onTagSelected(position);
                        }
                    }
                });
                // An empty flag list skips the tick drawing, which leaves the views as the layout
                // or the previous bind set them.
                if (selectFlags.size() > 0) {
                    if ("0".equals(selectFlags.get(position).getCheck())) {
                        goodsHolder.iconBg.setVisibility(View.INVISIBLE);
                        goodsHolder.selectTag.setImageResource(R.drawable.icon_official_gouxuan_huise);
                    } else {
                        goodsHolder.iconBg.setVisibility(View.VISIBLE);
                        goodsHolder.selectTag.setImageResource(R.drawable.icon_official_gouxuan);
                    }
                }

            }

            if (27 == mode) {
                goodsHolder.iconBg.setVisibility(View.VISIBLE);
                goodsHolder.coupon.setBackgroundResource(R.drawable.icon_lookforward);
                goodsHolder.coupon.setText(context.getString(R.string.coming_soon));
                // The countdown overlay is created once per holder and added to imgRl. Later binds
                // only refresh its timer for the new item, so overlays do not pile up on recycled
                // rows.
                if (goodsHolder.foreshowView == null) {
                    goodsHolder.foreshowView = new ForeshowItemTiemView(context);
                    goodsHolder.imgRl.addView(goodsHolder.foreshowView);
                    goodsHolder.foreshowView.setTimerData(context, info);
                } else {
                    goodsHolder.foreshowView.setTimerData(context, info);
                }

            } else if (30 == mode) {
                // Same lazy pattern as the countdown overlay. The text is the recommend_index
                // string followed by the item's index.
                if (goodsHolder.recommendView == null) {
                    goodsHolder.recommendView = new RecommendIndexView(context);
                    goodsHolder.imgRl.addView(goodsHolder.recommendView);
                    goodsHolder.recommendView.setText(context.getString(R.string.recommend_index) + info.getItemIndex());
                } else {
                    goodsHolder.recommendView.setText(context.getString(R.string.recommend_index) + info.getItemIndex());
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first row gets 3dp of top padding and the others 12dp. Horizontal padding is 15dp
        // and bottom padding 0.
        if (compactLayout) {
            if (position == 0) {
                goodsHolder.itemRl.setPadding(DPUtil.dip2px(15), DPUtil.dip2px(3), DPUtil.dip2px(15), DPUtil.dip2px(0));
            } else {
                goodsHolder.itemRl.setPadding(DPUtil.dip2px(15), DPUtil.dip2px(12), DPUtil.dip2px(15), DPUtil.dip2px(0));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsHolder.line.getLayoutParams();
            // The params are reassigned only when the margin differs from 9dp, so a layout request
            // happens only on a real change.
            if (layoutParams.topMargin != DPUtil.dip2px(9)) {
                layoutParams.topMargin = DPUtil.dip2px(9);
                goodsHolder.line.setLayoutParams(layoutParams);
            }
        }

        // INVISIBLE rather than GONE keeps the ad tag's space, so the row layout is the same with
        // or without it.
        goodsHolder.advTag.setVisibility(info.getItemType() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Binds a type 4 row. The image, title, commission and voucher price always show, and the
     * description is hidden when empty.
     */
    private void bindImageTextHolder(ImageTextViewHolder holder, final ShopGoodInfo info, final int position) {
        LoadImgUtils.loadImg(context, holder.image, PriceUtils.getImageUrl(info), R.drawable.goods_horizontal_placeholder, 6);
        holder.title.setText(PriceUtils.getTitle(info));
        if (TextUtils.isEmpty(info.getItemDesc())) {
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(info.getItemDesc());
        }
        // Unlike the standard row, there is no mode or select-mode check: a tap always reports and
        // opens the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, info, position);
                }
                GoodsDetailNewActivity.openDetail(ShoppingListAdapter.this.context, info);
            }
        });
        // 赚
        GoodsTextBinder.setCommissionText(context, holder.commission, info.getCommission());
        GoodsTextBinder.bindVoucherPrice(context, holder.discountPrice, info.getVoucherPrice(), "8");
    }

    /**
     * Decides each super row's fold state from foldIndex, superCount and expanded, then fills
     * prices, tags and the tap actions that open the super detail web page.
     */
    private void bindSuperGoodsHolder(final SuperGoodsViewHolder holder, final ShopGoodInfo info, final int position) {
        // 统计列表开头连续的百亿补贴商品数量
        if (superCount == 0) {
            // The loop stops before counting index i when item i+1 has no super ticket id; item 0
            // is never checked. Example: [S, S, N] gives 1, [S, N] gives 0, and five super items
            // with nothing after them give 5.
            for (int i = 0; i < goods.size(); i++) {
                int nextPosition = i + 1;
                if (nextPosition < goods.size() && TextUtils.isEmpty(goods.get(nextPosition).getSuperTicketId())) {
                    break;
                }
                superCount++;
            }
        }
        // With fewer than three counted rows there is nothing to fold, so the "more" bar goes
        // straight to the web page.
        if (superCount < 3) {
            expanded = true;
        }
        holder.superIcon.setVisibility(View.VISIBLE);
        // Rows before the fold row are shown with 24dp top and 15dp side margins. They have no
        // divider and no "more" bar.
        if (position < foldIndex) {
            setItemVisibility(true, holder.rlContent);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            layoutParams.setMargins(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(24.0F), SizeUtils.dp2px(15.0F), 0);
            holder.superLine.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.GONE);
        } else if (position == foldIndex) {
            setItemVisibility(true, holder.rlContent);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            layoutParams.setMargins(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(24.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(24.0F));
            if ("0".equals(goods.get(position).getItemFrom())) {
                holder.superLine.setVisibility(View.GONE);
            } else {
                holder.superLine.setVisibility(View.VISIBLE);
            }
            // When expanded, or when foldIndex already equals superCount so nothing is left to
            // unfold, the bar shows only if urlSuffix is set. Otherwise it is shown so the user
            // can unfold.
            if (expanded) {
                if (!TextUtils.isEmpty(urlSuffix)) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                if (foldIndex == superCount) {
                    if (!TextUtils.isEmpty(urlSuffix)) {
                        holder.moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.moreLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                }
            }
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap unfolds: foldIndex moves to superCount and every row is
                    // redrawn. Example: foldIndex 1, superCount 4 shows rows 0 to 4 with the bar
                    // on row 4. Later taps open baseUrl plus urlSuffix.
                    if (!expanded) {
                        expanded = true;
                        foldIndex = superCount;
                        notifyDataSetChanged();
                    } else {
                        ShowWebActivity.openUrl((Activity) context, RetrofitManager.getInstance().getBaseUrl() + urlSuffix, "");
                    }
                }
            });
        } else {
            // Rows after the fold row are collapsed to 0 by 0 and made GONE, so they take no space
            // in the list.
            setItemVisibility(false, holder.rlContent);
            holder.moreLayout.setVisibility(View.GONE);
        }

        LoadImgUtils.loadImg(context, holder.iconImage, PriceUtils.getImageUrl(info), R.drawable.goods_horizontal_placeholder, 9);
        // The voucher and super final prices are shown as given after "¥". Only the original price
        // goes through formatPrice.
        holder.discountPrice.setText("¥" + info.getVoucherPrice());
        holder.subsidiesPrice.setText("¥" + info.getSuperFinalPrice());
        holder.price.setText("¥" + PriceUtils.formatPrice(info.getPrice()));
        //荐标识
        if (!TextUtils.isEmpty(info.getMarkValue()) && info.getItemFrom().equals("1") && showRecommendMark) {
            holder.markTag.setVisibility(View.VISIBLE);
            holder.markTag.setBackgroundResource(R.drawable.bg_search_recommod_good);
            holder.markTag.setText(info.getMarkValue());
        } else if (!TextUtils.isEmpty(info.getItemLabeling())) {
            holder.markTag.setVisibility(View.VISIBLE);
            holder.markTag.setText(info.getItemLabeling());
        } else {
            holder.markTag.setVisibility(View.GONE);
        }
        try {
            // 优惠券
            if (StringUtils2.isBlank(info.getCouponPrice())) {
                holder.coupon.setVisibility(View.GONE);
            } else {
                holder.coupon.setVisibility(View.VISIBLE);
                holder.coupon.setText("券" + StringUtils2.formatCoupon(context, info.getCouponPrice()));
            }

            // 百亿补贴价
            if (TextUtils.isEmpty(info.getSuperTicketPrice())) {
                holder.superSubsidy.setVisibility(View.GONE);
            } else {
                holder.superSubsidy.setVisibility(View.VISIBLE);
                holder.superSubsidy.setText("百亿补贴" + info.getSuperTicketPrice() + "元");
            }

            holder.toDetail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.onItemLongClick(position);
                    }
                    return false;
                }
            });
            holder.toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the SUPER_GOODS_DETAIL system config first. The page opens only
                    // from the callback, after the lookup returns.
                    SystemConfigHelper.fetchConfig((RxAppCompatActivity) context, "SUPER_GOODS_DETAIL", new MyAction.One<SystemConfigBean>() {
                        @Override
                        public void onResult(SystemConfigBean data) {
                            String h5Url = RetrofitManager.getInstance().getBaseUrl() + "/api/h5/helper/superBack/#/detail?itemSourceId=" + info.getItemSourceId() + "&&superTicketId=" + info.getSuperTicketId();
                            String shareUrl;
                            // The configured value is used as a prefix, with the query text
                            // appended directly. A null config falls back to the built-in H5 path
                            // on the base URL.
                            if (data != null) {
                                String url = data.getSysValue();
                                shareUrl = url + "itemSourceId=" + info.getItemSourceId() + "&&superTicketId=" + info.getSuperTicketId();
                            } else {
                                shareUrl = h5Url;
                            }
                            ShowWebActivity.start((Activity) context, shareUrl, false);
                        }
                    });
                }
            });

            // Read before the mode 35 step below. That step only rewrites the commission stored on
            // info.
            String earn = info.getCommission();

            if (mode == 35) {
                if (!TextUtils.isEmpty(info.getMinCommission())) {
                    info.setCommission(info.getMinCommission());
                }
            } else {
                LogUtil.d("test", "other: ");
            }

            // The earning is scaled by the current user's calculation rate. A blank result hides
            // the commission view, and otherwise it reads "赚" plus the amount plus "元".
            String earnMoney = PriceUtils.calculateEarn(UserSession.getCurrentUser().getCalculationRate(), earn);
            if (StringUtils2.isBlank(earnMoney)) {
                holder.commission.setVisibility(View.GONE);
            } else {
                String text = "赚" + earnMoney + "元";
                holder.commission.setVisibility(View.VISIBLE);
                holder.commission.setText(text);
            }
            holder.mallTag.setImageResource(GoodsUtil.getItemSourceIcon(info));
            StringUtils2.setTitleLabel(holder.mallTag, holder.title, PriceUtils.getTitle(info));

            if (!TextUtils.isEmpty(info.getVideoid()) && !"0".equals(info.getVideoid())) {
                holder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay.setVisibility(View.GONE);
            }

            // Same mode 31 tick handling as on standard rows, indexed by the same selectFlags
            // list.
            if (31 == mode) {
                holder.selectTag.setVisibility(View.VISIBLE);
                holder.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTagListener != null) {
                            selectTagListener.onTagSelected(position);
                        }
                    }
                });
                if (selectFlags.size() > 0) {
                    if ("0".equals(selectFlags.get(position).getCheck())) {
                        holder.iconBg.setVisibility(View.INVISIBLE);
                        holder.selectTag.setImageResource(R.drawable.icon_official_gouxuan_huise);
                    } else {
                        holder.iconBg.setVisibility(View.VISIBLE);
                        holder.selectTag.setImageResource(R.drawable.icon_official_gouxuan);
                    }
                }

            }
            holder.advTag.setVisibility(info.getItemType() == 1 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // goods is never null here, so this returns the list size.
        return goods == null ? 0 : goods.size();
    }


    /**
     * Holds the views of the standard goods layout. recommendView and foreshowView start null and
     * are created on demand in modes 30 and 27.
     */
    private class GoodsViewHolder extends BaseSysViewHolder {
        private TextView markTag;
        TextView shopName;
        TextView title;
        TextView discountPrice;
        ImageView iconImage;
        TextView price;
        TextView sales;
        TextView coupon;
        ImageView mallTag;
        TextView commission;
        RelativeLayout toDetail;
        ImageView selectTag;
        ImageView videoPlay;
        View iconBg;
        RelativeLayout imgRl;
        RecommendIndexView recommendView;
        ForeshowItemTiemView foreshowView;
        ImageView checkBox;
        TextView vipShopCoupon;
        RelativeLayout itemLayout;
        private TextView subsidiesPriceTv;
        LinearLayout itemRl;
        View line;
        TextView advTag;

        /**
         * 置顶标识
         */
        ImageView superIcon;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            markTag = itemView.findViewById(R.id.markTv);
            title = itemView.findViewById(R.id.title);
            shopName = itemView.findViewById(R.id.tv_shop_name);
            discountPrice = itemView.findViewById(R.id.discount_price);
            iconImage = itemView.findViewById(R.id.iv_icon);
            price = itemView.findViewById(R.id.price);
            sales = itemView.findViewById(R.id.sales);
            coupon = itemView.findViewById(R.id.coupon);
            toDetail = itemView.findViewById(R.id.toDetail);
            imgRl = itemView.findViewById(R.id.img_rl);
            mallTag = itemView.findViewById(R.id.good_mall_tag);
            commission = itemView.findViewById(R.id.commission);
            selectTag = itemView.findViewById(R.id.select_tag);
            videoPlay = itemView.findViewById(R.id.video_play);
            iconBg = itemView.findViewById(R.id.iv_icon_bg);
            checkBox = itemView.findViewById(R.id.checkbox);
            vipShopCoupon = itemView.findViewById(R.id.tv_vip_shop_coupon);
            subsidiesPriceTv = itemView.findViewById(R.id.subsidiesPriceTv);
            superIcon = itemView.findViewById(R.id.iv_super_icon);
            itemRl = itemView.findViewById(R.id.iten_rl);
            line = itemView.findViewById(R.id.line);
            advTag = itemView.findViewById(R.id.tv_adv);
        }
    }

    /**
     * Holds the views of the image-and-text layout used for item source "8".
     */
    private class ImageTextViewHolder extends BaseSysViewHolder {
        ImageView image;
        TextView title;
        TextView desc;
        TextView commission;
        TextView discountPrice;

        public ImageTextViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.tv_desc);
            commission = itemView.findViewById(R.id.tv_commission);
            discountPrice = itemView.findViewById(R.id.tv_discount_price);
        }
    }

    /**
     * Holds the views of the super layout, including the fold pieces: rlContent, contentLayout,
     * moreLayout and superLine.
     */
    private class SuperGoodsViewHolder extends BaseSysViewHolder {

        private TextView markTag;
        TextView title;
        TextView discountPrice;
        ImageView iconImage;
        TextView price;
        TextView coupon;
        ImageView mallTag;
        TextView commission;
        RelativeLayout toDetail;
        ImageView selectTag;
        ImageView videoPlay;
        View iconBg;
        RelativeLayout imgRl;
        RecommendIndexView recommendView;
        ForeshowItemTiemView foreshowView;
        private TextView subsidiesPriceTv;

        /**
         * 置顶标识
         */
        ImageView superIcon;

        /**
         * 百亿补贴
         */
        TextView superSubsidy;

        /**
         * 置顶百亿补贴价格
         */
        TextView subsidiesPrice;

        RelativeLayout rlContent;

        /**
         * 查看更多布局
         */
        private LinearLayout moreLayout;

        /**
         * 内容布局
         */
        private LinearLayout contentLayout;

        /**
         * 置顶之后的分割线
         */
        View superLine;

        TextView advTag;

        public SuperGoodsViewHolder(View itemView) {
            super(itemView);
            markTag = itemView.findViewById(R.id.markTv);
            title = itemView.findViewById(R.id.title);
            discountPrice = itemView.findViewById(R.id.discount_price);
            iconImage = itemView.findViewById(R.id.iv_icon);
            price = itemView.findViewById(R.id.price);
            coupon = itemView.findViewById(R.id.coupon);
            toDetail = itemView.findViewById(R.id.toDetail);
            imgRl = itemView.findViewById(R.id.img_rl);
            mallTag = itemView.findViewById(R.id.good_mall_tag);
            commission = itemView.findViewById(R.id.commission);
            superSubsidy = itemView.findViewById(R.id.tv_super_subsidy);
            selectTag = itemView.findViewById(R.id.select_tag);
            videoPlay = itemView.findViewById(R.id.video_play);
            iconBg = itemView.findViewById(R.id.iv_icon_bg);
            subsidiesPriceTv = itemView.findViewById(R.id.subsidiesPriceTv);
            contentLayout = itemView.findViewById(R.id.ll_content);
            superIcon = itemView.findViewById(R.id.iv_super_icon);
            superLine = itemView.findViewById(R.id.line_super);
            subsidiesPrice = itemView.findViewById(R.id.tv_subsides_price);
            moreLayout = itemView.findViewById(R.id.ll_more);
            rlContent = itemView.findViewById(R.id.rl_content);
            advTag = itemView.findViewById(R.id.tv_adv);
        }
    }

    /**
     * Wraps the type 1 and fallback layouts; nothing in them is bound.
     */
    private class EmptyViewHolder extends BaseSysViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Long click and select-mode click on type 1 standard rows and on super rows report only the
     * position captured at bind time.
     */
    public interface OnAdapterClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public void setMaterial(String keyword) {
        this.material = keyword;
    }

    /**
     * Builds fresh RecyclerView params each call. Visible means match-parent width, wrap-content
     * height and VISIBLE; hidden means 0 by 0 and GONE, so the view takes no space.
     */
    public void setItemVisibility(boolean isVisibility, View itemView) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (isVisibility) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(params);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onItemClickListener) {
        this.adapterClickListener = onItemClickListener;
    }

    public void setOnSelectTagListener(OnSelectTagListener selectTagListener) {
        this.selectTagListener = selectTagListener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean mode) {
        selectMode = mode;
    }

    public void setShowRecommendMark(boolean show) {
        this.showRecommendMark = show;
    }

    /**
     * Out-of-range positions, such as -1 or a position at or past the end, return a new empty
     * ShopGoodInfo instead of throwing.
     */
    public ShopGoodInfo getGoodsAt(int position) {
        if (position < 0 || position >= goods.size()) {
            return new ShopGoodInfo();
        } else {
            return goods.get(position);
        }
    }

    public void setTrackKeys(String trackKeyword, String source) {
        this.trackKeyword = trackKeyword;
        this.trackSource = source;
    }

    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    /**
     * foldIndex is an adapter position. Super rows after it stay hidden until the "more" bar is
     * tapped; a new fold index starts folded again.
     */
    public void setFoldIndex(int index) {
        // bindSuperGoodsHolder sets expanded back to true when fewer than three leading super rows
        // are counted, so this reset lasts only when the count is 3 or more.
        this.foldIndex = index;
        this.expanded = false;
    }

    /**
     * The parameter is only stored. It takes effect on the next bind of standard rows.
     */
    public void setCompactLayout(boolean hide) {
        this.compactLayout = hide;
    }

    /**
     * Returns the live backing list. Changes made through it skip setGoods, so superCount and
     * selectFlags are not refreshed.
     */
    public List<ShopGoodInfo> getGoodsList() {
        return goods;
    }

    public interface OnSelectTagListener {
        void onTagSelected(int position);
    }

    /**
     * The listener fires for standard and image-text rows just before the detail screen opens.
     * Super-row taps do not call it.
     */
    public void setItemClickListener(GoodsAdapter.OnClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }
}
