/*
 * Backs the circle feed list. It holds MiYuanCircleInfo rows and shows each one as either a
 * horizontal brand strip or a post card with an image grid, goods banner, labels and action
 * buttons. Button taps become copy, save and share flows. Copy and share pass through login
 * checks, a config lookup and an optional auth step before copyWriterText and showShareTypeDialog.
 * Saving media counts planned downloads in downloadTotal and downloadDone, which the single
 * downloadListener shares. The inner holders read the adapter's shared sizes, listeners and source
 * info. The context must be an Activity and is cast further in several flows.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.jdsjlzx.ItemDecoration.SpaceItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velnovia.miyuan.style.dialog.BaseShareDialog;
import com.velnovia.miyuan.style.share.ShareItem;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.constants.StoragePaths;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.MiyuanCircleItemInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.BeanCopier;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.DownloadHelper;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.action.RxAction;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.utils.permission.PermissionRequester;
import com.jf.my.view.CollectBtn;
import com.jf.my.view.FixRecyclerView;
import com.jf.my.view.SharePopupWindow;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.youth.banner.Banner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发圈
 */
public class MiYuanCircleAdapter extends BaseMYShareAdapter {

    /**
     * View type codes returned by getItemViewType and switched on in createItemHolder.
     */
    public static final int TYPE_POST = 0;
    public static final int TYPE_BRAND = 1;
    public static int sDefaultPageType;
    /**
     * Receives the parent brand row and the index reported by the brand strip when a brand's
     * collect control is tapped, after login.
     */
    private MyAction.Two<MiYuanCircleInfo, Integer> brandClickListener;
    /**
     * Called from a post's collect button with the row and its adapter position, after login and
     * click tracking.
     */
    private MyAction.Two<MiYuanCircleInfo, Integer> collectListener;
    /**
     * Backing data. The list object is never replaced: replace and clear mutate this same list.
     */
    private List<MiYuanCircleInfo> circleList = new ArrayList<>();
    /**
     * Pixel gap between grid cells. It is used both by the SpaceItemDecoration and in the width
     * arithmetic in the constructor.
     */
    private int itemSpacing = 5;
    /**
     * Cell size handed to MiYuanCirleItmeAdapter, derived in the constructor from contentWidth.
     */
    private int gridItemSize = 0;
    private LayoutInflater inflater;
    private int screenWidth = 0;
    private int contentWidth = 0;
    private int fixedCardHeight = 0;
    private int halfContentWidth = 0;
    private int photoWidth = 0;
    /**
     * Gap between the share button's icon and its text, 7dp in pixels.
     */
    private int iconPadding;
    private int lineSpacing;

    /**
     * Scene id handed to each image adapter and to its share info; fixed at construction.
     */
    private final int sceneId;

    /**
     * When true, only the row at position 0 shows its gradient overlay.
     */
    private boolean showGradient;

    /**
     * 5dp, 8dp and four times 5dp in pixels, used as margins in bindPostItem.
     */
    private int smallGap;
    private int mediumGap;
    private int largeGap;

    /**
     * Last dialog created by showShareDialog; each call replaces it.
     */
    BaseShareDialog shareDialog;

    /**
     * Shared by every brand holder; each bindBrands call overwrites it with a new adapter.
     */
    CircleBrandsAdapter brandsAdapter;

    /**
     * Joined into the tracking page id as 400_pageTypeId_pageSubId.
     */
    private int pageTypeId, pageSubId;

    /**
     * Tracking source passed to the image and goods adapters. Image adapters read it only when
     * they are first created, so setSourceInfo should be called before rows are bound.
     */
    private String sourcePage, sourceModule;

    /**
     * Save type of the batch in progress: 12 for images, 6 for videos. finishTask reads it to
     * choose between the share dialog and a toast.
     */
    private int pendingShareType;
    /**
     * Label whose number incrementPendingCount raises. Share taps set it, and it is cleared after
     * one use.
     */
    private TextView pendingCopyView;

    /**
     * Download counters for one saveShareMedia batch; the batch ends when done equals total. They
     * belong to the whole adapter, so a second save resets them even if the first is still
     * running.
     */
    private int downloadTotal;
    private int downloadDone;

    /**
     * Single listener for every DownloadHelper download started here. Its callbacks compare each
     * task's listener against this instance.
     */
    private FileDownloadListener downloadListener;

    /**
     * Handed to each post holder so its goods banner follows this lifecycle.
     */
    private LifecycleOwner lifecycleOwner;


    /**
     * Delegates to bindItem. The holder must come from createItemHolder, since it is cast to
     * LRecyclerViewAdapter.ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LRecyclerViewAdapter.ViewHolder) holder, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Attach and detach go through onHolderAttached and onHolderDetached, which start and stop the
     * goods banner loop.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderAttached((LRecyclerViewAdapter.ViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderDetached((LRecyclerViewAdapter.ViewHolder) holder);
    }

    /**
     * The context must be an Activity: it is cast here to read the display width, and click
     * handlers cast it again.
     */
    public MiYuanCircleAdapter(Context context, int id, int pageType, int pageId, LifecycleOwner lifecycleOwner) {
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Content width is the screen width minus twice circle_padding and minus the list's left
        // and right padding.
        contentWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.circle_padding) * 2 - context.getResources().getDimensionPixelSize(R.dimen.circle_list_padding_left) - context.getResources().getDimensionPixelSize(R.dimen.circle_list_padding_right);
        // Two columns with itemSpacing on each side of the middle gap: for contentWidth 1000,
        // (1000 - 10) / 2 = 495.
        halfContentWidth = (contentWidth -itemSpacing * 2)/2;
        photoWidth = halfContentWidth;
        fixedCardHeight = DisplayUtils.dpToPx(context, 103);
        int maxImageHeight = contentWidth - 4 * itemSpacing;
        // Integer arithmetic: for contentWidth 1000, maxImageHeight is 980 and gridItemSize is
        // 9800 / 46 = 213.
        gridItemSize = 10 * maxImageHeight / 46;
        this.context = context;
        inflater = LayoutInflater.from(context);
        sceneId = id;
        // The download listener is built once here, so its identity stays fixed for the
        // task.getListener() checks.
        initDownloadListener();
        this.iconPadding = DisplayUtils.dpToPx(context, 7);
        this.lineSpacing = DisplayUtils.dpToPx(context, 1);
        smallGap = DisplayUtils.dpToPx(context, 5);
        mediumGap = DisplayUtils.dpToPx(context, 8);
        // largeGap is four times the 5dp gap, so 20dp in pixels.
        largeGap = smallGap * 4;

