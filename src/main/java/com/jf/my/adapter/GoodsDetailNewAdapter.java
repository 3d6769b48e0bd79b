/*
 * Drives a RecyclerView product-detail list with five row kinds: title rows, goods cards laid out
 * two per grid row, a section row that can toggle the detail images, one row per detail image, and
 * a web row. convert hands every row to bindItem, which dispatches on getItemType to the per-type
 * binders. The adapter keeps shared state in fields: the detail image URLs, the expanded flag, the
 * intercepted request URL, the webLoaded flag and an optional OnCallBack. setDetailImages inserts
 * image rows directly after the first section row, so a section item must already be in the data
 * for images to appear. When the adapter is collapsible, those rows are only added once the user
 * expands the section.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.network.CallBackObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.event.GoodsHeightUpdateEvent;
import com.jf.my.user.UserSession;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.navigation.WebLoader;
import com.jf.my.view.MyWebView;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailNewAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Each value is returned by one item class's getItemType and mapped to a layout in the
     * constructor; the layout for TYPE_SECTION depends on collapsible.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_WEB = 5;
    /**
     * May stay null, so every call through it is guarded by a null check.
     */
    private OnCallBack callBack;

    /**
     * A rendered image height at or above this value moves the row from the plain ImageView to the
     * subsampling view.
     */
    private static final int LONG_IMAGE_LIMIT = 4096;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both casts assume the holder was created as a BaseMultViewHolder and that every data
        // entry implements MultiItemEntity.
        bindItem((BaseMultViewHolder) helper, (MultiItemEntity) item);
    }

    /**
     * onUrlIntercepted fires at most once per adapter, because interceptedUrl is set on the first
     * match and never cleared. onDetailReady can fire on every web-row bind as well as on
     * interception.
     */
    public interface OnCallBack{
        void onUrlIntercepted(String url);
        void onDetailReady();
    }

    /**
     * Passes collapsible as false, so section rows use the title layout and images appear as soon
     * as setDetailImages is called.
     */
    public GoodsDetailNewAdapter(List data) {
        this(data, false);
    }

    /**
     * Fixed at construction; it selects the section layout and decides whether image rows wait for
     * an expand tap.
     */
    private boolean collapsible;

    public GoodsDetailNewAdapter(List<MultiItemEntity> data, boolean collapsible) {
        super(data);
        this.collapsible = collapsible;
        addItemType(TYPE_TITLE, R.layout.item_goods_detail_new_title);
        addItemType(TYPE_GOODS, R.layout.item_goods_left);
        addItemType(TYPE_SECTION, collapsible ? R.layout.item_goods_detail_image_title : R.layout.item_goods_detail_new_title);
        addItemType(TYPE_IMAGE, R.layout.item_goodsde_img);
        addItemType(TYPE_WEB, R.layout.item_goods_detail_web);
    }

    /**
     * On a collapsible section row, the title is hidden when titleVisible is false, and only in
     * that case is the expand control bound. A visible collapsible section gets no title text
     * bound.
     */
    protected void bindItem(BaseMultViewHolder holder, MultiItemEntity item) {
        if (item.getItemType() == TYPE_SECTION && collapsible) {
            TitleItem titleItem = (TitleItem)item;
            holder.setGone(R.id.rl_title, !titleItem.isTitleVisible());
            if (titleItem.isTitleVisible() == false) {
                updateExpandText(holder);
                holder.getView(R.id.ll_expend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while no detail images are set. Otherwise each tap flips
                        // expanded and adds or removes the rows; removing also drops the web row.
                        if (detailImages.size() > 0) {
                            expanded = !expanded;
                            updateExpandText(holder);
                            if (expanded) {
                                addImageItems();
                            } else {
                                removeImageAndWebItems();
                            }
                        }
                    }
                });
            }
        } else if (item.getItemType() == TYPE_TITLE || item.getItemType() == TYPE_SECTION) {
            TitleItem titleItem = (TitleItem)item;
            holder.setText(R.id.titleTv, titleItem.getTitle());
            holder.setGone(R.id.rl_title, !titleItem.isTitleVisible());
        } else if (item.getItemType() == TYPE_GOODS) {
            bindGoodsItem((BaseViewHolder)holder, (GoodsItem)item);
        } else if (item.getItemType() == TYPE_IMAGE) {
            bindImageItem((BaseViewHolder)holder, (ImageItem)item);
        } else if (item.getItemType() == TYPE_WEB) {
            // Set when the web row is bound, not when its page finishes loading.
            webLoaded = true;
            if (callBack != null) {
                callBack.onDetailReady();
            }
            // The URL is read from WebItem's field directly.
            MyWebView webView = holder.itemView.findViewById(R.id.webViewNet);
            WebItem webItem = (WebItem) item;
            loadWebView(webView, webItem.url);
        }
    }

    /**
     * The label text and arrow drawable both follow the current expanded flag.
     */
    private void updateExpandText(BaseMultViewHolder holder) {
        if (expanded == true) {
            holder.setText(R.id.tv_expend, "收起").setBackgroundRes(R.id.iv_expend, R.drawable.icon_arrow_image_up);
        } else {
            holder.setText(R.id.tv_expend, "展开").setBackgroundRes(R.id.iv_expend, R.drawable.icon_arrow_image_down);
        }
    }

    /**
     * Nested scrolling is turned off so that scroll gestures move the list rather than the page;
     * the call exists only from API 21. A null tag marks the first bind of this WebView. Only then
     * is its height set to the screen width, as a placeholder until onPageFinished switches it to
     * wrap content.
     */
    public void loadWebView(MyWebView webView, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setNestedScrollingEnabled(false);
        }

        if (webView.getTag() == null) {
            ViewGroup.LayoutParams wlp = webView.getLayoutParams();
            wlp.height = ScreenUtil.getScreenWidth();
            webView.setLayoutParams(wlp);
            webView.setTag(url);
        }

        // A new client is installed on every bind, replacing any earlier one on a recycled view.
        webView.setWebViewClient(new WebViewClient(){
            // 利用WebViewClient拦截url请求拿到地址
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Any request URL containing apiUrlPrefix counts as a match. Only the first
                    // match is stored and reported, and the request itself is passed on unchanged
                    // through super.
                    if (request.getUrl().toString().contains(apiUrlPrefix)) {
                        if (TextUtils.isEmpty(interceptedUrl)) {
                            interceptedUrl = request.getUrl().toString();
                            if (callBack != null) {
                                callBack.onUrlIntercepted(interceptedUrl);
                                callBack.onDetailReady();
                            }
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Wrap content lets the row take the page's own height once loading ends.
                ViewGroup.LayoutParams wlp = view.getLayoutParams();
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(wlp);
            }
        });

        //权限
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // With the second argument false, every location request from the page is refused.
                callback.invoke(origin, false, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Posted on every progress step so that subscribers can re-measure as the page
                // content grows.
                EventBus.getDefault().post(new GoodsHeightUpdateEvent());
                super.onProgressChanged(view, newProgress);
            }
        });

        // Casting mContext to Activity requires that the adapter was built with an Activity
        // context. A result with a value shows the WebView; the no-argument result hides it.
        WebLoader.load((Activity)mContext, webView, url, new MyAction.OnResult<String>() {
            @Override
            public void onResult(String result) {
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult() {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The placeholder height comes from the cached size when there is one, else a square of the
     * screen width. For example, a 1080 px screen with a cached ratio of 1.5 gives 1620.
     */
    private void bindImageItem(BaseViewHolder holder, ImageItem item) {
        final String imageUrl = item.getImageUrl();
        final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img);
        final SubsamplingScaleImageView subImageView = holder.itemView.findViewById(R.id.sub_imageview);
        TextView textView = holder.itemView.findViewById(R.id.tv_text);
        final LinearLayout sublayout = holder.itemView.findViewById(R.id.sublayout);
        // The loads below are asynchronous; their callbacks write only while the row still shows
        // this URL.
        sublayout.setTag(imageUrl);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A null result means this URL has not been measured yet.
        final LoadImgUtils.ImageSize result = LoadImgUtils.getImageSize(imageUrl);
        if (result == null) {
            layoutParams.height = ScreenUtil.getScreenWidth();
        } else {
            layoutParams.height = (int)(ScreenUtil.getScreenWidth() * result.getRatio());
        }
        imageView.setLayoutParams(layoutParams);
        // The placeholder and visibilities are reset because the row may be recycled from another
        // image.
        imageView.setImageResource(R.drawable.icon_default);
        imageView.setVisibility(View.VISIBLE);
        sublayout.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        if (result == null) {
            // For an unknown size, the bitmap is decoded first and its size cached, so later binds
            // of this URL take the synchronous branch. Errors are ignored and the placeholder
            // stays.
            LoadImgUtils.loadBitmap(mContext, imageUrl)
                    .subscribe(new CallBackObserver() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            onBitmapLoaded((Bitmap)o);
                        }

                        public void onBitmapLoaded(@NonNull Bitmap resource) {
                            LoadImgUtils.ImageSize result = new LoadImgUtils.ImageSize(resource.getWidth(), resource.getHeight());
                            // The size is cached before the tag check, so it is kept even if the
                            // row has moved on to another URL.
                            LoadImgUtils.putImageSize(imageUrl, result);
                            if (!imageUrl.equals(sublayout.getTag())) {
                                return;
                            }
                            showImage(imageView, subImageView, sublayout, imageUrl, result, resource);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            // Passing a null bitmap makes showImage load the image by URL.
            showImage(imageView, subImageView, sublayout, imageUrl, result, null);
        }
    }

    private void showImage(ImageView imageView, SubsamplingScaleImageView subImageView, LinearLayout sublayout,
                           String imageUrl, LoadImgUtils.ImageSize result, Bitmap resource) {
        // Images narrower than 200 px are hidden entirely; the sublayout is already gone from
        // bindImageItem.
        if (result.getWidth() < 200) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // For example, a 1080 px screen with a ratio of 4 gives 4320, which is at least
        // LONG_IMAGE_LIMIT, so the subsampling path is taken.
        int height = (int)(ScreenUtil.getScreenWidth() * result.getRatio());
        if (height >= LONG_IMAGE_LIMIT) {
            imageView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sublayout.getLayoutParams();
            layoutParams.height = height;
            sublayout.setLayoutParams(layoutParams);
            sublayout.setVisibility(View.VISIBLE);
            // Zoom is disabled so that gestures on the image still scroll the list.
            subImageView.setZoomEnabled(false);

            // The image is downloaded as a file for the subsampling view, and the tag check drops
            // results for rows that now show another URL.
            LoadImgUtils.downloadFile(mContext, imageUrl)
                    .subscribe(new CallBackObserver() {
                        @Override
                        public void onNext(Object o) {
                            onFileLoaded((File)o);
                        }

                        public void onFileLoaded(File source) {
                            super.onNext(source);
                            if (!imageUrl.equals(sublayout.getTag())) {
                                return;
                            }
                            float scale = ImageUtils.getImageScale(mContext, source.getAbsolutePath());
                            // The view starts at the scale from ImageUtils, anchored at point
                            // (0,0) with orientation 0.
                            subImageView.setImage(ImageSource.uri(source.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            imageView.setVisibility(View.VISIBLE);
            sublayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            // A freshly decoded bitmap is reused only when it is no wider than the screen.
            // Otherwise, or when there is no bitmap, the image is loaded again by URL; for
            // example, a 1500 px wide image on a 1080 px screen is reloaded.
            if (ScreenUtil.getScreenWidth() < result.getWidth() || resource == null) {
                LoadImgUtils.loadImg(mContext, imageView, imageUrl);
            } else {
                imageView.setImageBitmap(resource);
            }
        }
    }

    private void bindGoodsItem(BaseViewHolder holder, GoodsItem item) {
        final ShopGoodInfo goodsInfo = item.getGoodsInfo();

        ViewGroup rootView = (ViewGroup) holder.itemView;
        rootView.setBackground(null);
        // This assumes the root has at least one child; margins are zeroed only when it sits in a
        // LinearLayout.
        ViewGroup.LayoutParams layoutParams = rootView.getChildAt(0).getLayoutParams();
        if (layoutParams instanceof  LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams f = (LinearLayout.LayoutParams) layoutParams;
            f.leftMargin = 0;
            f.rightMargin = 0;
            f.topMargin = 0;
        }

        TextView titleTv = (TextView) holder.itemView.findViewById(R.id.title);
        TextView commissionTv = (TextView) holder.itemView.findViewById(R.id.commission);
        TextView couponTv = (TextView) holder.itemView.findViewById(R.id.coupon);
        TextView discount_price = (TextView) holder.itemView.findViewById(R.id.discount_price);
        TextView price = (TextView) holder.itemView.findViewById(R.id.price);
        TextView shopname = (TextView) holder.itemView.findViewById(R.id.tv_shop_name);
        TextView sales = (TextView) holder.itemView.findViewById(R.id.sales);
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.img);
        ImageView bgImageView = (ImageView) holder.itemView.findViewById(R.id.bg);
        ImageView videoPlay = (ImageView) holder.itemView.findViewById(R.id.video_play);
        ImageView jdSelfImg = (ImageView) holder.itemView.findViewById(R.id.good_mall_tag);

        ImageView selectImg = (ImageView) holder.itemView.findViewById(R.id.select);
        RelativeLayout imgRl = (RelativeLayout) holder.itemView.findViewById(R.id.img_rl);
        final TextView markTv = (TextView) holder.itemView.findViewById(R.id.markTv);

        StringUtils2.setGoodsTitle(jdSelfImg, titleTv, PriceUtils.getGoodsTitle(goodsInfo));

        TextView subsidiesPriceTv = (TextView) holder.itemView.findViewById(R.id.subsidiesPriceTv);

        if (TextUtils.isEmpty(goodsInfo.getItemLabeling())) {
            markTv.setVisibility(View.GONE);
        } else {
            markTv.setVisibility(View.VISIBLE);
            markTv.setText(goodsInfo.getItemLabeling());
        }

        if (!TextUtils.isEmpty(goodsInfo.getShopName())) {
            shopname.setText(goodsInfo.getShopName());
        }

        GoodsTextBinder.setVoucherPrice(mContext, discount_price, goodsInfo.getVoucherPrice());

        LoadImgUtils.loadImg(mContext, img, PriceUtils.getGoodsImage(goodsInfo));

        price.setText(mContext.getResources().getString(R.string.income, PriceUtils.formatPrice(goodsInfo.getPrice())));

        // setFlags replaces all existing paint flags with just these two.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加中间的线

        sales.setText(StringUtils2.getSalesText(mContext, goodsInfo.getSaleMonthV2()));
        if (StringUtils2.isEmptyPrice(goodsInfo.getCouponPrice())) {
            couponTv.setVisibility(View.GONE);
        } else {
            couponTv.setVisibility(View.VISIBLE);
            couponTv.setText(StringUtils2.getCouponText(mContext, goodsInfo.getCouponPrice()));
        }
        jdSelfImg.setImageResource(GoodsUtil.getItemSourceIcon(goodsInfo));

        // The video icon shows only when the video id is non-empty.
        if (!StringUtils2.isNotEmpty(goodsInfo.getVideoid())) {
            videoPlay.setVisibility(View.GONE);
        } else {
            videoPlay.setVisibility(View.VISIBLE);
        }
        GoodsTextBinder.setCommissionText(mContext, commissionTv, goodsInfo.getCommission());

        // The subsidy line shows only for a logged-in user with a non-empty subsidy price,
        // converted with the user's calculation rate. Both hide paths also clear the text so that
        // a recycled row shows no stale value.
        if (LoginUtils.isLogin((Activity) mContext, false)) {
            if (TextUtils.isEmpty(goodsInfo.getSubsidiesPrice())) {
                subsidiesPriceTv.setVisibility(View.GONE);
                subsidiesPriceTv.setText("");
            }
            else {
                subsidiesPriceTv.setVisibility(View.VISIBLE);
                String subsidiesString = PriceUtils.calculatePrice(UserSession.loadUserInfo(mContext).getCalculationRate(), goodsInfo.getSubsidiesPrice());
                subsidiesPriceTv.setText(mContext.getString(R.string.subsidiesPrice, subsidiesString));
            }
        }
        else {
            subsidiesPriceTv.setVisibility(View.GONE);
            subsidiesPriceTv.setText("");
        }

        bgImageView.setVisibility(View.GONE);
        // The reported position is 1-based and read at click time, so it counts header rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.getInstance().reportBigData(
                                new SensorsDataUtil
                                        .BigData()
                                        .setShopGoodInfo(goodsInfo)
                                        .setModel("803")
                                        .setPosition(String.valueOf(holder.getAdapterPosition() + 1))
                                        .setPageId("800"));
                GoodsDetailNewActivity.openDetail(mContext, goodsInfo);
            }
        });
    }

    /**
     * Wraps one product; its row type is always TYPE_GOODS.
     */
    public static class GoodsItem implements MultiItemEntity {
        private ShopGoodInfo goodsInfo;

        public GoodsItem(ShopGoodInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public ShopGoodInfo getGoodsInfo() {
            return goodsInfo;
        }

        @Override
        public int getItemType() {
            return TYPE_GOODS;
        }
    }

    /**
     * The caller picks TYPE_TITLE or TYPE_SECTION. The two-argument constructor leaves
     * titleVisible false, which hides rl_title and, on a collapsible section, shows the expand
     * control.
     */
    public static class TitleItem implements MultiItemEntity{

        private int itemType;

        private String title;

        private boolean titleVisible;

        public TitleItem(int itemType, String title) {
            this.itemType = itemType;
            this.title = title;
        }

        public TitleItem(int itemType, String title, boolean titleVisible) {
            this.itemType = itemType;
            this.title = title;
            this.titleVisible = titleVisible;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public boolean isTitleVisible() {
            return titleVisible;
        }

        public void setTitleVisible(boolean mTitleVisible) {
            titleVisible = mTitleVisible;
        }
    }

    /**
     * One row per detail image URL; the rows are created by addImageItems.
     */
    public static class ImageItem implements MultiItemEntity {

        private String imageUrl;

        public ImageItem(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int getItemType() {
            return TYPE_IMAGE;
        }

    }

    /**
     * Holds the page URL passed to loadWebView when the row binds.
     */
    public static class WebItem implements MultiItemEntity {

        private String url;

        public WebItem(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int getItemType() {
            return TYPE_WEB;
        }

    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.callBack = onCallBack;
    }

    /**
     * Returns null until the first matching request has been seen.
     */
    public String getInterceptedUrl() {
        return interceptedUrl;
    }

    /**
     * Matched with contains, so this text may appear anywhere in the request URL.
     */
    private String apiUrlPrefix = "https://h5api.m.taobao.com/h5";

    private String interceptedUrl;

    /**
     * Starts collapsed and changes only through the expand tap.
     */
    private boolean expanded = false;

    /**
     * Never reset here once any web row has been bound.
     */
    private boolean webLoaded;

    /**
     * An adapter-owned copy; setDetailImages replaces its contents.
     */
    private List<String> detailImages = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    position = position - getHeaderLayoutCount();
                    if (position > 0 && position < getData().size() && ((MultiItemEntity)getData().get(position)).getItemType() == TYPE_GOODS) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    public boolean isWebLoaded() {
        return webLoaded;
    }

    /**
     * Returns an index into the data list, not counting headers, or -1 when no item has the type.
     */
    public int findPositionOfType(int type) {
        List<MultiItemEntity> list = getData();
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity item = list.get(i);
            if (item.getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The URLs are always stored. Rows are rebuilt at once only when images are currently shown;
     * otherwise they wait for an expand. An empty list removes the image and web rows and adds
     * none.
     */
    public void setDetailImages(ArrayList<String> detailImages) {
        this.detailImages.clear();
        this.detailImages.addAll(detailImages);
        if (expanded || !collapsible) {
            removeImageAndWebItems();
            addImageItems();
        }
    }

    protected void removeImageAndWebItems() {
        List<MultiItemEntity> list = getData();
        int firstPositionForImage = -1;
        int itemCount = 0;
        // Removing at i shifts the next item down, so i-- revisits the same index. For example,
        // types [title, section, image, image, web] give a first index of 2 and a count of 3.
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity item = list.get(i);
            if (item.getItemType() == TYPE_IMAGE || item.getItemType() == TYPE_WEB) {
                if (firstPositionForImage == -1) {
                    firstPositionForImage = i;
                }
                list.remove(i);
                i--;
                itemCount++;
            }
        }

        if (firstPositionForImage != -1) {
            // A single range is reported, starting at the first removed data index and covering
            // the total removed count, without any header offset.
            notifyItemRangeRemoved(firstPositionForImage, itemCount);
        }
    }

    /**
     * Images are inserted in list order just after the first section row; with no section row
     * nothing is added.
     */
    private void addImageItems() {
        int position = findPositionOfType(GoodsDetailNewAdapter.TYPE_SECTION);
        if (position >= 0) {
            List<ImageItem> added = new ArrayList<>();
            Iterator<String> iterator = detailImages.iterator();
            while (iterator.hasNext()) {
                added.add(new GoodsDetailNewAdapter.ImageItem(iterator.next()));
            }
            addData(position + 1, added);
        }
    }
}
