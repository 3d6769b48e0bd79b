/*
 * Lays out a circle post's media in a RecyclerView and picks an image cell or a video cell for
 * each position. When the post has share-range items, each item decides its cell: a non-empty
 * video id gives a video cell, and anything else gives an image cell whose overlay and click
 * target depend on the item's source id, expiry flag, image source and link. Without such items,
 * the cells show the post's plain picture list. Both cell kinds are sized the same way: long views
 * use itemHeight, ratio mode uses the post's width and height, and otherwise the cell is square.
 * setCircleInfo swaps the data and rebinds every cell.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShortVideoPlayActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.R;
import com.jf.my.player.SimpleVideo;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.MiyuanCircleItemInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.BitmapUtils;
import com.jf.my.utils.BeanCopier;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.view.CanSquareView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

public class MiYuanCirleItmeAdapter extends RecyclerView.Adapter{

    public static final String TAG = "MiYuanCirleItmeAdapter";

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder checks only for TYPE_IMAGE,
     * so any other value inflates a video cell.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    /**
     * One option builder field serves every video cell: each VideoViewHolder constructor replaces
     * it, and setupVideoPlayer configures whichever instance is current before building it onto
     * the given holder's player.
     */
    GSYVideoOptionBuilder videoManager;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds every cell's data and may be null, in which case getItemCount returns 0 and
     * onBindViewHolder returns at once.
     */
    private MiYuanCircleInfo circleInfo;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private int shareCount;
    /**
     * When true, cells that are not long views get a size computed from the post's width and
     * height; when false they are square and fill the width.
     */
    private boolean aspectRatioEnabled;
    private boolean allowLongImage;
    /**
     * Base width in pixels for the ratio sizing, before it is scaled to 2/3 or 1/3.
     */
    private int maxImageWidth; // 最大宽度
    /**
     * Width of a video cell's square view when its item is a long view.
     */
    private int videoWidth;
    /**
     * Fixed height in pixels that long-view items get in both cell kinds.
     */
    private int itemHeight;
    private int cardWidth;
    private int defaultHeight;
    private int currentHeight;
    private String extraTag; // 额外的标签

    /**
     * Sizes given here go straight into LayoutParams, so they are pixels; currentHeight starts
     * equal to defaultHeight.
     */
    public MiYuanCirleItmeAdapter(Context context, MiYuanCircleInfo circleInfo, int shareCount,
            int itemHeight,boolean aspectRatioEnabled, boolean allowLongImage,int maxImageWidth, int videoWidth, int cardWidth, int defaultHeight) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.circleInfo = circleInfo;
        this.itemHeight = itemHeight;
        this.maxImageWidth = maxImageWidth;
        this.aspectRatioEnabled = aspectRatioEnabled;
        this.allowLongImage = allowLongImage;
        this.videoWidth = videoWidth;
        this.cardWidth = cardWidth;
        this.defaultHeight = defaultHeight;
        this.currentHeight = defaultHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_IMAGE) {
            return new ImageViewHolder(inflater.inflate(R.layout.itme_cirle_adapter_img, viewGroup, false));
        } else  {
            return new VideoViewHolder(inflater.inflate(R.layout.item_cirle_adapter_video, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only share-range items can produce a video cell. With a null or empty list every
        // position is an image, matching getItemCount's fallback to the picture list, and a null
        // item also stays an image.
        if (circleInfo.getShareRangItems() != null && circleInfo.getShareRangItems().size() > 0){
            MiyuanCircleItemInfo itemInfo = circleInfo.getShareRangItems().get(position);
            if (itemInfo != null && !StringUtils2.isEmpty(itemInfo.getItemVideoid())) {
                return TYPE_VIDEO;
            }
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        if (circleInfo == null){
            return;
        }

        // The type is recomputed here and not read from the holder, so it always matches the
        // holder that onCreateViewHolder built for this position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_IMAGE) {
            ImageViewHolder holder = (ImageViewHolder) holders;
            if (circleInfo.getShareRangItems() != null && circleInfo.getShareRangItems().size() > 0){
                final MiyuanCircleItemInfo circleItemInfo = circleInfo.getShareRangItems().get(position);
                if (circleItemInfo != null) {
                    // Prefers the compressed picture and falls back to the full picture when the
                    // compressed one is empty.
                    if (!TextUtils.isEmpty(circleItemInfo.getCompressPic())) {
                        loadImageHolder(circleItemInfo.getCompressPic(), holder, aspectRatioEnabled, allowLongImage, circleItemInfo.isLongView());
                    }else {
                        loadImageHolder(circleItemInfo.getPicture(), holder, aspectRatioEnabled, allowLongImage, circleItemInfo.isLongView());
                    }

                    if (!StringUtils2.isEmpty(circleItemInfo.getItemVideoid())){
                        holder.expireIcon.setImageResource(R.drawable.circle_icon__goods_play);
                        holder.expireIcon.setVisibility(View.VISIBLE);
                        holder.discountText.setVisibility(View.GONE);
                        holder.headBackground.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(circleItemInfo.getItemSourceId())){
                        holder.expireIcon.setImageResource(R.drawable.circle_icon_goods_expire);
                        if (circleItemInfo.getIsExpire() == 1){
                            holder.expireIcon.setVisibility(View.VISIBLE);
                            holder.discountText.setVisibility(View.GONE);
                            holder.headBackground.setVisibility(View.VISIBLE);
                        } else {
                            holder.discountText.setVisibility(View.VISIBLE);
                            holder.expireIcon.setVisibility(View.GONE);
                            holder.headBackground.setVisibility(View.GONE);
                            holder.discountText.setText(context.getString(R.string.coupon_add_text, PriceUtils.format(circleItemInfo.getItemVoucherPrice())));
                        }

                    }else {
                        // Every overlay is hidden for a plain picture, because a recycled holder
                        // may still show the previous item's overlays.
                        holder.expireIcon.setVisibility(View.GONE);
                        holder.discountText.setVisibility(View.GONE);
                        holder.headBackground.setVisibility(View.GONE);
                    }

                    // Click routing follows the same order as the overlays: a video id opens the
                    // short video player, a goods entry opens its detail page unless expired,
                    // image source 5 opens its link, and any other image opens the pager.
                    holder.iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {

                            if (!StringUtils2.isEmpty(circleItemInfo.getItemVideoid())) {
                                ShortVideoPlayActivity.openVideo((Activity)context, 1, circleItemInfo.getItemVideoid());
                            } else if (!TextUtils.isEmpty(circleItemInfo.getItemSourceId())){
                                if (circleItemInfo.getIsExpire() == 1){
                                    ToastUtils.show(context, "商品已被抢光！");
                                } else {
                                    ShopGoodInfo shopGoodInfo = new ShopGoodInfo();
                                    try {
                                        // Copies matching properties into a new ShopGoodInfo. If
                                        // copying or opening throws, the exception is printed and
                                        // no page opens.
                                        BeanCopier.copyProperties(circleItemInfo, shopGoodInfo);
                                        GoodsDetailNewActivity.openDetail(context, shopGoodInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // Image source 5 opens the item's link in a web page titled with
                                // pictureTitle; an empty link makes the click do nothing.
                                if (5 == circleItemInfo.getImageSource()){
                                    if (!TextUtils.isEmpty(circleItemInfo.getLink())){
                                        ShowWebActivity.openWithTitle((Activity) context, circleItemInfo.getLink(), circleItemInfo.getPictureTitle());
                                    }
                                } else {
                                    List<MiyuanCircleItemInfo> shareRangItems = circleInfo.getShareRangItems();
                                    List<String> images = new ArrayList<>();

                                    // The pager only gets plain picture items that have no video
                                    // id, no source id and a non-empty picture. For example, items
                                    // [goods, imgA, video, imgB] give images [A, B].
                                    for (MiyuanCircleItemInfo itemInfo : shareRangItems) {

                                        if (StringUtils2.isEmpty(itemInfo.getItemVideoid()) && StringUtils2.isEmpty(itemInfo.getItemSourceId())
                                                && !TextUtils.isEmpty(itemInfo.getPicture())) {
                                            images.add(itemInfo.getPicture());
                                        }
                                    }
                                    // curIndex ends on the last entry equal to the clicked picture
                                    // and stays 0 when none matches. Clicking imgB in [A, B] gives
                                    // 1, and a URL that appears twice resolves to its later
                                    // position.
                                    int curIndex = 0;
                                    for (int i = 0; i < images.size(); i++){
                                        if (images.get(i).equals(circleItemInfo.getPicture())){
                                            curIndex = i;
                                        }
                                    }

                                    Intent imagePage = new Intent(context, ImagePagerActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The cast holds because images was created as an ArrayList a
                                    // few lines above.
                                    bundle.putStringArrayList("image_urls", (ArrayList<String>)images);
                                    bundle.putInt("image_index", curIndex);
                                    bundle.putString("taobao_id", circleInfo.getName());
                                    bundle.putBoolean("enable_long_saveimg", true);
                                    imagePage.putExtras(bundle);
                                    context.startActivity(imagePage);
                                }
                            }
                            // The click is reported to the analytics helper after every branch has
                            // run, including the ones that do nothing.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else {
                // Without share items, position indexes the post's picture list directly, and the
                // image is never treated as a long view.
                holder.headBackground.setVisibility(View.GONE);
                loadImageHolder(circleInfo.getPicture().get(position), holder, aspectRatioEnabled, allowLongImage, false);

                holder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent imagePage = new Intent(context, ImagePagerActivity.class);
                        Bundle bundle = new Bundle();
                        // image_index can be the adapter position because getItemCount sized the
                        // list from this same picture list.
                        bundle.putStringArrayList("image_urls", (ArrayList<String>)circleInfo.getPicture());
                        bundle.putInt("image_index", position);
                        bundle.putString("taobao_id", circleInfo.getName());
                        imagePage.putExtras(bundle);
                        context.startActivity(imagePage);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (itemViewType == TYPE_VIDEO){
            VideoViewHolder holder = (VideoViewHolder)holders;
            if (circleInfo.getShareRangItems() != null && circleInfo.getShareRangItems().size() > 0){
                final MiyuanCircleItemInfo circleItemInfo = circleInfo.getShareRangItems().get(position);
                if (circleItemInfo != null) {
                    // The cover source falls back from compressed picture to full picture to the
                    // video id itself. Whichever URL is chosen feeds both the cover ImageView and
                    // the player's own cover image.
                    if (!TextUtils.isEmpty(circleItemInfo.getCompressPic())){
                        loadVideoCover(circleItemInfo.getCompressPic(), holder, aspectRatioEnabled, circleItemInfo.isLongView());
                        holder.videoPlayer.loadCoverImage(circleItemInfo.getCompressPic(), R.drawable.icon_default);
                    } else if (!TextUtils.isEmpty(circleItemInfo.getPicture())){
                        loadVideoCover(circleItemInfo.getPicture(), holder, aspectRatioEnabled, circleItemInfo.isLongView());
                        holder.videoPlayer.loadCoverImage(circleItemInfo.getPicture(), R.drawable.icon_default);
                    } else {
                        loadVideoCover(circleItemInfo.getItemVideoid(), holder, aspectRatioEnabled, circleItemInfo.isLongView());
                        holder.videoPlayer.loadCoverImage(circleItemInfo.getItemVideoid(), R.drawable.icon_default);
                    }

                    // For share items this is non-empty whenever getItemViewType chose TYPE_VIDEO,
                    // so every video cell built from share items gets a configured player.
                    if (!StringUtils2.isEmpty(circleItemInfo.getItemVideoid())){
                        setupVideoPlayer(circleItemInfo.getItemVideoid(), position, holder);
                    }
                }
            }
        }
    }

    /**
     * 动态计算图片加载后所占空间
     */
    private void loadImageHolder(String url, ImageViewHolder imgHolder, boolean aspectRatioEnabled, boolean allowLongImage, boolean isLongView) {
        // Square mode is switched off first, and only the plain branch turns it back on, so a
        // recycled view never keeps the square mode of its previous bind.
        imgHolder.squareView.setSquare(false);
        if (isLongView){
            // A long view spans the full width at the fixed itemHeight, and the image inside fills
            // it (-1 is MATCH_PARENT).
            imgHolder.squareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imgHolder.iconView.getLayoutParams();
            imageParams.width = -1;
            imageParams.height = itemHeight;
            imgHolder.iconView.setLayoutParams(imageParams);

        } else {
            if (aspectRatioEnabled){
                // Width and height come from the post and not the item, so every ratio-sized cell
                // of one post gets the same size.
                int height = circleInfo.getHeight();
                int width = circleInfo.getWidth();
                int heightPixels = 0;
                int widthPixels = 0;
                // If either dimension is 0, the cell falls back to a 158dp square, and this also
                // avoids dividing by zero.
                if (height == 0 || width == 0){
                    heightPixels = SizeUtils.dp2px(158);
                    widthPixels = SizeUtils.dp2px(158);
                } else {
                    double heights = (double)height;
                    double widths = (double)width;
                    // Height is the post's height/width ratio times maxImageWidth. For example,
                    // with width 800, height 400 and maxImageWidth 900 the height is 450; since
                    // 450 < 900 both sides shrink by 2/3, giving 600 x 300. With width 400 and
                    // height 1200 the result is 900 x 2700, and the 1/3 branch gives 300 x 900.
                    heightPixels = (int)((heights *1.0/widths * 1.0) * maxImageWidth);
                    widthPixels = maxImageWidth;

                    if (heightPixels < widthPixels) { // 高度适当缩小
                        heightPixels = heightPixels * 2 / 3;
                        widthPixels = widthPixels * 2/ 3;
                    } else { // 高度缩小为1/3
                        heightPixels = heightPixels * 1/ 3;
                        widthPixels = widthPixels * 1/ 3;
                    }

                    // A height above 1000 px is replaced by the circle_itme_one_img_height
                    // dimension while the width stays, so the ratio is not kept. For example,
                    // width 300, height 1500 and maxImageWidth 900 give 4500, which becomes 1500
                    // after 1/3; that is still above 1000, so the dimension is used.
                    if (heightPixels > 1000){
                        heightPixels = (int)context.getResources().getDimensionPixelSize(R.dimen.circle_itme_one_img_height);
                    }
                }
                imgHolder.squareView.setLayoutParams(new RelativeLayout.LayoutParams(widthPixels, heightPixels));
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imgHolder.iconView.getLayoutParams();
                imageParams.width = widthPixels;
                imageParams.height = heightPixels;
                imgHolder.iconView.setLayoutParams(imageParams);

            } else {
                // In square mode the container fills the width, and the image fills the container
                // (-1 is MATCH_PARENT).
                imgHolder.squareView.setSquare(true);
                imgHolder.squareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imgHolder.iconView.getLayoutParams();
                imageParams.width = -1;
                imageParams.height = -1;
                imgHolder.iconView.setLayoutParams(imageParams);
            }
        }
        // The image is loaded only after the layout params are set, so it is drawn at the new
        // size.
        LoadImgUtils.loadImage(context, imgHolder.iconView, url);
    }

    /**
     * Sizes a video cell with the same rules as loadImageHolder, except that a long view takes
     * videoWidth instead of the full width and only the container is resized.
     */
    private void loadVideoCover(String url, VideoViewHolder holder, boolean aspectRatioEnabled, boolean isLongView) {
        holder.squareView.setSquare(false);
        if (isLongView){
            holder.squareView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, itemHeight));

            // The drawing cache is turned on only long enough to read any bitmap coverImage
            // already shows. When there is none, the URL is fetched as a bitmap and loaded into
            // coverImage; the no-argument onResult does nothing.
            holder.coverImage.setDrawingCacheEnabled(true);
            Bitmap bm = holder.coverImage.getDrawingCache();
            holder.coverImage.setDrawingCacheEnabled(false);
            if (bm == null){
                BitmapUtils.loadBitmap(url,  new MyAction.OnResult<Bitmap>() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        LoadImgUtils.loadImage(context, holder.coverImage, bitmap);
                    }

                    @Override
                    public void onResult() {

                    }
                });
            }
        } else {
            // Same ratio, 2/3 or 1/3 scaling and 1000 px cap as in loadImageHolder, again based on
            // the post's dimensions.
            if (aspectRatioEnabled){
                int height = circleInfo.getHeight();
                int width = circleInfo.getWidth();
                int heightPixels = 0;
                int widthPixels = 0;
                if (height == 0 || width == 0){
                    heightPixels = SizeUtils.dp2px(158);
                    widthPixels = SizeUtils.dp2px(158);
                } else {
                    double heights = (double)height;
                    double widths = (double)width;
                    heightPixels = (int)((heights *1.0/widths * 1.0) * maxImageWidth);
                    widthPixels = maxImageWidth;

                    if (heightPixels < widthPixels) { // 高度适当缩小
                        heightPixels = heightPixels * 2 / 3;
                        widthPixels = widthPixels * 2/ 3;
                    } else { // 高度缩小为1/3
                        heightPixels = heightPixels * 1/ 3;
                        widthPixels = widthPixels * 1/ 3;
                    }

                    if (heightPixels > 1000){
                        heightPixels = (int)context.getResources().getDimensionPixelSize(R.dimen.circle_itme_one_img_height);
                    }
                }
                holder.squareView.setLayoutParams(new RelativeLayout.LayoutParams(widthPixels, heightPixels));

                // The cover is loaded after sizing. In the long-view branch it is loaded only when
                // no cached bitmap was found.
                LoadImgUtils.loadImage(context, holder.coverImage, url);
            } else {
                holder.squareView.setSquare(true);
                holder.squareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                LoadImgUtils.loadImage(context, holder.coverImage, url);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (circleInfo == null){
            return 0;
        }
        // Share items take priority over the picture list, which must match the branch order in
        // onBindViewHolder and getItemViewType.
        if (circleInfo.getShareRangItems() != null && circleInfo.getShareRangItems().size() > 0){
            return circleInfo.getShareRangItems().size();
        } else if (circleInfo.getPicture() != null){
            return circleInfo.getPicture().size();
        }
        return 0;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, iconView, expireIcon, headBackground;
        TextView discountText;
        CardView cardView;
        CanSquareView squareView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            expireIcon = (ImageView) itemView.findViewById(R.id.iv_expire);
            cardView = (CardView) itemView.findViewById(R.id.cv_img);
            discountText = (TextView)itemView.findViewById(R.id.tv_after_discount);
            headBackground = (ImageView)itemView.findViewById(R.id.iv_head_qg_bg);
            squareView = (CanSquareView)itemView.findViewById(R.id.squareView);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        SimpleVideo videoPlayer;
        CanSquareView squareView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView)itemView.findViewById(R.id.iv_icon);
            videoPlayer = (SimpleVideo) itemView.findViewById(R.id.videoPlayer);
            squareView = (CanSquareView)itemView.findViewById(R.id.squareView);
            // Each new video holder replaces the adapter's shared builder, so the builder used in
            // setupVideoPlayer is the one from the most recently created holder.
            videoManager = new GSYVideoOptionBuilder();
        }
    }

    /**
     * notifyDataSetChanged rebinds every cell. A null value is accepted and yields an empty list.
     */
    public void setCircleInfo(MiYuanCircleInfo circleInfo) {
        this.circleInfo = circleInfo;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the change only affects cells bound afterwards.
     */
    public void setAspectRatioEnabled(boolean aspectRatioEnabled){
        this.aspectRatioEnabled = aspectRatioEnabled;
    }

    public void setShareInfo(String title, String content, String url, int shareCount) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        this.shareCount = shareCount;
    }

    // 配置video
    private void setupVideoPlayer(String url, int position, VideoViewHolder holder) {
        // 配置播放器
        videoManager.setIsTouchWiget(false)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Playback starts muted unless the player is already fullscreen, so inline
                        // previews play silently.
                        super.onPrepared(url, objects);
                        if (!holder.videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback finishes on its own, every player held by GSYVideoManager
                        // is released.
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen mutes again, and entering fullscreen unmutes, so only
                        // fullscreen playback has sound.
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The fullscreen title is the first callback argument cast to String.
                        holder.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A playback error releases every player, just as completion does.
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                    }

                }).build(holder.videoPlayer);
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }
}
