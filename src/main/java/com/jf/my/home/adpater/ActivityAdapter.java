/*
 * Binds a list of HandpickBean rows, each with an optional banner and a horizontal strip of goods.
 * The banner's ratio and picture come from the row's ext JSON string, parsed into HomeActivityExt;
 * a tap on the banner records a click event and opens GoodNewsFramgent. The inner GoodsAdapter2
 * draws the strip, and a tap on a good opens its detail page. Both adapters share the outer
 * context7 for image loading and navigation.
 */
package com.jf.my.home.adpater;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.adapter.SimpleAdapter;
import com.jf.my.adapter.holder.SimpleViewHolder;
import com.jf.my.main.ui.fragment.GoodNewsFramgent;
import com.jf.my.pojo.HomeActivityExt;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.HandpickBean;
import com.jf.my.utils.CouponPriceUtil;
import com.jf.my.utils.GoodsTitleUtil;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceTextHelper;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.view.AspectRatioImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityAdapter extends SimpleAdapter {
    /**
     * The banner click casts this to Activity, so the adapter must be built with an Activity
     * context or the click throws ClassCastException.
     */
    Context context7;

    public ActivityAdapter(Context context) {
        super(context);
        context7 = context;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_recommend_acitivty,parent,false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindActivityItem((SimpleViewHolder) holder, position);
    }

    public void bindActivityItem(SimpleViewHolder holder, final int position) {
        // Items must be HandpickBean instances, or this cast fails.
        final HandpickBean handpick = (HandpickBean) getItem(position);
        RecyclerView recyclerView = (RecyclerView)holder.getFinder().findView(R.id.recyclerview_activity);
        AspectRatioImageView banner = (AspectRatioImageView) holder.getFinder().findView(R.id.banner);
        // A new listener is set on every bind and replaces the old one, so it always uses this
        // bind's handpick and position.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setId(handpick.getId());
                imageInfo.setTitle(handpick.getTitle());
                imageInfo.setItemSource(handpick.getItemSource());
                // ext is parsed again when the banner is clicked. The background image is copied
                // only when parsing succeeds and the value is non-empty.
                HomeActivityExt homeActivityExt = JsonUtil.fromJson(handpick.getExt(), HomeActivityExt.class);
                if (homeActivityExt != null && !TextUtils.isEmpty(homeActivityExt.getActivityBackgroundImage())) {
                    imageInfo.setBackgroundImage(homeActivityExt.getActivityBackgroundImage());
                }
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setImageInfo(imageInfo)
                                .setModel("110_"+(position+1))
                                .setPosition(String.valueOf(position+1))
                                .setElement_name(imageInfo.getTitle())
                                .setPageId("100_1"));
                GoodNewsFramgent.start((Activity) context7,imageInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A null or empty ext string hides the banner entirely.
        if (TextUtils.isEmpty(handpick.getExt())){
            banner.setVisibility(View.GONE);
        }else {
            banner.setVisibility(View.VISIBLE);
            HomeActivityExt homeActivityExt = JsonUtil.fromJson(handpick.getExt(), HomeActivityExt.class);
            if (homeActivityExt != null) {
                float width = homeActivityExt.getActivityPictureWidth();
                float height =homeActivityExt.getActivityPictureHeight();
                // If either size is 0, the ratio falls back to 4.6, which also avoids a float
                // division by zero. Otherwise, for example, 750 by 300 gives a ratio of 2.5.
                if (width == 0 || height == 0)
                    banner.setAspectRatio(4.6f);
                else
                    banner.setAspectRatio(width / height);
                banner.setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage(context7, banner,homeActivityExt.getActivityPicture(), R.drawable.home_banner_placeholder);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
        // Only a non-empty goods list gets a fresh horizontal layout manager and a new
        // GoodsAdapter2, both created on every bind.
        if(handpick.getItems()!=null && handpick.getItems().size()>0) {
            LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context7);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            GoodsAdapter2 adapter1 = new GoodsAdapter2(context7,handpick.getTitle());
            adapter1.replaceItems(handpick.getItems());
            recyclerView.setAdapter(adapter1);
        }
    }

    /**
     * Being an inner, non-static class lets it read the outer adapter's context7.
     */
    class GoodsAdapter2 extends SimpleAdapter {
        private String title;
        public GoodsAdapter2(Context context, String title) {
            super(context);
            this.title = title;
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_recommend_acitivty_horizontal,parent,false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGoodItem((SimpleViewHolder) holder, position);
        }

        public void bindGoodItem(SimpleViewHolder holder, final int position) {
            // Strip items must be ShopGoodInfo instances.
            final ShopGoodInfo good = (ShopGoodInfo) getItem(position);
            ImageView picture = (ImageView) holder.getFinder().findView(R.id.img);
            TextView titleTv = (TextView) holder.getFinder().findView(R.id.title);
            TextView markTv = (TextView) holder.getFinder().findView(R.id.markTv);
            TextView priceTv = (TextView) holder.getFinder().findView(R.id.discount_price);
            TextView coupon = (TextView) holder.getFinder().findView(R.id.coupon);
            // The label view is shown only when the item has non-empty labeling text.
            if (!TextUtils.isEmpty(good.getItemLabeling())) {
                markTv.setVisibility(View.VISIBLE);
                markTv.setText(good.getItemLabeling());
            } else {
                markTv.setVisibility(View.GONE);
            }
            // The picture is loaded only for a non-empty URL, with a vertical placeholder image.
            if (!TextUtils.isEmpty(good.getPicture())) {
                LoadImgUtils.loadImage(context7, picture,good.getPicture(),R.drawable.goods_vertical_placeholder);
            }
            CharSequence title = GoodsTitleUtil.buildTitle(good);
            titleTv.setText(title);
            PriceTextHelper.setPrice(context7,priceTv,good.getVoucherPrice());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataUtil.getInstance().trackClick(
                            new SensorsDataUtil.BigData()
                            .setShopGoodInfo(good)
                            .setSubTitle(good.getTitle())
                            .setModel("110_"+(position+1))
                            .setPosition(String.valueOf(position+1))
                            .setPageId("100_1")
                            .setElement_name(good.getTitle())
                    );
                    GoodsDetailNewActivity.openDetail(context7, good);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The coupon view is hidden when CouponPriceUtil treats the coupon price as empty.
            // Otherwise it shows the formatted coupon.
            boolean take = CouponPriceUtil.isEmptyPrice(good.getCouponPrice());
            if (take) {
                coupon.setVisibility(View.GONE);
            } else {
                coupon.setVisibility(View.VISIBLE);
                coupon.setText(CouponPriceUtil.formatCoupon(context7,good.getCouponPrice()));
            }
        }
    }
}
