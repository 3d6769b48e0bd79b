/*
 * Shows each goods entry of one circle post as a page in a banner carousel and runs the share flow
 * for it. Binding fills in the price, the coupon, the title, the label, the source icon and a
 * sold-out badge. Tapping a card opens the goods detail unless the goods has expired. Tapping
 * share records an analytics click and requires login. It then runs a source-specific
 * authorization step (Taobao auth check, or the PDD auth/filing dialog for source "5"). After that
 * it asks the owning MiYuanCircleAdapter to choose picture or card mode, then shows a channel
 * dialog, and hands the actual share back to that adapter.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovia.miyuan.style.dialog.BaseShareDialog;
import com.velnovia.miyuan.style.share.ShareItem;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CicleItemGoodsAdapter extends BannerAdapter<ShopGoodInfo, CicleItemGoodsAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private MiYuanCircleInfo circleInfo;
    private String partnerName, partnerId, partnerExtra;
    private BaseShareDialog shareDialog;
    private MiYuanCircleAdapter circleAdapter;
    private String pageTag;
    private MyAction.One<String> shareCallback;

    /**
     * sourceType starts at 1 but the constructor always overwrites it. It is only forwarded to
     * showChoosePicDialog.
     */
    private int pageGroup, pageIndex,sourceType=1;

    /**
     * The banner's data list is taken from the post's getGoods(), so the post passed here must not
     * be null. The later null checks on circleInfo only matter after setCircleInfo replaces it.
     */
    public CicleItemGoodsAdapter(Context context, MiYuanCircleInfo imageTitleBeanList, int pageGroup,int pageIndex,int sourceType, MiYuanCircleAdapter circleAdapter) {
        super(imageTitleBeanList.getGoods());
        this.context = context;
        this.circleInfo = imageTitleBeanList;
        this.inflater = LayoutInflater.from(context);
        this.circleAdapter = circleAdapter;
        this.pageGroup = pageGroup;
        this.pageIndex = pageIndex;
        this.sourceType = sourceType;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's XML params. The next lines apply the
        // regular font to every child and force MATCH_PARENT in both directions, so each card
        // fills its banner page.
        View view = inflater.inflate(R.layout.itme_cirle_adapter_goods, null);
        if (view instanceof ViewGroup) {
            FontUtil.applyFontToGroup(((ViewGroup) view), FontUtil.getRegularTypeface(App.getAppContext()));
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemViewHolder(view);
    }

    /**
     * Views are looked up on every bind because ItemViewHolder caches nothing. The click listeners
     * capture goods and position from this bind.
     */
    public void bindGoodsView(ItemViewHolder holder, final ShopGoodInfo goods, final int position, int size) {
        View v = holder.itemView;
        TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
        TextView tv_coupon_price = (TextView) v.findViewById(R.id.tv_coupon_price);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_share = (TextView) v.findViewById(R.id.tv_share);


        TextView markTv = (TextView) v.findViewById(R.id.markTv);

        ImageView imageView = (ImageView) v.findViewById(R.id.image);
        ImageView iv_head_qg = (ImageView) v.findViewById(R.id.iv_head_qg);
        ImageView iv_title = v.findViewById(R.id.iv_title);

        // coupon first holds the formatted voucher price for tv_coupon_price. It is reassigned
        // below to the coupon amount for tv_price.
        String coupon = PriceUtils.formatPrice(goods.getVoucherPrice());
        tv_coupon_price.setText(context.getString(R.string.income, coupon));
        // The commission uses the current user's calculation rate. It is only shown on the share
        // button for users whose partner value is neither empty nor "0"; other users see the plain
        // share text.
        String share = PriceUtils.calculateCommission(UserSession.getCurrentUser().getCalculationRate(), goods.getCommission());
        tv_title.setText(PriceUtils.getGoodsTitle(goods));
        if (!TextUtils.isEmpty(goods.getItemLabeling())) {
            markTv.setVisibility(View.VISIBLE);
            markTv.setText(goods.getItemLabeling());
        } else {
            markTv.setVisibility(View.GONE);
        }
        LoadImgUtils.loadGoodsImage(context, imageView, PriceUtils
                .getGoodsImage(goods));

        if (TextUtils.isEmpty(UserSession.loadUserInfo(context).getPartner())
                || "0".equals(UserSession.loadUserInfo(context).getPartner())) {
            tv_share.setText(context.getString(R.string.now_sharen));
        } else {
            tv_share.setText(context.getString(R.string.share_price, share));
        }
        // getIsExpire() == 1 shows the sold-out badge and also makes a card tap show a toast
        // instead of opening the detail.
        if (goods.getIsExpire() == 1) {
            iv_head_qg.setVisibility(View.VISIBLE);
        } else {
            iv_head_qg.setVisibility(View.GONE);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The goods list is resolved at click time from circleInfo, so a later
                // setCircleInfo changes which list the bound position indexes into. When the list
                // is null, nothing opens.
                List<ShopGoodInfo> goodsList = GoodsUtil.getCircleGoods(circleInfo);
                if (goods.getIsExpire() == 1) {
                    ToastUtils.showToast(context, "商品已被抢光！");
                    // Every exit path of this listener calls trackViewOnClick once, so an early
                    // return must keep that call.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (goodsList != null) {
                    GoodsDetailNewActivity.openDetail(context, goodsList.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Page id and model are built from the page coordinates and the 1-based position.
                // For example, pageGroup 2, pageIndex 0 and position 0 give "400_2_0" and "403_1".
                // A tracking failure is only printed and does not stop the share.
                try {// track the share button click
                    if (circleInfo != null) {
                        SensorsDataUtil.getInstance().trackElementClick(
                                SensorsDataUtil.createTrackData()
                                        .setPageId("400_" + pageGroup + "_" + pageIndex)
                                        .setModel("403_" + (position + 1))
                                        .setPosition("3")
                                        .setProducttitle(circleInfo.getContent())
                                        .setElement_name("分享奖")
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without login the share stops here. The cast requires the context to be an
                // Activity.
                if (!LoginUtils.checkLogin(((Activity) context))) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (StringUtils2.isTaobaoSource(goods.getItemSource())) {
                    // When the callback result is true, the Taobao authorization dialog is shown
                    // instead of sharing, which needs the context to be a BaseActivity. When it is
                    // false, the share callback fires and the picture-choice dialog opens.
                    TaobaoUtil.checkAuthThen(((Activity) context), new MyAction.One<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result) {//弹出授权
                                TaobaoUtil.showAuthorDialog(((BaseActivity) context));
                            } else {
                                if (shareCallback != null) {
                                    shareCallback.onResult("");
                                }
                                showSharePicDialog(goods);
                            }
                        }
                    });
                } else if ("5".equals(goods.getItemSource())) {
                    // Source "5" goes through the PDD authorization path in checkLoginAndShare
                    // before sharing.
                    checkLoginAndShare(goods);
                } else {
                    if (shareCallback != null) {
                        shareCallback.onResult("");
                    }
                    showSharePicDialog(goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if ("2".equals(goods.getItemSource())) { //京东商品
            iv_title.setBackgroundResource(R.drawable.goods_share_jd_icon);
        } else if ("4".equals(goods.getItemSource())) { //网易考拉商品
            iv_title.setBackgroundResource(R.drawable.goods_share_koala_icon);
        } else if ("5".equals(goods.getItemSource())) { //拼多多商品
            iv_title.setBackgroundResource(R.drawable.goods_share_pdd_icon);
        } else if ("3".equals(goods.getItemSource())) { //唯品会
            iv_title.setBackgroundResource(R.drawable.goods_share_vipshop_icon);
        } else if ("6".equals(goods.getItemSource())) { //苏宁
            iv_title.setBackgroundResource(R.drawable.goods_share_suning_icon);
        } else if ("8".equals(goods.getItemSource())) { //美集
            iv_title.setBackgroundResource(R.drawable.icon_mei_ji);
        } else {
            // For the remaining sources, shopType 2 picks the Taobao icon and any other value
            // picks the Tmall icon.
            if (goods.getShopType() == 2)//商品来源1-天猫，2-淘宝
                iv_title.setBackgroundResource(R.drawable.goods_share_taobao_icon);
            else
                iv_title.setBackgroundResource(R.drawable.goods_share_tianmao_icon);
        }
        TextView tv_coupon_price_type = v.findViewById(R.id.tv_coupon_price_type);
        TextView tv_price_type = v.findViewById(R.id.tv_price_type);
        //商品来源(2-京东,3-唯品会,4-考拉,5-拼多多,6-苏宁,8-美集)
        if ("3".equals(goods.getItemSource())) {
            tv_coupon_price_type.setText("折后价");
            if (StringUtils2.isEmptyOrZero(goods.getCouponPrice())) {
                if (!TextUtils.isEmpty(goods.getExt()) && !"0".equals(goods.getExt())) {
                    tv_price_type.setText("折扣");
                    tv_price.setText(goods.getExt());
                } else {
                    tv_price_type.setText("折扣");
                    tv_price.setText("无折扣");
                }
            } else {
                tv_price_type.setText("券额");
                coupon = PriceUtils.formatCouponPrice(goods.getCouponPrice());
                tv_price.setText(context.getString(R.string.income, coupon));
            }
        } else {
            tv_coupon_price_type.setText(R.string.coupon_price_text);
            // All other sources always show the coupon amount. Only the label changes, to the
            // gift-coupon text, when GoodsUtil marks the goods as a gift coupon.
            if (GoodsUtil.isGiftCoupon(goods)) {
                tv_price_type.setText("礼金券额");
            } else {
                tv_price_type.setText("券额");
            }
            coupon = PriceUtils.formatCouponPrice(goods.getCouponPrice());
            tv_price.setText(context.getString(R.string.income, coupon));
        }

    }

    /**
     * The picture-choice dialog reports 0 for the goods-card option, which maps to share type 3.
     * Any other answer maps to image share type 5. Both then open the channel dialog.
     */
    private void showSharePicDialog(final ShopGoodInfo goods) {
        String content = "";
        if (circleInfo != null)
            content = circleInfo.getContent();
        circleAdapter.showChoosePicDialog(2, "400_" + pageGroup + "_" + pageIndex, content, sourceType,new MyAction.One<Integer>() {
            @Override
            public void onResult(Integer which) {
                if (which == 0) {
                    showShareDialog(goods, 3);
                } else {
                    showShareDialog(goods, 5);
                }
            }
        });
    }

    /**
     * Type 3 wraps the single goods in a one-element list for shareGoods. Type 5 sends its picture
     * as a one-image list, or an empty list when there is no picture. Any other type does nothing.
     */
    private void shareByType(ShopGoodInfo goods, int type, int sharePlatform) {
        switch (type) {
            case 3:
                //商品卡片
                List<ShopGoodInfo> listGoods = new ArrayList<>();
                listGoods.add(goods);
                circleAdapter.shareGoods(circleInfo, listGoods, sharePlatform);
                break;
            case 5:
                //图片
                List<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(goods.getPicture())) {
                    images.add(goods.getPicture());
                }
                circleAdapter.shareImg(circleInfo, images, sharePlatform);
                break;
        }
    }

    public void setShareCallback(MyAction.One<String> shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setTrackInfo(String name, String id, String extra) {
        this.partnerName = name;
        this.partnerId = id;
        this.partnerExtra = extra;
    }

    /**
     * A new share dialog is built on each call and kept in shareDialog.
     */
    private void showShareDialog(final ShopGoodInfo goods, final int shareType) {
        ArrayList<ShareItem> items = BaseShareDialog.createShareItems(context);

        shareDialog = new BaseShareDialog(context, items, context.getString(R.string.web_share_channel), new BaseShareDialog.BaseShareDialogListener() {
            @Override
            public void onShareItemClick(int position, String item) {
                // map the chosen channel to the share platform code
                switch (item) {
                    case "1":
                        shareByType(goods, shareType, 3);
                        break;
                    case "2":
                        shareByType(goods, shareType, 4);
                        break;
                    case "3":
                        shareByType(goods, shareType, 1);
                        break;
                    case "4":
                        shareByType(goods, shareType, 2);
                        break;
                    case "5":
                        shareByType(goods, shareType, 5);
                        break;
                }
            }
        });
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setCircleInfo(MiYuanCircleInfo circleInfo) {
        this.circleInfo = circleInfo;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * Requires the context to be an RxAppCompatActivity. If the PDD check passes, the share flow
     * starts at once. Otherwise the filing dialog is shown with the returned id and auth values,
     * and its callback continues the same share flow whatever string it gets.
     */
    private void checkLoginAndShare(final ShopGoodInfo goods) {
        GoodsUtil.ensurePddAuth(((RxAppCompatActivity) context), new MyAction.Three<Boolean, String, String>() {
            @Override
            public void onResult(Boolean aBoolean, String pddID, String pddAuth) {
                if (aBoolean) {
                    if (shareCallback != null) {
                        shareCallback.onResult("");
                    }
                    showSharePicDialog(goods);
                } else {
                    GoodsUtil.showPddFilingDialog(((Activity) context), pddID, pddAuth, new MyAction.One<String>() {
                        @Override
                        public void onResult(String s) {
                            if (shareCallback != null) {
                                shareCallback.onResult("");
                            }
                            showSharePicDialog(goods);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBindView(ItemViewHolder holder, ShopGoodInfo data, int position, int size) {
        // The banner library's bind and create hooks only delegate to bindGoodsView and
        // createItemViewHolder.
        bindGoodsView(holder, data, position, size);
    }

    @Override
    public CicleItemGoodsAdapter.ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
