/*
 * Pages full-screen product video cards through a ViewPager PagerAdapter. instantiateItem reuses a
 * view from viewPool when one exists, with its VideoViewHolder stored in the view's tag, or
 * inflates a new one. It then registers the item's video URL with VideoCacheManager for
 * preloading, fills price, coupon, earnings and share labels from the goods and the user session,
 * and wires click handlers to the listener set by setListener. destroyItem detaches the view,
 * drops that preload task and returns the view to viewPool, so pooled views and preload tasks
 * follow the pages the pager currently holds. The context passed in must be an Activity, because
 * the login check and the back button cast it.
 */
package com.jf.my.home.adpater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velnovia.miyuan.cache.VideoCacheManager;
import com.jf.my.R;
import com.jf.my.pojo.RandomUser;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.view.SlideVideoView;
import com.jf.my.view.UPMarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VerticalListVideoAdapter extends PagerAdapter {

    /**
     * These values are passed as clickType to onItemActionClick: primary for the share text,
     * secondary for the share layout.
     */
    public static int CLICK_TYPE_PRIMARY = 1;
    public static int CLICK_TYPE_SECONDARY = 2;

    private Context context;
    /**
     * The caller's list is read directly, not copied, so page count and positions follow whatever
     * that list holds.
     */
    private List<ShopGoodInfo> goodsList;
    /**
     * Holds views detached by destroyItem until instantiateItem takes them back.
     */
    private List<View> viewPool = new ArrayList<>();
    List<View> cachedViews = new ArrayList<View>();
    private VerticalListVideoAdapter.OnClickListener listener;

    public VerticalListVideoAdapter(Context context,
                                    List<ShopGoodInfo> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return null == goodsList ? 0:goodsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its root view, because instantiateItem returns convertView itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        View convertView = null;

        // Takes the oldest pooled view first and removes it, so a single view is never bound to
        // two pages.
        if (viewPool.size() > 0) {
            LogUtil.log("test", "mViewPool: " + viewPool.size());
            convertView = viewPool.get(0);
            viewPool.remove(0);
        }

        VideoViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_list_video_recyclerview_item, container, false);
            viewHolder = new VideoViewHolder(convertView);
        } else {
            // A pooled view was built through the VideoViewHolder constructor, which stored the
            // holder in the view's tag, so this cast holds.
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        final ShopGoodInfo goodInfo = goodsList.get(position);
        //预加载视频
        VideoCacheManager preloadManager = VideoCacheManager.getInstance(context);
        // The preload task is keyed by video URL; destroyItem removes it by the same URL.
        preloadManager.addPreloadTask(goodInfo.getVideoUrl(), position);

        LoadImgUtils.loadImage(context, viewHolder.goodsImage, goodInfo.getItemPicture());

        viewHolder.titleText.setText(goodInfo.getTitle());
        // The description falls back from item description to recommendation. If both are empty it
        // is cleared, so a reused view never shows another page's text.
        if (!TextUtils.isEmpty(goodInfo.getItemDesc())) {
            viewHolder.descText.setText(goodInfo.getItemDesc());
        } else if (!TextUtils.isEmpty(goodInfo.getRecommendation())) {
            viewHolder.descText.setText(goodInfo.getRecommendation());
        } else {
            viewHolder.descText.setText("");
        }
        if (!StringUtils2.isEmpty(goodInfo.getPrice())) {
            viewHolder.priceText.setVisibility(View.VISIBLE);
            // The original price gets a yen prefix and a strikethrough; the paint flags are set
            // again on every bind.
            viewHolder.priceText.setText("\u00a5 " + PriceUtils.formatPrice(goodInfo.getPrice()));
            viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            viewHolder.priceText.setVisibility(View.GONE);
        }
        // The coupon price is turned into a string before the emptiness check, and the label text
        // comes from getCouponText.
        if (StringUtils2.isEmpty("" + goodInfo.getCouponPrice())) {
            viewHolder.couponText.setVisibility(View.GONE);
        } else {
            viewHolder.couponText.setVisibility(View.VISIBLE);
            viewHolder.couponText.setText(StringUtils2.getCouponText(this.context, goodInfo.getCouponPrice()));
        }
        if (!StringUtils2.isEmpty(goodInfo.getVoucherPrice())) {
            viewHolder.discountPriceText.setVisibility(View.VISIBLE);
            viewHolder.discountPriceText.setText("\u00a5 " + PriceUtils.formatVoucherPrice(goodInfo.getVoucherPrice()));
        } else {
            viewHolder.discountPriceText.setVisibility(View.GONE);
        }

        // The buy-earnings label is hidden when the user is logged out and there is no coupon, or
        // logged in with no coupon and partner "0". Otherwise it is shown. For example, a
        // logged-out user viewing a couponed item still sees it.
        boolean loginFlag = LoginUtils.isLogin((Activity) this.context, false);
        boolean couponFlag = PriceUtils.hasCoupon(goodInfo.getCouponPrice());
        if (!loginFlag && !couponFlag) {
            viewHolder.bottomBuyText.setVisibility(View.GONE);
        } else if (loginFlag && !couponFlag && "0".equals(UserSession.getCurrentUser().getPartner())){
            viewHolder.bottomBuyText.setVisibility(View.GONE);
        } else {
            // Earnings are the coupon earning computed from the user's rate, commission and coupon
            // price, formatted, plus the subsidy from the rate and subsidies price. The sum fills
            // the buy-text template.
            viewHolder.bottomBuyText.setVisibility(View.VISIBLE);
            //order最赚
            String youMayEarn = PriceUtils.addAmount(PriceUtils.formatAmount("" + PriceUtils.calculateCouponEarning(UserSession.getCurrentUser().getCalculationRate(), goodInfo.getCommission(), goodInfo.getCouponPrice())),
                    PriceUtils.calculateSubsidy(UserSession.getCurrentUser().getCalculationRate(), goodInfo.getSubsidiesPrice()));
            viewHolder.bottomBuyText.setText(this.context.getString(R.string.home_list_video_player_buy_text,
                    youMayEarn));
        }

        // The share label is shown only to users whose partner value is set and not "0"; if the
        // commission is empty, the share text is left blank.
        if (!TextUtils.isEmpty(UserSession.loadUserInfo(this.context).getPartner()) && !"0".equals(UserSession.loadUserInfo(this.context).getPartner())) {
            viewHolder.bottomShareText.setVisibility(View.VISIBLE);
            // Clearing first also leaves the label blank when the calculated commission comes back
            // empty, so a reused view keeps no stale amount.
            viewHolder.bottomShareText.setText("");
            if (!StringUtils2.isEmpty(goodInfo.getCommission())) {
                String commission = PriceUtils.calculateCommission(UserSession.loadUserInfo(this.context).getCalculationRate(), goodInfo.getCommission());
                if (!TextUtils.isEmpty(commission)) {
                    String youDistributing = PriceUtils.addAmount(commission, PriceUtils.calculateSubsidy(UserSession.loadUserInfo(this.context).getCalculationRate(), goodInfo.getSubsidiesPrice()));
                    viewHolder.bottomShareText.setText(this.context.getString(R.string.home_list_video_player_share_text, youDistributing));
                }
            }
        } else {
            viewHolder.bottomShareText.setVisibility(View.GONE);
        }

        // Handlers are replaced on every bind and capture this bind's position and goods,
        // overriding those left from the view's previous page. buyText and buyLayout both report
        // onItemClick, and bottomLayout reports onBuyClick with the goods.
        viewHolder.buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyClick(goodInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each callback is skipped when no listener has been set; the analytics click tracking
        // still runs.
        viewHolder.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The back area finishes the hosting Activity, so the constructor's context must be an
        // Activity.
        viewHolder.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((Activity) VerticalListVideoAdapter.this.context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The marquee is rebuilt from this item's users on every bind.
        bindRandomUsers(goodInfo.getRandomUsers(), viewHolder.upView, viewHolder.upViewContainer);
        viewHolder.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemActionClick(v, position, CLICK_TYPE_PRIMARY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemActionClick(v, position, CLICK_TYPE_SECONDARY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.position = position;

        // The view is added to the container before it is returned, since the pager expects the
        // page attached when instantiateItem ends.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // Looks up the goods by position, so the list must still hold that position when a page is
        // destroyed; a shorter list throws here.
        final ShopGoodInfo goodInfo = goodsList.get(position);
        //释放预加载
        VideoCacheManager preloadManager = VideoCacheManager.getInstance(container.getContext());
        preloadManager.removePreloadTask(goodInfo.getVideoUrl());

        // The detached view goes back to the pool for the next instantiateItem.
        viewPool.add(view);
    }

    /**
     * 绑定用户轮播
     */
    private void bindRandomUsers(List<RandomUser> list, final UPMarqueeView upview, FrameLayout upViewContainer) {
        // With no users the container is hidden and the marquee is left untouched.
        if(list == null || list.size() == 0){
            upViewContainer.setVisibility(View.GONE);
            return;
        }else{
            upViewContainer.setVisibility(View.VISIBLE);
        }

        FrameLayout view;
        TextView tv;
        RoundedImageView iv;

        List<View> views = new ArrayList<>();
        // One row view per user. Action codes "1", "2" and "3" add a watching, sharing or buying
        // suffix, and any other code shows the nickname alone.
        for (int i = 0; i < list.size(); i++) {
            view = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.home_list_video_controller_item_uqview, null);
            tv = view.findViewById(R.id.title);
            iv = view.findViewById(R.id.iv);

            String fixText = "";
            if("1".equals(list.get(i).getAction())){
                fixText = " 正在观看～";
            }else if("2".equals(list.get(i).getAction())){
                fixText = "正在分享～";
            }else if("3".equals(list.get(i).getAction())){
                fixText = "正在购买～";
            }
            tv.setText(list.get(i).getNickname()+fixText);

            LoadImgUtils.loadImage(this.context, iv, list.get(i).getHeadImg());

            views.add(view);
        }

        // Rows flip every 4000 ms.
        upview.setFlipInterval(4000);
        upview.setViews(views);

    }

    public void setListener(VerticalListVideoAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one page's views. Every view except playerView and container is looked up inside
     * playerView, so those ids must belong to the SlideVideoView's layout. The constructor stores
     * the holder in the root view's tag for reuse.
     */
    public static class VideoViewHolder {
        public SlideVideoView playerView;
        public FrameLayout container;
        public ImageView coverImage, goodsImage;
        public TextView titleText, buyText, downloadText, shareText, bottomShareText, bottomBuyText, descText, priceText,
                couponText, discountPriceText;
        public LinearLayout bottomLayout;
        public RelativeLayout backLayout, shareLayout, buyLayout;
        public int position;
        public UPMarqueeView upView;

        public FrameLayout upViewContainer;


        VideoViewHolder(View convertView) {
            playerView = (SlideVideoView) convertView.findViewById(R.id.sv_player);
            titleText = (TextView) playerView.findViewById(R.id.tv_title);
            backLayout = (RelativeLayout) playerView.findViewById(R.id.full_screen);
            descText = (TextView) playerView.findViewById(R.id.tv_desc);
            downloadText = (TextView) playerView.findViewById(R.id.tv_download);
            shareText = (TextView) playerView.findViewById(R.id.tv_share);
            buyText = (TextView) playerView.findViewById(R.id.tv_buy);
            bottomLayout = (LinearLayout) playerView.findViewById(R.id.ll_bottom);
            coverImage = (ImageView) playerView.findViewById(R.id.iv_cover);
            shareLayout = (RelativeLayout) playerView.findViewById(R.id.rl_share);
            buyLayout = (RelativeLayout) playerView.findViewById(R.id.rl_buy);
            bottomBuyText = (TextView) playerView.findViewById(R.id.tv_bottom_buy);
            goodsImage = (ImageView) playerView.findViewById(R.id.iv_goods);
            bottomShareText = (TextView) playerView.findViewById(R.id.tv_bottom_share);
            discountPriceText = (TextView) playerView.findViewById(R.id.tv_discount_price);
            couponText = (TextView) playerView.findViewById(R.id.coupon);
            upView = playerView.findViewById(R.id.upview);
            upViewContainer = playerView.findViewById(R.id.fl_upview);
            priceText = (TextView) playerView.findViewById(R.id.tv_price);
            // The strikethrough is set once here as well as on each bind in instantiateItem.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            container = (FrameLayout) convertView.findViewById(R.id.container);
            convertView.setTag(this);
        }
    }

    /**
     * Callbacks for page clicks: onItemClick for the buy text and buy layout, onItemActionClick
     * for the two share targets with a click type, onBuyClick for the bottom bar with the goods,
     * and onDownloadClick for the download text.
     */
    public interface OnClickListener {
        public void onItemClick(View v, int position);

        void onItemActionClick(View v, int position, int clickType);

        void onBuyClick(ShopGoodInfo goodInfo);

        void onDownloadClick(View v, int position);
    }
}