        this.pageTypeId = pageType;
        this.pageSubId = pageId;
        this.lifecycleOwner = lifecycleOwner;
    }

    private void initDownloadListener() {
        downloadListener = createDownloadListener();
    }

    /**
     * Returns the live backing list, so a caller's edits change what is shown without any change
     * notification.
     */
    public List<MiYuanCircleInfo> getCircleList() {
        return circleList;
    }

    /**
     * Picks the holder kind by view type and binds it to the row at position. Any exception is
     * printed and swallowed, which can leave a holder with only part of its views updated.
     */
    public void bindItem(LRecyclerViewAdapter.ViewHolder holder, int position) {
        try {

            if (getItemViewType(position) == TYPE_BRAND) {
                BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
                brandViewHolder.bindBrands(brandViewHolder, position, circleList.get(position));

            } else {
                PostViewHolder postViewHolder = (PostViewHolder) holder;
                postViewHolder.bindPostItem(postViewHolder, position, circleList.get(position));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return circleList.size();
    }

    /**
     * Brand rows use item_circle_brands_rv and every other type uses the post layout. The post
     * holder also receives the lifecycle owner and this adapter.
     */
    public LRecyclerViewAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BRAND) {
            View view = inflater.inflate(R.layout.item_circle_brands_rv, parent, false);
            return new BrandViewHolder(view);
        } else {
            View itemView = inflater.inflate(R.layout.item_circle_day_hot_adapter, parent, false);
            return new PostViewHolder(itemView, lifecycleOwner, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a brand strip only when isShowCircleBrand is true; every other row is a post.
        if (!circleList.get(position).isShowCircleBrand()) {
            return TYPE_POST;
        } else {
            return TYPE_BRAND;
        }
    }

    /**
     * Copies the given rows into the existing list; null leaves the list empty. No change
     * notification is sent, so the caller must refresh the list afterwards.
     */
    public void replaceCircleList(List<MiYuanCircleInfo> list) {
        circleList.clear();
        if (list != null) {
            circleList.addAll(list);
        }

    }

    /**
     * Removes each row whose id equals data's id and notifies that removal at the running index.
     * If the ReUseListView has an LRecyclerViewAdapter wrapper, the notifications go to the
     * wrapper; otherwise they go to this adapter.
     */
    public void removeCircleItem(ReUseListView reUseListView, MiYuanCircleInfo data, int position) {
        int contPosit = 0;
        if (circleList != null) {
            for (Iterator<MiYuanCircleInfo> iterator = circleList.iterator(); iterator.hasNext(); ) {
                MiYuanCircleInfo circleInfo = iterator.next();
                if (circleInfo.getId() == data.getId()) {
                    iterator.remove();
                    if (reUseListView.getlRecyclerViewAdapter() != null) {
                        reUseListView.getlRecyclerViewAdapter().notifyItemRemoved(contPosit);
                        // The range change makes rows from the removed index onward rebind, so the
                        // positions captured in their click listeners are refreshed.
                        reUseListView.getlRecyclerViewAdapter().notifyItemRangeChanged(contPosit, circleList.size());
                    } else {
                        notifyItemRemoved(contPosit);
                        notifyItemRangeChanged(contPosit, circleList.size());
                    }

                }
                // The index also advances after a removal, so it counts rows as they stood before
                // removal. Example: for ids [4, 7, 9], removing 7 notifies index 1.
                contPosit++;
            }
        }
    }

    /**
     * Inserts before position and notifies. position must lie between 0 and the list size, or add
     * throws IndexOutOfBoundsException.
     */
    public void insertCircleItem(MiYuanCircleInfo data, int position) {
        if (circleList != null) {
            circleList.add(position, data);
        }
        notifyItemInserted(position);
    }

    /**
     * Empties the list without notifying, like replaceCircleList.
     */
    public void clearCircleList(){
        circleList.clear();
    }

    /**
     * Holder for a brand row: a horizontal RecyclerView filled from the row's getCircleBrands.
     */
    public class BrandViewHolder extends LRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.brandRv)
        RecyclerView brandRv;

        public BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns early, leaving the previous strip adapter in place, when the row is null, is not
         * a brand row, or has no brands. Otherwise every bind installs a new CircleBrandsAdapter
         * and a horizontal LinearLayoutManager.
         */
        public void bindBrands(BrandViewHolder holder, int position, MiYuanCircleInfo circleInfo) {
            if (circleInfo == null) {
                return;
            }

            if (!circleInfo.isShowCircleBrand()) {
                return;
            }

            List<MiYuanCircleInfo> brands = circleInfo.getCircleBrands();
            if (brands == null || brands.size() <= 0) {
                return;
            }

            brandsAdapter = new CircleBrandsAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            brandRv.setLayoutManager(manager);
            brandRv.setAdapter(brandsAdapter);
            brandsAdapter.setItems(circleInfo.getCircleBrands());
            brandsAdapter.setOnCollectClickListener(new MyAction.Two<MiYuanCircleInfo, Integer>() {
                @Override
                public void onResult(MiYuanCircleInfo data, Integer p2) {
                    // Collect taps need a logged-in user; a false result from ensureLogin stops
                    // here.
                    if (!LoginUtils.ensureLogin((Activity) context)) {
                        return;
                    }

                    if (brandClickListener != null) {
                        // Forwards the enclosing brand row, not the tapped item's data, together
                        // with the index the strip reported.
                        brandClickListener.onResult(circleInfo, p2);
                    }
                }
            });

        }


    }


    /**
     * Holder for one post card. Its image adapter, goods adapter and item decoration are created
     * on the first bind and reused on later binds.
     */
    public class PostViewHolder extends LRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_save_source)
        TextView tvSaveSource;

        @BindView(R.id.userIcon)
        ImageView userIcon;

        @BindView(R.id.mListView11)
        FixRecyclerView mListView;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_shart)
        TextView tv_shart;

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_role)
        TextView tv_role;

        @BindView(R.id.tv_capy)
        TextView tv_capy;

        @BindView(R.id.tv_comment)
        TextView tv_comment;

        @BindView(R.id.iv_role_bg)
        ImageView iv_role_bg;

        @BindView(R.id.rl_comment)
        RelativeLayout rl_comment;

        @BindView(R.id.collectBtn)
        CollectBtn collectBtn;

        @BindView(R.id.iv_open_share)
        ImageView mIvOpenShare;

        @BindView(R.id.ultra_viewpager)
        Banner mViewPager;

        @BindView(R.id.tv_collect_count)
        TextView mTvCollectCount;

        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.tv_share)
        TextView tvShare;

        @BindView(R.id.cl_list_head)
        ConstraintLayout mClListHead;
        @BindView(R.id.iv_label_pic)
        ImageView ivLabelPic;
        @BindView(R.id.tv_label_name)
        TextView tvLabelName;


        @BindView(R.id.rl_save_source)
        RelativeLayout rlSaveSource;

        @BindView(R.id.rl_copy)
        RelativeLayout rlCopy;

        @BindView(R.id.rl_share)
        RelativeLayout rlShare;

        @BindView(R.id.ll_link_activity)
        LinearLayout ll_link_activity;
        @BindView(R.id.tv_link_activity)
        TextView tv_link_activity;

        /**
         * Guards addItemDecoration so the spacing decoration is added only once per RecyclerView.
         * Each extra add would widen the gaps again on every rebind.
         */
        private boolean connectItemDecoration = false;
        private LifecycleOwner lifecycleOwner;
        private MiYuanCircleAdapter adapter;


        MiYuanCirleItmeAdapter imageAdapter;
        CicleItemGoodsAdapter goodsAdapter;
        @BindView(R.id.gradient_view)
        View gradient_view;

        public PostViewHolder(View itemView, LifecycleOwner lifecycleOwner, MiYuanCircleAdapter adapter) {
            super(itemView);
            this.lifecycleOwner = lifecycleOwner;
            this.adapter = adapter;

            // The regular typeface is applied to the whole row tree before the views are bound.
            if (itemView instanceof ViewGroup) {
                FontUtil.applyFontToGroup((ViewGroup) itemView, FontUtil.getRegularTypeface(App.getInstance()));
            }

            ButterKnife.bind(this, itemView);
        }

        /**
         * Measured width of the share label. It is reset to 0 on each bind and filled in after
         * layout, and the title width limit subtracts it.
         */
        int shareTextWidth = 0;
        int titleOffset = 0;

        /**
         * Fills one post card from info in this order: header and text, title width, collect
         * state, action listeners, image grid sizing, goods banner, share buttons, activity link.
         * The listeners capture info and position, so a row must be rebound whenever its position
         * changes, as removeCircleItem's range notification does.
         */
        public void bindPostItem(PostViewHolder holder, int position, MiYuanCircleInfo info) {

            LoadImgUtils.loadWithPlaceholder(context, userIcon, info.getIcon(), R.drawable.circle_default_head);
            // The open-share icon shows only when the user label is empty.
            mIvOpenShare.setVisibility(TextUtils.isEmpty(info.getUserLabel()) ?  View.VISIBLE : View.GONE);
            tv_time.setText(DateUtils.formatTimeAgo(info.getCreateTime()));
            tv_content.setText(info.getContent());
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press copies the post text. Returning false leaves the event
                    // unconsumed.
                    copyTextWithConfig(info, info.getContent(), false, 0);
                    return false;
                }
            });
            tv_shart.setText("分享");
            if (TextUtils.isEmpty(info.getComment())) {
                rl_comment.setVisibility(View.GONE);
            } else {
                rl_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(info.getComment());
            }

            // Only the first row can show the gradient, and only while showGradient is set.
            if (MiYuanCircleAdapter.this.showGradient && position == 0) {
                holder.gradient_view.setVisibility(View.VISIBLE);
            } else {
                holder.gradient_view.setVisibility(View.GONE);
            }

            shareTextWidth = 0;
            // The label's width is known only after layout, so a one-shot listener removes itself
            // and records the width.
            tv_shart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv_shart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    shareTextWidth = tv_shart.getMeasuredWidth();
                }
            });

            if (!TextUtils.isEmpty(info.getLabelPic())) {
                ivLabelPic.setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage(context, ivLabelPic, info.getLabelPic(), false);
            } else {
                ivLabelPic.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getLabelName())) {
                tvLabelName.setVisibility(View.VISIBLE);
                tvLabelName.setText(info.getLabelName());
            } else {
                tvLabelName.setVisibility(View.GONE);
            }

            // Shows the love count, formatted by StringUtils2.formatCount, after a leading
            // separator.
            holder.mTvCollectCount.setText(String.format(" · %s种草", StringUtils2.formatCount(info.getLoveNumber())));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClListHead.getLayoutParams();
            // The header is hidden when neither label part is shown. Its top margin then becomes
            // smallGap (5dp) instead of largeGap (20dp).
            if (ivLabelPic.getVisibility() == View.GONE && tvLabelName.getVisibility() == View.GONE) {
                mClListHead.setVisibility(View.GONE);
                params.topMargin = smallGap;
            } else {
                params.topMargin = largeGap;
                mClListHead.setVisibility(View.VISIBLE);
            }
            mClListHead.setLayoutParams(params);
            if (!TextUtils.isEmpty(info.getName())) {
                title.setVisibility(View.VISIBLE);
                title.setText(info.getName());
                title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Example: a 1080px screen, a 120px share label and 163dp at 3x density
                        // (489px) give a max width of 1080 - 120 - 489 = 471px.
                        int titleWidth = ScreenUtils.getScreenWidth();
                        if (titleWidth > shareTextWidth) {
                            // Title may take the value from ScreenUtils.getScreenWidth() minus the share label width and
                            // 163dp. The limit only applies when that value is larger than the
                            // share label width.
                            titleWidth = titleWidth - shareTextWidth - DisplayUtils.dpToPx(context, 163);
                            title.setMaxWidth(titleWidth);
                        }
                    }
                });
            } else {
                title.setVisibility(View.GONE);
            }

            // A post counts as collected when isCollection is 1 or a collection id is present.
            if (1 == info.getIsCollection() || !TextUtils.isEmpty(info.getCollectionId())) {
                collectBtn.setCollected(true);
            } else {
                collectBtn.setCollected(false);
            }
            collectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked before tracking, so taps from a logged-out user are neither
                    // tracked nor forwarded.
                    if (!LoginUtils.ensureLogin((Activity) context)) return;
                    try {
                        if (info != null) {
                            // Tracking ids: for pageTypeId 2, pageSubId 7 and position 0, this
                            // sends page 400_2_7 and model 403_1. The position field tells which
                            // button was tapped: 1 collect, 2 share, 4 save, 5 copy, 6 one-click
                            // share.
                            SensorsDataUtil.getInstance().trackClick(SensorsDataUtil.createEventData()
                                    .setPageId("400_" + pageTypeId + "_" + pageSubId)
                                    .setModel("403_" + (position + 1))
                                    .setPosition("1")
                                    .setProducttitle(info.getContent())
                                    .setElement_name("种草"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (collectListener != null) {
                        collectListener.onResult(info, position);

                    }
                }
            });

            tv_capy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the comment text. With no comment, copyTextWithConfig receives an
                    // empty string and does nothing.
                    final String copyStr = TextUtils.isEmpty(info.getComment()) ? "" : info.getComment();
                    copyTextWithConfig(info, copyStr, false, 0);
                }
            });

            tv_shart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 1000ms of the previous one are ignored.
                    if (ClickUtils.isFastClick(1000)) {
                        return;
                    }
                    try {
                        if (info != null) {
                            SensorsDataUtil.getInstance().trackClick(SensorsDataUtil.createEventData()
                                    .setPageId("400_" + pageTypeId + "_" + pageSubId)
                                    .setModel("403_" + (position + 1))
                                    .setPosition("2")
                                    .setProducttitle(info.getContent())
                                    .setElement_name("分享"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike the collect button, this handler tracks the tap before checking
                    // login.
                    if (!LoginUtils.ensureLogin((Activity) context)) return;
                    List<ShopGoodInfo> shareGoods = getShareGoods(info, true);
                    // Remembered so that incrementPendingCount can update this label once sharing
                    // proceeds.
                    pendingCopyView = tv_shart;
                    // When any shared good needs store authorization, the auth check runs first. A
                    // true result shows the authorization dialog instead of sharing.
                    if (containsValidGood(shareGoods)) {
                        TaobaoUtil.checkAuthThen((Activity)context, new MyAction.One<Boolean>() {
                            @Override
                            public void onResult(Boolean isAuth) {
                                if (isAuth) {
                                    TaobaoUtil.showAuthorDialog((BaseActivity) context);
                                } else {
                                    // Goods with item source 5 take the copyAndDispatch path,
                                    // which adds its own auth step. Other posts go straight to
                                    // copyTextWithConfig with share set.
                                    if (containsSourceFive(shareGoods)) {
                                        copyAndDispatch(info, true, position);
                                    } else {
                                        copyTextWithConfig(info, info.getContent(), true, position);
                                    }
                                }
                            }
                        });
                    } else {
                        if (containsSourceFive(shareGoods)) {
                            copyAndDispatch(info, true, position);
                        } else {
                            copyTextWithConfig(info, info.getContent(), true, position);
                        }
                    }
                }
            });

            // The single-image layout is used in these cases: there are no share items and the
            // picture list is null or has one entry; or the share items are one non-long item; or
            // they are two items with the first one long.
            boolean isOneImg;
            if (info.getShareRangItems() == null || info.getShareRangItems().size() == 0) {
                if (info.getPicture() == null || info.getPicture().size() == 1) {
                    isOneImg = true;
                } else {
                    isOneImg = false;
                }
            } else {
                List<MiyuanCircleItemInfo> it = info.getShareRangItems();
                // && binds tighter than ||, so this reads (one item and not long) or (two items
                // and the first long).
                if (it.size() == 1 && !it.get(0).isLongView() || it.size() == 2 && it.get(0).isLongView()) {
                    isOneImg = true;
                } else {
                    isOneImg = false;
                }
            }

            List<MiyuanCircleItemInfo> shareRangList = info.getShareRangItems();
            // Four-image mode counts only non-long items. For items [short, short, long, short,
            // short], the first is short and 5 - 1 = 4, so mIsFourImg is true.
            int longViewCount = countLongViews(shareRangList);
            List<String> pictureList = info.getPicture();
            boolean mIsFourImg;
            if (shareRangList != null && shareRangList.size() > 0) {
                if (!shareRangList.get(0).isLongView() && shareRangList.size() - longViewCount == 4) {
                    mIsFourImg = true;
                } else {
                    mIsFourImg = false;
                }
            } else if (pictureList != null) {
                if (pictureList.size() == 4) {
                    mIsFourImg = true;
                } else {
                    mIsFourImg = false;
                }
            } else {
                mIsFourImg = false;
            }

            RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
            if (mIsFourImg) {
                // Four images sit in a 2 x 2 grid 212dp wide; other layouts fill the parent.
                // Layout params are reset only when the width actually changes, since holders are
                // reused.
                int fourPicWidth = SizeUtils.dp2px(212);
                if (listParams.width != fourPicWidth) {
                    listParams.width = fourPicWidth;
                    mListView.setLayoutParams(listParams);
                }
            } else {
                if (listParams.width != RelativeLayout.LayoutParams.MATCH_PARENT) {
                    listParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    mListView.setLayoutParams(listParams);
                }
            }
            // Six spans let a cell take 6 (a full row), 3 (half) or 2 (a third); setupSpanSize
            // chooses among them.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
            if (!connectItemDecoration) {
                connectItemDecoration = true;
                mListView.addItemDecoration(new SpaceItemDecoration(itemSpacing));
            }
            // Nested scrolling is turned off so the inner grid does not scroll separately from the
            // feed.
            holder.mListView.setNestedScrollingEnabled(false);

            // The first bind builds the image adapter and attaches the grid. Later binds update
            // the existing adapter and replace the span lookup so it reads the new info.
            if (holder.imageAdapter == null) {
                holder.imageAdapter = new MiYuanCirleItmeAdapter(context, info, sceneId, gridItemSize,isOneImg, mIsFourImg, screenWidth, contentWidth, fixedCardHeight, halfContentWidth);
                holder.imageAdapter.setShareInfo(sourcePage, sourceModule, info.getName(), sceneId);
                holder.imageAdapter.setExtraTag(position + "");
                mListView.setLayoutManager(layoutManager);
                setupSpanSize(isOneImg, info, layoutManager);
                mListView.setHasFixedSize(true);
                mListView.setAdapter(imageAdapter);
            } else {
                holder.imageAdapter.setAspectRatioEnabled(isOneImg);
                holder.imageAdapter.setCircleInfo(info);
                RecyclerView.LayoutManager baseLayoutManager = mListView.getLayoutManager();
                GridLayoutManager lManager = (GridLayoutManager) baseLayoutManager;
                setupSpanSize(isOneImg, info, lManager);
            }

            LogUtil.debug("ccccccccccccccccc", "cirleDayHotItmeAdapter.getItemCount()=" + imageAdapter.getItemCount());
            RelativeLayout.LayoutParams mListParms = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
            // With no images the grid takes no margins; otherwise it gets 10dp below and 8dp
            // above.
            mListParms.bottomMargin = imageAdapter.getItemCount() == 0 ? 0 : smallGap * 2;
            mListParms.topMargin = imageAdapter.getItemCount() == 0 ? 0 : mediumGap;
            mListView.setLayoutParams(mListParms);
            if (info.getGoods() != null && info.getGoods().size() > 0) {

                holder.mViewPager.setVisibility(View.VISIBLE);
                if (holder.goodsAdapter == null) {
                    holder.goodsAdapter = new CicleItemGoodsAdapter(context, info, pageTypeId, pageSubId, position, adapter);
                    // The banner auto-loops only when there is more than one good, switching every
                    // 3 seconds, and it observes lifecycleOwner. On later binds only its data and
                    // loop flag change.
                    holder.mViewPager.setAdapter(holder.goodsAdapter)
                            .setIndicator(new CircleNumIndicator(context)).setIndicatorGravity(2)
                            .addBannerLifecycleObserver(lifecycleOwner)
                            .isAutoLoop(info.getGoods().size() > 1)
                            .setLoopTime(3 * 1000)
                            .start();
                } else {
                    holder.goodsAdapter.setCircleInfo(info);
                    holder.mViewPager.isAutoLoop(info.getGoods().size() > 1).setDatas(info.getGoods());
                }
                holder.goodsAdapter.setTrackInfo(sourcePage, sourceModule, info.getName());
                holder.goodsAdapter.setPageTag(String.valueOf(position + 1));
                // Sharing from the banner targets this row's share label and copies the post text.
                goodsAdapter.setShareCallback(new MyAction.One<String>() {
                    @Override
                    public void onResult(String p1) {
                        MiYuanCircleAdapter.this.pendingCopyView = holder.tv_shart;
                        copyWriterText(info.getContent());
                    }
                });

            } else {
                holder.mViewPager.setVisibility(View.GONE);
                // Without goods the banner is hidden, and it is also stopped if it was ever set
                // up.
                if (holder.goodsAdapter != null) {
                    holder.mViewPager.stop();
                }

            }


            updateShareButtons(info, position);

            // Only the first link is shown and opened.
            if(info.getLinks() != null && info.getLinks().size() > 0){
                tv_link_activity.setText( info.getLinks().get(0).getTitle());
                ll_link_activity.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linkLayoutParams = (LinearLayout.LayoutParams) ll_link_activity.getLayoutParams() ;
                // The 7dp bottom margin is added only when there are no share items.
                if ( info.getShareRangItems() != null && info.getShareRangItems().size()>0){
                    linkLayoutParams.setMargins(0,SizeUtils.dp2px(7),0,0);
                }else{
                    linkLayoutParams.setMargins(0,SizeUtils.dp2px(7),0,SizeUtils.dp2px(7));
                }
                ll_link_activity.setLayoutParams(linkLayoutParams);
                ll_link_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the link requires login.
                        if (LoginUtils.checkLogin((Activity) context, true)) {
                            ImageInfo imageInfo = info.getLinks().get(0);
                             ImageJumpUtils.jumpByImageInfo((Activity)context,imageInfo);
                        }
                    }
                });
            }else{
                ll_link_activity.setVisibility(View.GONE);
            }
        }

        /**
         * Installs a span lookup that reads info at lookup time. With share items, a long item
         * spans 6, exactly four non-long items span 3 each, and otherwise each item's own span
         * size is used. With plain pictures, one image spans 6, two or four span 3, and any other
         * count spans 2, so 3 pictures fill one row and 9 fill three rows. Any exception yields 0.
         */
        private void setupSpanSize(boolean isOneImg, MiYuanCircleInfo info, GridLayoutManager layoutManager) {
            List<MiyuanCircleItemInfo> shareRangList = info.getShareRangItems();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 3;
                    try {
                        List<MiyuanCircleItemInfo> shareItems = info.getShareRangItems();
                        if (shareItems != null && shareItems.size() > 0) {
                            spanSize = shareItems.get(position).isLongView() ? 6 : (shareItems.size() - countLongViews(shareItems)) == 4 ? 3 : shareItems.get(position).getSpanSize();

                        } else if (info.getPicture() != null && info.getPicture().size() > 0) {
                            spanSize = isOneImg ? 6 : info.getPicture().size() == 2 || info.getPicture().size() == 4 ? 3 : 2;
                        } else {
                            spanSize = 2;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        spanSize = 0;
                    }
                    return spanSize;

                }
            });
        }

        /**
         * Counts the share items marked long; a null list gives 0.
         */
        private int countLongViews(List<MiyuanCircleItemInfo> shareRangList) {
            int count = 0;
            if (shareRangList != null) {
                for (MiyuanCircleItemInfo miyuanCircleItemInfo : shareRangList) {
                    if (miyuanCircleItemInfo.isLongView()) {
                        count++;
                    }
                }
            }
            return count;
        }


        /**
         * Clears the three horizontal RelativeLayout rules before adding value, so a reused view
         * keeps only one horizontal placement. Views whose params are not RelativeLayout params
         * are left unchanged.
         */
        public void addRelativeRule(TextView textView, int value) {
            final ViewGroup.LayoutParams params = textView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(value);
                // 重新设置
                textView.setLayoutParams(layoutParams);
            }
        }


        /**
         * Shows and wires the save, copy and share buttons. The share mode comes from the two
         * AppConfig.circleShare switches: both on gives 1, moments only gives 2, group only gives
         * 3, and neither hides the button.
         */
        private void updateShareButtons(MiYuanCircleInfo info, int position) {
            // Saving is offered only when plain images exist. hasGoods decides the copy button's
            // text and action.
            boolean hasImage = getCompressedPictures(info).size() > 0;
            boolean hasGoods = getShareGoods(info, true).size() > 0;

            int mode = 0;
            if (TextUtils.equals(AppConfig.circleShare.momentsSwitch, "1") && TextUtils.equals(AppConfig.circleShare.groupSwitch, "1")) {
                tvShare.setText(context.getString(R.string.circle_one_click_share_text));
                mode = 1;
                rlShare.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(AppConfig.circleShare.momentsSwitch, "1")) {
                tvShare.setText("一键发圈");
                mode = 2;
                rlShare.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(AppConfig.circleShare.groupSwitch, "1")) {
                tvShare.setText("一键发群");
                mode = 3;
                rlShare.setVisibility(View.VISIBLE);
            } else {
                rlShare.setVisibility(View.GONE);
            }

            // Effectively final copies, so the click listeners can capture them.
            int shareMode = mode;
            tvSaveSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionListener code 0 reports a save; type 12 then saves the plain images.
                    if (actionListener != null) {
                        actionListener.onResult(info, 0);
                    }
                    saveShareMedia(info, 12);
                    try {
                        if (info != null) {
                            SensorsDataUtil.getInstance().trackClick(SensorsDataUtil.createEventData()
                                    .setPageId("400_" + pageTypeId + "_" + pageSubId)
                                    .setModel("403_" + (position + 1))
                                    .setPosition("4")
                                    .setProducttitle(info.getContent())
                                    .setElement_name("保存素材"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            setCopyButtonText(info, hasGoods, tvCopy);

            boolean shareGoods2 = hasGoods;
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (info != null) {
                            SensorsDataUtil.getInstance().trackClick(SensorsDataUtil.createEventData()
                                    .setProducttitle(info.getContent())
                                    .setPageId("400_" + pageTypeId + "_" + pageSubId)
                                    .setModel("403_" + (position + 1))
                                    .setPosition("5")
                                    .setElement_name("复制口令")
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With goods, the copy is handed to actionListener with code 1; otherwise the
                    // post text is copied here.
                    if (shareGoods2) {
                        if (actionListener != null) {
                            actionListener.onResult(info, 1);
                        }
                    } else {
                        copyTextWithConfig(info, info.getContent(), false, 0);
                    }

                }
            });

            int shareMode2 = shareMode;
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (info != null) {
                            SensorsDataUtil.getInstance().trackClick(SensorsDataUtil.createEventData()
                                    .setProducttitle(info.getContent())
                                    .setPageId("400_" + pageTypeId + "_" + pageSubId)
                                    .setModel("403_" + (position + 1))
                                    .setPosition("6")
                                    .setElement_name("一键发群")
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (actionListener != null) {
                        // Mode 1 asks through a popup: choice 0 sends code 2 and any other choice
                        // sends code 4. Modes 2 and 3 send those codes directly, and mode 0 sends
                        // nothing.
                        if (shareMode2 == 1) {
                            SharePopupWindow sharePopupWindow = new SharePopupWindow(context);
                            // The popup sits under the share text, shifted right by a third of the
                            // spare width and raised 133dp. Example: a 600px button with 107dp at
                            // 3x density (321px) shifts by (600 - 321) / 3 = 93px.
                            sharePopupWindow.showAsDropDown(tvShare, (tvShare.getMeasuredWidth() - DPUtil.dip2px(107f)) / 3, -DPUtil.dip2px(133f));
                            sharePopupWindow.setShareListener(new MyAction.One<Integer>() {
                                @Override
                                public void onResult(Integer p1) {
                                    if (p1 == 0) {
                                        actionListener.onResult(info, 2);
                                    } else {
                                        actionListener.onResult(info, 4);
                                    }
                                }
                            });
                        } else if (shareMode2 == 2) {
                            actionListener.onResult(info, 2);
                        } else if (shareMode2 == 3) {
                            actionListener.onResult(info, 4);
                        }
                    }
                }
            });
            Resources res = context.getResources();
            // Uses the share icon when any share mode is on, otherwise the copy icon. Bounds must
            // be set before setCompoundDrawables, which does not set them itself.
            final Drawable drawable = res.getDrawable((shareMode != 0) ? R.drawable.circle_icon_one_click_share : R.drawable.circle_icon_copy_content_text);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvShare.setCompoundDrawablePadding(iconPadding);
            tvShare.setCompoundDrawables(drawable, null, null, null);
            boolean hasShareableContent = hasImage;
            if (hasShareableContent) {
                rlSaveSource.setVisibility(View.VISIBLE);
            } else {
                rlSaveSource.setVisibility(View.GONE);
            }
            // The copy button is always counted; each visible save or share button adds one.
            int visibleButtonCount = 1;
            if (rlSaveSource.getVisibility() == View.VISIBLE) {
                visibleButtonCount++;
            }
            if (rlShare.getVisibility() == View.VISIBLE) {
                visibleButtonCount++;
            }
            // A lone copy button aligns right; two or three buttons are each centered in their own
            // cell.
            if (visibleButtonCount == 1) {
                addRelativeRule(tvCopy, RelativeLayout.ALIGN_PARENT_RIGHT);

            } else if (visibleButtonCount == 2) {
                if (rlSaveSource.getVisibility() == View.VISIBLE) {
                    addRelativeRule(tvSaveSource, RelativeLayout.CENTER_HORIZONTAL);
                    addRelativeRule(tvCopy, RelativeLayout.CENTER_HORIZONTAL);
                }
                if (rlShare.getVisibility() == View.VISIBLE) {
                    addRelativeRule(tvCopy, RelativeLayout.CENTER_HORIZONTAL);
                    addRelativeRule(tvShare, RelativeLayout.CENTER_HORIZONTAL);
                }

            } else {
                addRelativeRule(tvCopy, RelativeLayout.CENTER_HORIZONTAL);
                addRelativeRule(tvShare, RelativeLayout.CENTER_HORIZONTAL);
                addRelativeRule(tvSaveSource, RelativeLayout.CENTER_HORIZONTAL);
            }

        }
    }


    /**
     * Adds one to the number shown in pendingCopyView. Non-numeric text throws, which is caught,
     * and the text stays as it was. The view is cleared in every case, so each share tap updates
     * it at most once.
     */
    public void incrementPendingCount() {
        if (pendingCopyView != null) {
            try {
                CharSequence originText = pendingCopyView.getText();
                if (!TextUtils.isEmpty(originText)) {
                    int num = Integer.valueOf((String) originText);
                    num++;
                    pendingCopyView.setText(num + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pendingCopyView = null;
        }
    }


    /**
     * Builds a channel dialog whose item keys 1 to 5 map to dispatchShare channels 3, 4, 1, 2 and
     * 5; other keys do nothing. info may be null only with type 6, whose branch does not read it.
     */
    public void showShareDialog(MiYuanCircleInfo info, int type) {
        ArrayList<ShareItem> items = BaseShareDialog.createShareItems(context);

        shareDialog = new BaseShareDialog(context, items, context.getString(R.string.web_share_channel), new BaseShareDialog.BaseShareDialogListener() {
            @Override
            public void onShareItemClick(int i, String s) {
                switch (s) {
                    case "1":
                        dispatchShare(info, type, 3);
                        break;
                    case "2":
                        dispatchShare(info, type, 4);
                        break;
                    case "3":
                        dispatchShare(info, type, 1);
                        break;
                    case "4":
                        dispatchShare(info, type, 2);
                        break;
                    case "5":
                        dispatchShare(info, type, 5);
                        break;
                }

            }
        });
        // A freshly created dialog is not yet showing, so this shows it.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Returns when the post has no goods, share items or pictures. Otherwise the type from
     * getShareType sets the choices, and the chosen index p maps as follows. Type 5: 0 shares
     * goods, 1 shares images, 2 saves videos. Type 2: 0 goods, 1 images. Type 3: 0 saves videos.
     * Type 1: always images. Type 4: 0 images, 1 saves videos.
     */
    protected void showShareTypeDialog(Activity activity, MiYuanCircleInfo info, int position) {

        boolean containsGoods = info.getGoods() != null && info.getGoods().size() != 0;
        boolean containsProducts = info.getShareRangItems() != null && info.getShareRangItems().size() != 0;
        boolean containsImages = info.getPicture() != null && info.getPicture().size() != 0;


        if (!containsGoods && !containsProducts && !containsImages) {
            return;
        }
        int mode = getShareType(info);
        String content = info != null ? info.getContent() : "";
        showChoosePicDialog(mode,
                "400_" + pageTypeId + "_" + pageSubId,
                content,
                position,
                new MyAction.One<Integer>() {
                    @Override
                    public void onResult(Integer p) {
                        if (mode == 5) {
                            if (p == 0) {
                                showShareDialog(info, 3);
                            } else if (p == 1) {
                                showShareDialog(info, 2);
                            } else if (p == 2) {
                                saveShareMedia(info, 6);
                            }
                        } else if (mode == 2) {
                            if (p == 0) {
                                showShareDialog(info, 3);
                            } else if (p == 1) {
                                showShareDialog(info, 2);
                            }
                        } else if (mode == 3) {
                            if (p == 0) {
                                saveShareMedia(info, 6);
                            }
                        } else if (mode == 1) {
                            showShareDialog(info, 2);

                        } else if (mode == 4) {
                            if (p == 0) {
                                showShareDialog(info, 2);
                            } else if (p == 1) {
                                saveShareMedia(info, 6);
                            }
                        }

                    }
                });
    }

    /**
     * 根据是否含商品、视频、素材图片确定分享弹窗的类型
     */
    private int getShareType(MiYuanCircleInfo info) {
        // Goods on the post, or any share item with a source id, count as goods. Items with a
        // video id count as video, and all remaining items count as plain material.
        List<ShopGoodInfo> goodsDisplay = info.getGoods();
        boolean hasgoods = false;
        if (goodsDisplay != null && info.getGoods().size() > 0) {
            hasgoods = true;
        }

        boolean hasVideo = false;
        boolean isSource = false;

        if (info.getShareRangItems() != null) {

            for (MiyuanCircleItemInfo shareRangItemInfo : info.getShareRangItems()) {
                if (!StringUtils2.isEmpty(shareRangItemInfo.getItemVideoid())) {
                    hasVideo = true;
                } else if (!TextUtils.isEmpty(shareRangItemInfo.getItemSourceId())) {
                    hasgoods = true;
                } else {
                    isSource = true;
                }
            }
        }
        // Resulting codes: goods and video give 5; video and material without goods give 4; video
        // only gives 3; material only gives 1. Every other case gives 2, including goods without
        // video and nothing at all. Example: one video plus one plain image gives 4.
        if (hasgoods && hasVideo && isSource) {
            return 5;
        }
        if (hasgoods && hasVideo && !isSource) {
            return 5;
        } else if (!hasgoods && hasVideo && isSource) {
            return 4;
        } else if (!hasgoods && hasVideo && !isSource) {
            return 3;
        } else if (!hasgoods && !hasVideo && isSource) {
            return 1;
        } else if (hasgoods && !hasVideo) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * Saves the post's images (type 12) or videos (type 6) once the storage permission callback
     * runs. It first counts the downloads it will start into downloadTotal, then starts them. Each
     * finished download raises downloadDone, and the last one dismisses the loading dialog and
     * either opens the type 6 share dialog or shows a save toast. Posts without share items do
     * nothing.
     */
    private void saveShareMedia(MiYuanCircleInfo info, int type) {
        if (info == null) return;
        PermissionRequester.requestStoragePermission((Activity) context, new MyAction.Void() {
            @Override
            public void onResult() {
                // The counters are reset for each batch, before any download can report.
                downloadTotal = 0;
                downloadDone = 0;

                pendingShareType = type;
                if (info.getShareRangItems() != null) {

                    // 12：保存素材图片，6：保存视频
                    for (int k = 0; k < info.getShareRangItems().size(); k++) {
                        MiyuanCircleItemInfo shareRangItemInfo = info.getShareRangItems().get(k);
                        if (shareRangItemInfo == null) {
                            continue;
                        }
                        // These counting rules match the URL rules in the loop below; if they
                        // differ, downloadDone can never reach downloadTotal.
                        if (type == 12) {
                            if (StringUtils2.isEmpty(shareRangItemInfo.getItemVideoid()) && StringUtils2.isEmpty(shareRangItemInfo.getItemSourceId()) && !TextUtils.isEmpty(shareRangItemInfo.getPicture())) {
                                downloadTotal++;
                            }
                        } else if (type == 6) {
                            if (!StringUtils2.isEmpty(shareRangItemInfo.getItemVideoid())) {
                                downloadTotal++;
                            }
                        }
                    }
                    if (downloadTotal > 0) {
                        // Loading is shown only when something will download, because only a
                        // finished download dismisses it.
                        LoadingHelper.showLoading(context, context.getString(R.string.downloading_local));
                    }
                    for (int i = 0; i < info.getShareRangItems().size(); i++) {

                        MiyuanCircleItemInfo shareRangItemInfo = info.getShareRangItems().get(i);
                        if (shareRangItemInfo == null) {
                            continue;
                        }
                        String downUrl;
                        if (type == 12) {
                            // Image items that have a video or source id yield no URL and are
                            // skipped.
                            downUrl = StringUtils2.isEmpty(shareRangItemInfo.getItemVideoid()) && StringUtils2.isEmpty(shareRangItemInfo.getItemSourceId()) ? shareRangItemInfo.getPicture() : null;
                        } else if (type == 6) {
                            downUrl = shareRangItemInfo.getItemVideoid();
                        } else {
                            downUrl = null;
                        }

                        if (StringUtils2.isEmpty(downUrl)) {
                            continue;
                        }
                        // The file is the URL's last path segment; MediaStore gets it without its
                        // suffix.
                        String segment = downUrl.substring(downUrl.lastIndexOf("/") + 1);
                        // Example: for a URL ending in a/b/clip.mp4, the segment is clip.mp4 and
                        // the MediaStore name is clip; a segment without a dot is kept whole.
                        int dot = segment.lastIndexOf(".");
                        String fileName = dot >= 0 ? segment.substring(0, dot) : segment;
                        // Videos on Android Q and later go into MediaStore's external video
                        // collection as video/mp4. Images, and videos on older versions, are saved
                        // to StoragePaths.picturePath through the shared download listener.
                        if (type != 12 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageUtils.downloadToMediaStore(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    "video/mp4",
                                    fileName,
                                    "",
                                    downUrl,
                                    context,
                                    new MyAction.OnResult<Integer>() {
                                        @Override
                                        public void onResult(Integer data) {
                                            // This path counts its own completions, since it does
                                            // not use downloadListener.
                                            downloadDone++;
                                            if (downloadDone == downloadTotal) {
                                                if (type == 6) {
                                                    // Type 6 opens the channel dialog with share type 6,
                                                    // which only launches the chosen app, so no info is
                                                    // needed.
                                                    showShareDialog((MiYuanCircleInfo) null, 6);
                                                } else {
                                                    ToastUtils.show(context, context.getString(R.string.save_succeed));
                                                }
                                                LoadingHelper.dismissLoading();
                                            }
                                        }

                                        @Override
                                        public void onResult() {
                                        }
                                    }
                            );

                        } else {
                            DownloadHelper.getInstance().download(downUrl, StoragePaths.picturePath + segment, downloadListener);
                        }

                    }
                }

            }
        });
    }


    /**
     * True when StringUtils2.needsTaobaoAuth accepts any good; null gives false.
     */
    private boolean containsValidGood(List<ShopGoodInfo> goods) {
        if (goods != null) {
            for (ShopGoodInfo good : goods) {
                if (StringUtils2.needsTaobaoAuth(good)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any good's item source equals 5; null gives false.
     */
    private boolean containsSourceFive(List<ShopGoodInfo> goods) {
        if (goods != null) {
            for (ShopGoodInfo good : goods) {
                if ("5".equals(good.getItemSource())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies content and, when share is set, goes on to the share type dialog. Empty content or a
     * failed login check stops it early. The config value under sharerang.pdd.domain is a
     * comma-separated domain list; content containing any of those domains goes through
     * copyAndDispatch instead of a plain copy.
     */
    private void copyTextWithConfig(MiYuanCircleInfo info, String content, boolean share, int position) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!LoginUtils.checkLogin((Activity) context, true)) {
            return;
        }

        SystemConfigCache.getInstance().loadConfig((RxAppCompatActivity) context, "sharerang.pdd.domain", new RxAction.One((RxAppCompatActivity) context) {
            @Override
            protected void onCallBack(Object data) {
                SystemConfigBean bean = (SystemConfigBean) data;
                // Without a configured value the text is simply copied. Sharing continues only if
                // the post has goods, share items or pictures.
                if (bean == null || TextUtils.isEmpty(bean.getSysValue())) {
                    copyWriterText(content);
                    if (share) {
                        if ((info.getGoods() == null || info.getGoods().size() == 0) && (info.getShareRangItems() == null || info.getShareRangItems().size() == 0) && (info.getPicture() == null || info.getPicture().size() == 0)) {
                            return;
                        }
                        showShareTypeDialog((Activity) context, info, position);
                    }
                    return;
                }

                // Example: the value a.com,b.com splits into two entries, and content containing
                // b.com matches.
                String[] domainList = bean.getSysValue().split(",");
                if (domainList != null) {
                    boolean isPddUrl = false;
                    for (String s : domainList) {
                        if (content.contains(s)) {
                            isPddUrl = true;
                            break;
                        }
                    }
                    if (isPddUrl) {
                        // This branch passes share as false, so a matching post is copied but the
                        // share dialog is not opened from here.
                        copyAndDispatch(info, false, 0);
                    } else {
                        copyWriterText(content);
                        if (share) {
                            showShareTypeDialog((Activity) context, info, position);
                        }
                    }
                } else {
                    if (content.contains(bean.getSysValue())) {
                        copyAndDispatch(info, share, position);
                    } else {
                        copyWriterText(content);
                        if (share) {
                            showShareTypeDialog((Activity) context, info, position);
                        }
                    }
                }

            }
        });

    }

    /**
     * Runs GoodsUtil.ensurePddAuth first. A true result copies the post text and, when share is
     * set and the post has something to share, opens the type dialog. Otherwise the filing dialog
     * is shown with the two returned strings, and its callback does the copy and share.
     */
    private void copyAndDispatch(MiYuanCircleInfo info, boolean share, int position) {
        GoodsUtil.ensurePddAuth((RxAppCompatActivity) context, new MyAction.Three<Boolean, String, String>() {
            @Override
            public void onResult(Boolean p1, String p2, String p3) {
                if (p1) {
                    copyWriterText(info.getContent());
                    if (share) {
                        if ((info.getGoods() == null || info.getGoods().size() == 0) && (info.getShareRangItems() == null || info.getShareRangItems().size() == 0) && (info.getPicture() == null || info.getPicture().size() == 0)) {
                            return;
                        }
                        showShareTypeDialog((Activity) context, info, position);
                    }
                } else {
                    GoodsUtil.showPddFilingDialog((Activity)context, p2, p3, new MyAction.One<String>() {
                        @Override
                        public void onResult(String title) {
                            copyWriterText(info.getContent());
                            if (share) {
                                showShareTypeDialog((Activity) context, info, position);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * The text to copy comes back from ApolloConfigRequest.getCopyContent. An empty result copies
     * nothing and shows no toast.
     */
    private void copyWriterText(String circleContent) {
        ApolloConfigRequest.getCopyContent((Activity)context, circleContent, new MyAction.One<String>() {
            @Override
            public void onResult(String p1) {
                if (!TextUtils.isEmpty(p1)) {
                    ClickUtils.copyToClipboard((Activity) context, p1);
                    ToastUtils.show(context, context.getString(R.string.circle_copy_writer));
                }
            }
        });
    }

    /**
     * Each callback first checks that the task's listener is downloadListener and ignores any
     * other task. completed and warn both count as a finished download. error only dismisses the
     * loading dialog, so downloadDone never reaches downloadTotal for that batch.
     */
    private FileDownloadListener createDownloadListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (!(task.getListener() == downloadListener)) {
                    return;
                }

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (!(task.getListener() == downloadListener)) {
                    return;
                }

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtil.info("DownloadManage", "completed");
                if (!(task.getListener() == downloadListener)) {
                    return;
                }
                finishTask(task);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (!(task.getListener() == downloadListener)) {
                    return;
                }

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtil.info("DownloadManage", "error: " + e.toString());
                if (!(task.getListener() == downloadListener)) {
                    return;
                }
                LoadingHelper.dismissLoading();

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtil.info("DownloadManage", "warn: ");
                if (!(task.getListener() == downloadListener)) {
                    return;
                }
                finishTask(task);
            }


            // Counts one finished file and closes the batch once all files have finished. The
            // file's path is then handed to DownloadHelper's scanMediaFile on every call, not only
            // the last.
            private void finishTask(BaseDownloadTask task) {
                downloadDone++;
                if (downloadDone == downloadTotal) {
                    if (pendingShareType == 6) {
                        showShareDialog((MiYuanCircleInfo) null, 6);
                    } else {
                        ToastUtils.show(context, context.getString(R.string.save_succeed));
                    }
                    LoadingHelper.dismissLoading();
                }
                DownloadHelper.getInstance().scanMediaFile(context, task.getPath());
            }
        };
    }

    public boolean isShowGradient() {
        return showGradient;
    }

    /**
     * Takes effect on the next bind of row 0.
     */
    public void setShowGradient(boolean showGradient) {
        this.showGradient = showGradient;
    }

    /**
     * On detach, banners with more than one item are stopped and have looping turned off, so
     * off-screen rows do not keep cycling.
     */
    public void onHolderDetached(@NonNull LRecyclerViewAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof PostViewHolder) {
            PostViewHolder postHolder = (PostViewHolder) holder;
            if (postHolder.mViewPager.getItemCount() > 1) {
                postHolder.mViewPager.stop().isAutoLoop(false);
            }
            LogUtil.debug("onVisibilityChanged", "onViewDetachedFromWindow  position=" + postHolder.getAdapterPosition());
        }
    }

    /**
     * Mirror of onHolderDetached: restarts the loop when the banner has more than one item.
     */
    public void onHolderAttached(@NonNull LRecyclerViewAdapter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof PostViewHolder) {
            PostViewHolder postHolder = (PostViewHolder) holder;
            if (postHolder.mViewPager.getItemCount() > 1) {
                postHolder.mViewPager.isAutoLoop(true).start();
            }
            LogUtil.debug("onVisibilityChanged", "onViewAttachedToWindow  position=" + postHolder.getAdapterPosition());
        }
    }

    /**
     * Affects goods adapters on their next bind but image adapters only when they are created.
     */
    public void setSourceInfo(String page, String module) {
        this.sourcePage = page;
        this.sourceModule = module;
    }


    public void setCollectListener(MyAction.Two<MiYuanCircleInfo, Integer> listener) {
        this.collectListener = listener;
    }

    public void setBrandClickListener(MyAction.Two<MiYuanCircleInfo, Integer> listener) {
        this.brandClickListener = listener;
    }

    /**
     * With goods, the label becomes the token text if StringUtils2.isTklSource accepts the item
     * source of any share item or good, and the link text otherwise. Without goods it is the
     * content text.
     */
    private void setCopyButtonText(MiYuanCircleInfo info, boolean shareGoods, TextView tvCopy) {
        if (shareGoods) {
            List<MiyuanCircleItemInfo> items = info.getShareRangItems();
            boolean containsUrl = false;
            if (items != null) {
                for (int v = 0;
                     v < info.getShareRangItems().size(); v++) {
                    MiyuanCircleItemInfo item = info.getShareRangItems().get(v);
                    if (TextUtils.isEmpty(item.getItemSource())) {
                        continue;
                    }
                    if (StringUtils2.isTklSource(item.getItemSource())) {
                        containsUrl = true;
                        break;
                    }
                }
            }
            if (!containsUrl && info.getGoods() != null) {
                for (int v = 0; v < info.getGoods().size(); v++) {
                    ShopGoodInfo goodInfo = info.getGoods().get(v);
                    if (StringUtils2.isTklSource(goodInfo.getItemSource())) {
                        containsUrl = true;
                        break;
                    }
                }
            }

            if (containsUrl) {
                tvCopy.setText(R.string.circle_copy_tkl_text);
            } else {
                tvCopy.setText(R.string.copy_link);
            }

        } else {
            tvCopy.setText(R.string.circle_copy_content_text);
        }
    }

    public void setActionListener(MyAction.Two<MiYuanCircleInfo, Integer> listener) {
        this.actionListener = listener;
    }

    /**
     * Receives the row and an action code from the card buttons: 0 save material, 1 copy with
     * goods, and 2 or 4 for the two share targets.
     */
    private MyAction.Two<MiYuanCircleInfo, Integer> actionListener;

    /**
     * @param shareType 2、5 分享图片，3 分享商品，6 打开对应客户端
     * @param channel   1 QQ好友  2 QQ空间 3 微信好友 4 微信朋友圈 5 微博
     */
    private void dispatchShare(MiYuanCircleInfo info, int shareType, int channel) {
        // Image types collect URLs in this order. First, non-video, non-expired share item
        // pictures, falling back to non-expired goods pictures if there are none. Otherwise, all
        // post pictures. Otherwise, non-expired goods pictures, with a toast and no share if
        // getCircleGoods returns null.
        switch (shareType) {
            case 2:
            case 5:
                List<String> shareUrls = new ArrayList<>();
                if (info.getShareRangItems() != null && info.getShareRangItems().size() != 0){
                    for(MiyuanCircleItemInfo infos:info.getShareRangItems()){
                        if(StringUtils2.isEmpty(infos.getItemVideoid()) && infos.getIsExpire() ==0){
                            shareUrls.add(infos.getPicture());}}
                     if(shareUrls.size() == 0){
                        List<ShopGoodInfo> shopGoods = GoodsUtil.getCircleGoods(info);
                        for(ShopGoodInfo good:shopGoods){
                            String itemPicture = good.getPicture();
                            if(!TextUtils.isEmpty(itemPicture) && good.getIsExpire() == 0){
                                shareUrls.add(itemPicture);
                            }
                        }
                        }}else if(info.getPicture() != null && info.getPicture().size() != 0){
                    for (String imgUrl : info.getPicture()) {
                        shareUrls.add(imgUrl);}}else{
                    List<ShopGoodInfo> shopGoods = GoodsUtil.getCircleGoods(info);
                    if (shopGoods == null) {
                        ToastUtils.showRes(context, R.string.goodsShertError);
                        return;}
                    for(ShopGoodInfo good:shopGoods){
                        String itemPicture = good.getPicture();
                        if(!TextUtils.isEmpty(itemPicture) && good.getIsExpire() == 0){
                            shareUrls.add(itemPicture);
                        }}}
                shareImg(info, shareUrls, channel);
                break;

            case 3:
                // Goods sharing keeps expired items, since filterExpired is false here.
                List<ShopGoodInfo> shareItems = getShareGoods(info, false);
                if (shareItems == null) {
                    ToastUtils.showRes(context, R.string.goodsShertError);
                    return;
                }
                shareGoods(info, shareItems, channel);
                break;
            case 6:
                shareByChannel(channel);
                break;
        }

    }

    /**
     * 获取可分享的商品（素材中的商品转换为商品数据）
     *
     * @param info
     * @param filterExpired 是否过滤已失效的商品
     * @return
     */
    public List<ShopGoodInfo> getShareGoods(MiYuanCircleInfo info, boolean filterExpired) {
        // Share items with a source id and no video id are copied into ShopGoodInfo objects by
        // BeanCopier; an item whose copy fails is skipped. The post's goods follow them. With
        // filterExpired set, entries with isExpire 1 are left out. The result is never null.
        List<ShopGoodInfo> shareGoods = new ArrayList<>();
        List<MiyuanCircleItemInfo> shareItems = info.getShareRangItems();
        if (shareItems != null) {
            for (int i = 0; i < shareItems.size(); i++) {
                MiyuanCircleItemInfo shareItemBean = shareItems.get(i);
                if (!StringUtils2.isEmpty(shareItemBean.getItemVideoid()) || TextUtils.isEmpty(shareItemBean.getItemSourceId())) {
                    continue;
                }
                if (filterExpired && shareItemBean.getIsExpire() == 1) {
                    continue;
                }
                ShopGoodInfo circleItemGoodInfo = new ShopGoodInfo();
                try {
                    BeanCopier.copyProperties(shareItems.get(i), circleItemGoodInfo);
                    shareGoods.add(circleItemGoodInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        List<ShopGoodInfo> goodInfos = info.getGoods();
        if (goodInfos != null) {
            for (int i = 0; i < goodInfos.size(); i++) {
                ShopGoodInfo good = goodInfos.get(i);
                if (!(filterExpired && good.getIsExpire() == 1)) {
                    shareGoods.add(good);
                }

            }
        }
        return shareGoods;
    }

    /**
     * 获取素材中的图片（既非视频也非商品），优先使用压缩图
     *
     * @param circleInfo
     * @return
     */
    public List<String> getCompressedPictures(MiYuanCircleInfo circleInfo) {
        // Keeps share items that have neither a video nor a source id. It uses the compressed
        // picture when present and the full picture otherwise, and skips items with neither.
        List<MiyuanCircleItemInfo> shareItems = circleInfo.getShareRangItems();
        List<String> posterUrls = new ArrayList<>();
        if (shareItems != null) {
            for (int i = 0; i < shareItems.size(); i++) {
                MiyuanCircleItemInfo cricleItemGoodInfo = shareItems.get(i);
                if (cricleItemGoodInfo == null) {
                    continue;
                }
                if (!StringUtils2.isEmpty(cricleItemGoodInfo.getItemVideoid()) || !StringUtils2.isEmpty(cricleItemGoodInfo.getItemSourceId())) {
                    continue;
                }
                if (!TextUtils.isEmpty(cricleItemGoodInfo.getCompressPic())) {
                    posterUrls.add(cricleItemGoodInfo.getCompressPic());
                } else if (!TextUtils.isEmpty(cricleItemGoodInfo.getPicture())) {
                    posterUrls.add(cricleItemGoodInfo.getPicture());
                }
            }
        }
        return posterUrls;
    }

    /**
     * Collects at most 9 picture URLs from share items without a source id. Items with a video id
     * are included when they have a picture.
     */
    public List<String> getPictureUrls(MiYuanCircleInfo circleInfo) {
        List<MiyuanCircleItemInfo> shareItems = circleInfo.getShareRangItems();
        List<String> posterUrls = new ArrayList<>();
        if (shareItems != null) {
            for (int i = 0; i < shareItems.size(); i++) {
                MiyuanCircleItemInfo cricleItemGoodInfo = shareItems.get(i);
                if (posterUrls.size() == 9) {
                    break;
                }
                if (cricleItemGoodInfo == null) {
                    continue;
                }
                if (!StringUtils2.isEmpty(cricleItemGoodInfo.getItemSourceId())) {
                    continue;
                }
                if (!TextUtils.isEmpty(cricleItemGoodInfo.getPicture())) {
                    posterUrls.add(cricleItemGoodInfo.getPicture());
                }
            }
        }
        return posterUrls;
    }

    /**
     * Channels 1 and 2 open shareToQq, 3 and 4 open shareToWeChat, and 5 opens shareToWeibo; other
     * values do nothing.
     */
    private void shareByChannel(int channel) {
        switch (channel) {
            case 1:
            case 2:
                shareToQq();
                break;
            case 3:
            case 4:
                shareToWeChat();
                break;
            case 5:
                shareToWeibo();
                break;
        }
    }

    /**
     * Requires the client to be installed. The URI's content parameter is the encoding of an empty
     * string, so no text is passed.
     */
    private void shareToWeibo() {
        if (!ClickUtils.isWeiboInstalled(context)) {
            ToastUtils.show(context, "请先安装微博客户端");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri
                .parse("sinaweibo://sendweibo?content=" + URLEncoder.encode(""));
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void shareToQq() {
        if (!ClickUtils.isQqInstalled(context)) {
            ToastUtils.show(context, "请先安装微信客户端");
            return;
        }

        // Starts the hardcoded package's launch intent without any share payload.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                "com.tencent.mobileqq");
        context.startActivity(intent);

    }

    private void shareToWeChat() {
        if (!ClickUtils.isWeChatInstalled(context)) {
            ToastUtils.show(context, "请先安装微信客户端");
            return;
        }
        // Only the component of the package's launch intent is reused; a fresh MAIN/LAUNCHER
        // intent starts it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");  //获取 APP 的启动 Intent
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                             // 在新任务中启动
        launchIntent.setComponent(intent.getComponent());                               // 设置启动组件
        context.startActivity(launchIntent);


    }
}
