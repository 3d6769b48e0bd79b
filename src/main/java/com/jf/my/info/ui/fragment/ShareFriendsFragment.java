/*
 * Shows the user's invite posters in a swipeable gallery and lets the user share the invite link,
 * share the current poster as an image, or save it to the album. initData reads the invite code
 * and avatar from the session and asks the presenter to load data. onSuccessful regenerates and
 * caches QR bitmaps keyed by invite code and poster id when the stored version is stale or
 * missing, then setData builds the gallery. onError replays the last cached bean instead. Page
 * changes update mGraphicId and mBigDataPosition, which the link share and click tracking read.
 * Poster sharing first renders the current page to a JPEG whose path, kept in mCurLocalPath, the
 * poster dialog then shares.
 */
package com.jf.my.info.ui.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.velnovia.miyuan.style.dialog.BaseShareDialog;
import com.velnovia.miyuan.style.share.ShareItem;
import com.jf.my.App;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.constants.StoragePaths;
import com.jf.my.user.UserSession;
import com.jf.my.info.presenter.ShareFriendsPresenter;
import com.jf.my.info.contract.ShareFriendsContract;
import com.jf.my.info.ui.SettingWechatActivity;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ProtocolRuleBean;
import com.jf.my.pojo.ShareFriendsBean;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.ShareUtils;
import com.jf.my.utils.QrCodeUtil;
import com.jf.my.utils.ShareHelper;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.cache.BigDataCache;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.permission.PermissionRequester;
import com.jf.my.view.bigData.DataBigCommmonExposure;
import com.jf.my.view.ToolbarHelper;
import com.jf.my.view.viewpagegallery.ViewPagerGallery;
import com.jf.my.view.viewpagegallery.adapter.GalleryAdapter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP view whose presenter reports back through onSuccessful or onError. The layout is
 * fragment_share_friends, bound through the ButterKnife fields below.
 */
public class ShareFriendsFragment extends MvpFragment<ShareFriendsPresenter> implements ShareFriendsContract.View {


    @BindView(R.id.viewpager)
    ViewPagerGallery viewPagerGallery;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mTvRightTitle;

    @BindView(R.id.ll_write)
    LinearLayout mLlWrite;


    /**
     * Created on first use and reused afterwards, so its listener keeps the title and content
     * captured by the first openShareUrlPop call.
     */
    private BaseShareDialog shareUrlDialog;

    private BaseShareDialog sharePosterDialog;

    /**
     * Created once in the constructor and only cleared and refilled in onSuccessful. The gallery
     * adapter and the exposure helper read this same list instance.
     */
    private ArrayList<ImageInfo> mImageInfoList;
    GalleryAdapter mAdapter;
    private String mInvite_code;
    /**
     * Path of the last poster JPEG written by saveImg. It stays empty until a save succeeds, and
     * toShareFriends does nothing while it is empty.
     */
    private String mCurLocalPath;
    /**
     * Filled by the first successful rules request, so later taps open the page without another
     * request.
     */
    private String mRuleUrl;
    private String mShareUrl;
    /**
     * Avatar URL, or the placeholder "applogo" when the user has none or when loading the avatar
     * for a share fails.
     */
    private String mImageUrl;

    /**
     * Query fragment appended to the invite link, so a link plus poster id 12 becomes link +
     * "&graphic_id=12" for both QR codes and link shares.
     */
    private String graphicIdKey = "&graphic_id=";

    DataBigCommmonExposure<ImageInfo> dataBigCommmonExposure;

    @BindView(R.id.room_view)
    View room_view;


    /**
     * Both fallbacks come from the same string resource and are used when the bean has no share
     * title or content.
     */
    String shareText = App.getInstance().getString(R.string.shareapp_text);
    String mShareTitle = App.getInstance().getString(R.string.shareapp_text);

    /**
     * Null until the first successful or cached load. Link sharing returns early while it is null.
     */
    ShareFriendsBean mShareFriendsBean = null;

    public ShareFriendsFragment() {
        mImageInfoList = new ArrayList<ImageInfo>();
        mInvite_code = "";
        mCurLocalPath = "";
    }


    @Override
    protected void initData() {
        // The invite code is part of every storage key below, so cached posters and QR codes are
        // kept apart per user.
        mInvite_code = UserSession.loadUserInfo(getActivity()).getInviteCode();
        mImageUrl = UserSession.loadUserInfo(getActivity()).getHeadImg();
        if (TextUtils.isEmpty(mImageUrl)) {
            mImageUrl = "applogo";
        }
        // The loading indicator is dismissed in setData, in onSuccessful when the poster list is
        // empty, or in onError.
        LoadingHelper.showLoading(getActivity());

        mPresenter.loadShareFriends(this);
    }

    @Override
    protected void initView(View viewInflateResult) {
        ToolbarHelper helper = new ToolbarHelper(this);
        helper.setDefaultBack()
                .setTitle(getString(R.string.share_friends))
                .setRightTitle("奖励规则", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getJiangRule();
                    }
                });
        mTvRightTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colcor_D17900));
        mTvTitle.setTextSize(17);

        initWriteView();

    }

    /**
     * Shows the prompt to fill in the wx number only while the session has none. Its top margin
     * scales with screen height: with a 1920-pixel screen the ratio is about 0.82, 30 × 0.82
     * truncates to 24, so the margin is 24 dp.
     */
    private void initWriteView() {
        if (TextUtils.isEmpty(UserSession.getCurrentUser().getWxNumber())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlWrite.getLayoutParams();
            layoutParams.setMargins(0, SizeUtils.dp2px((int) (30 * getRatio())), 0, 0);
            mLlWrite.setVisibility(View.VISIBLE);
        } else {
            mLlWrite.setVisibility(View.GONE);
        }
    }

    /**
     * Re-checked on resume so the prompt hides after the user returns from SettingWechatActivity
     * with a number saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        initWriteView();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_share_friends;
    }

    @Override
    public BaseView getBaseView() {
        return ShareFriendsFragment.this;
    }


    @Override
    public void onSuccessful(ShareFriendsBean data) {
        // Also reached from onError with a cached bean, so this path must work without a fresh
        // network response.
        mShareFriendsBean = data;
        List<ImageInfo> posterList = data.getPosterList();
        // With no posters the previous gallery and list are kept untouched and only the loading
        // indicator is dismissed.
        if (posterList == null || posterList.size() == 0) {
            LoadingHelper.dismissLoading();
            return;
        }
        mImageInfoList.clear();
        mImageInfoList.addAll(posterList);

        String version = App.getStorage().getString("miyuan_share_poster_version" + mInvite_code);

        // Only the first poster's QR bitmap is checked, as a sign that the whole set was generated
        // for this invite code.
        Bitmap QrCodeBitmap = App.getStorage().getBitmap("miyuan_share_poster1_qrcode" + mInvite_code + mImageInfoList.get(0).getId());

        // Regenerates when no version was stored, the server version differs, or the first QR is
        // missing. Otherwise the cached bitmaps are reused.
        if (TextUtils.isEmpty(version)
                || !version.equals(data.getVersion())
                || QrCodeBitmap == null) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    LogUtil.log("ShareFriendsFragment", "生成二维码");
                    for (ImageInfo info : posterList) {
                        // A null entry gives an empty id, so its QR encodes the link ending in
                        // "&graphic_id=" and is stored under a key without an id.
                        String id = "";
                        if (info != null) {
                            id += info.getId();
                        }
                        // Scales the server QR size by screen height. For a 1170-pixel screen the
                        // ratio is 0.5, so a size of "400" gives 200 pixels. If the scaled value
                        // truncates to 0, 300 is used instead.
                        int width = (int) (getRatio() * PriceUtils.parseOrDefault(data.getQrCodeSize(), 300));
                        Bitmap QrCodeBitmap = QrCodeUtil.createQrCode(data.getLink() + graphicIdKey + id, width == 0 ? 300 : width);
                        if (QrCodeBitmap != null) {
                            //保存bitmap
                            App.getStorage().putBitmap("miyuan_share_poster1_qrcode" + mInvite_code + id, QrCodeBitmap);
                        }
                    }
                    // A single emission after the loop finishes; setData then builds the gallery
                    // once for all posters.
                    emitter.onNext("");
                }
            }).compose(ResponseFunctions.applySchedulers())
                    .subscribe(new CallBackObserver<String>() {
                        @Override
                        public void onNext(String aBoolean) {
                            LogUtil.log("ShareFriendsFragment", "生成二维码-成功");
                            setData(mImageInfoList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.log("ShareFriendsFragment", "生成二维码-失败");
                            setData(mImageInfoList);
                        }

                    });
            // Bean and version are stored at once, before generation ends. The QR-missing check on
            // the next load catches a run that did not finish.
            App.getStorage().putObject("miyuan_share_poster1_v3" + mInvite_code, data);
            App.getStorage().putString("miyuan_share_poster_version" + mInvite_code, data.getVersion());
        } else {
            //加载缓存
            LogUtil.log("ShareFriendsFragment", "加载缓存");
            // Same version and first QR present: the gallery is built straight from the new list
            // without regenerating.
            setData(mImageInfoList);
        }
    }

    @Override
    public void onError() {
        LogUtil.log("ShareFriendsFragment", "接口请求失败");
        // The fallback bean is the one written by the regenerate branch of onSuccessful for this
        // invite code.
        Object obj = App.getStorage().getObject("miyuan_share_poster1_v3" + mInvite_code);
        if (obj != null && obj instanceof ShareFriendsBean) {
            onSuccessful((ShareFriendsBean) obj);
        }
        // Dismissed here as well, since a missing or empty cached bean never reaches setData.
        LoadingHelper.dismissLoading();
    }

    @OnClick({R.id.share_url, R.id.share_poster, R.id.ll_save_img, R.id.tv_write})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_url:
                //分享链接
                if (mShareFriendsBean == null || TextUtils.isEmpty(mShareFriendsBean.getLink())) {
                    return;
                }
                // mGraphicId comes from setScrollState. Before any page has been recorded it is
                // empty, so the link ends in "&graphic_id=".
                mShareUrl = mShareFriendsBean.getLink() + graphicIdKey + mGraphicId;

                openShareUrlPop(TextUtils.isEmpty(mShareFriendsBean.getShareTitle()) ? mShareTitle : mShareFriendsBean.getShareTitle(),
                        TextUtils.isEmpty(mShareFriendsBean.getShareContent()) ? shareText : mShareFriendsBean.getShareContent());

                sendBigDataButtomViewClick("236", "分享链接");
                break;
            case R.id.share_poster:
                //分享海报
                PermissionRequester.requestStoragePermission(getActivity(), new MyAction.Void() {
                    @Override
                    public void onResult() {
                        sharePoster();
                        sendBigDataButtomViewClick("236", "分享海报");
                    }
                });
                break;
            case R.id.ll_save_img:
                //保存图片
                PermissionRequester.requestStoragePermission(getActivity(), new MyAction.Void() {
                    @Override
                    public void onResult() {
                        // isSave is true here, so the file is also registered in the album before
                        // the toast.
                        saveImg(true, new MyAction.One<String>() {
                            @Override
                            public void onResult(String filePath) {
                                ToastUtils.showToast(getActivity(), "保存成功");
                            }
                        });
                        sendBigDataButtomViewClick("236", "保存图片");
                    }
                });
                break;
            case R.id.tv_write:
                SettingWechatActivity.start(getActivity(), 0);
                sendBigDataButtomViewClick("233", "立即填写");
                break;
            default:
                break;
        }
    }


    private void sharePoster() {
        // The JPEG is always written, but it is added to the album only when the bean's poster
        // switch equals "1". The dialog opens after the write so mCurLocalPath points at the
        // current poster.
        saveImg(mShareFriendsBean != null && TextUtils.equals(mShareFriendsBean.getShareFriendPosterSwitch(), "1"), new MyAction.One<String>() {
            @Override
            public void onResult(String filePath) {
                openSharePosterPop();
            }
        });
    }

    /**
     * Renders the ar_poster view of the gallery's primary page to a JPEG at quality 60 and passes
     * its path to callback on the main thread. It is subscribed on the io scheduler. When any view
     * or list check fails nothing is emitted, so neither the callback nor the error toast runs.
     */
    private void saveImg(boolean isSave, final MyAction.One<String> callback) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                if (mAdapter == null || mAdapter.getPrimaryView() == null) {
                    return;
                }
                View inflate = mAdapter.getPrimaryView();
                if (inflate == null) {
                    return;
                }
                RelativeLayout vExpand = (RelativeLayout) inflate.findViewById(R.id.ar_poster);
                if (vExpand == null) {
                    return;
                }
                Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.view2Bitmap(vExpand);

                if (mImageInfoList == null || mImageInfoList.size() == 0 || mImageInfoList.get(viewPagerGallery.getCurrentIndex()) == null) {
                    return;
                }
                // The file name comes from the poster's picture URL plus the invite code, so each
                // poster and user has its own file.
                String poster_name = ImageUtils.buildUniqueFileName(mImageInfoList.get(viewPagerGallery.getCurrentIndex()).getPicture()) + mInvite_code;

                // The path is stored in the field as well as emitted, because the poster dialog's
                // toShareFriends reads it later.
                mCurLocalPath = ImageUtils.saveBitmapAsJpeg(bitmap, StoragePaths.picturePath, poster_name, 60);

                emitter.onNext(mCurLocalPath);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleImageSaved((String) o);
                    }

                    public void handleImageSaved(String imagePath) throws Exception {
                        if (isSave && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // From Android 10 a file path may not be written to MediaStore.
                            ImageUtils.saveToAlbum(getActivity(), new File(imagePath));
                        } else if (isSave) {
                            // Below Android 10 the file is inserted into MediaStore by absolute
                            // path, then a media scan broadcast is sent so galleries pick it up.
                            File file = new File(imagePath);
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            getActivity().sendBroadcast(intent);
                        }
                        // Runs whether or not the image was added to the album.
                        callback.onResult(imagePath);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onImageError((Throwable) o);
                    }

                    public void onImageError(Throwable throwable) throws Exception {
                        ToastUtils.showToast(getActivity(), "生成图片失败");
                    }
                });
    }

    /**
     * Builds a new adapter and re-initialises the gallery on every call; an empty list only
     * dismisses the loading indicator.
     */
    private void setData(final ArrayList<ImageInfo> hotProductBeanList) {

        if (hotProductBeanList == null || viewPagerGallery == null) {
            return;
        }

        if (hotProductBeanList.size() >= 1) {
            mAdapter = new GalleryAdapter(hotProductBeanList, getActivity());
            viewPagerGallery.initViewpager(hotProductBeanList, mAdapter, 0.5f).finishConfig();

            // Every page change is tracked as a click under "234" and then recorded through
            // setScrollState.
            viewPagerGallery.setOnBannerPageChangeListener(new ViewPagerGallery.OnBannerPageChangeListener() {
                @Override
                public void onPageIndexChanged(int pos) {
                    sendBigDataButtomViewClick("234", "");
                    setScrollState(pos);
                }
            });
            // The first page is recorded by hand, since the listener reports only later page
            // changes.
            setScrollState(0);
        }
        LoadingHelper.dismissLoading();
    }

    /**
     * 分享链接
     */
    private void openShareUrlPop(final String title, final String content) {
        // The share types "1" to "5" come from BaseShareDialog.createShareItems. The same codes
        // map to channels in both dialogs.
        if (shareUrlDialog == null) {
            ArrayList<ShareItem> shareItems = BaseShareDialog.createShareItems(getActivity());
            shareUrlDialog = new BaseShareDialog(getActivity(), shareItems, getActivity().getString(R.string.web_share_channel), new BaseShareDialog.BaseShareDialogListener() {
                @Override
                public void onShareItemClick(int position, String type) {
                    switch (type) {
                        case "1":
                            // The avatar is loaded before sharing. The overload with a size shares
                            // with mImageUrl, and the one without switches to the placeholder.
                            ClickUtils.loadImageThen(getActivity(), mImageUrl, new MyAction.OnResult<Integer>() {
                                @Override
                                public void onResult(Integer imageSize) {
                                    shareToWeixinFriend(true, title, mShareUrl, content);
                                }

                                @Override
                                public void onResult() {
                                    shareToWeixinFriend(false, title, mShareUrl, content);
                                }
                            });
                            break;
                        case "2":
                            ClickUtils.loadImageThen(getActivity(), mImageUrl, new MyAction.OnResult<Integer>() {
                                @Override
                                public void onResult(Integer imageSize) {
                                    shareToWeixinCicle(true, title, mShareUrl, content);
                                }

                                @Override
                                public void onResult() {
                                    shareToWeixinCicle(false, title, mShareUrl, content);
                                }
                            });
                            break;
                        case "3":
                            ShareHelper.LinkShareUtil.shareLinkToQq(getActivity(), title, content, mImageUrl, mShareUrl, null);
                            break;
                        case "4":
                            ShareHelper.LinkShareUtil.shareLinkToQzone(getActivity(), title, content, mImageUrl, mShareUrl, null);
                            break;
                        case "5":
                            ShareHelper.LinkShareUtil.shareLinkToWeibo(getActivity(), title, content, mImageUrl, mShareUrl, null);
                            break;
                    }
                }
            });
        }
        // Guards against showing the dialog twice on repeated taps.
        if (!shareUrlDialog.isShowing()) {
            shareUrlDialog.show();
        }


    }

    /**
     * 分享图片
     */
    private void openSharePosterPop() {
        if (sharePosterDialog == null) {
            ArrayList<ShareItem> shareItems = BaseShareDialog.createShareItems(getActivity());
            sharePosterDialog = new BaseShareDialog(getActivity(), shareItems, getActivity().getString(R.string.web_share_channel), new BaseShareDialog.BaseShareDialogListener() {
                @Override
                public void onShareItemClick(int position, String type) {
                    switch (type) {
                        case "1":
                            // Each type shows loading, and toShareFriends dismisses it after
                            // handing the file to the share helper.
                            LoadingHelper.showLoading(getActivity());
                            toShareFriends(1);
                            break;
                        case "2":
                            LoadingHelper.showLoading(getActivity());
                            toShareFriends(2);
                            break;
                        case "3":
                            LoadingHelper.showLoading(getActivity());
                            toShareFriends(3);
                            break;
                        case "4":
                            LoadingHelper.showLoading(getActivity());
                            toShareFriends(4);
                            break;
                        case "5":
                            LoadingHelper.showLoading(getActivity());
                            toShareFriends(5);
                            break;
                    }
                }
            });
        }
        if (!sharePosterDialog.isShowing())
            sharePosterDialog.show();
    }

    /**
     * When the image is missing, mImageUrl is overwritten with "applogo". Later link shares then
     * keep the placeholder instead of the avatar.
     */
    private void shareToWeixinFriend(boolean isHaveImage, final String title, String targetUrl, String content) {
        if (!isHaveImage) {
            mImageUrl = "applogo";
        }
        ShareHelper.LinkShareUtil.shareLinkToWeixinFriend(getActivity(), title, content, mImageUrl, targetUrl, null);
    }

    private void shareToWeixinCicle(boolean isHaveImage, final String title, String targetUrl, String content) {
        if (!isHaveImage) {
            mImageUrl = "applogo";
        }
        ShareHelper.LinkShareUtil.shareLinkToWeixinCircle(getActivity(), title, content, mImageUrl, targetUrl, null);
    }


    /**
     * Type 1 goes to the Weixin friend share, 2 to circle, 3 to QQ, 4 to Qzone and 5 to Weibo. Any
     * other value only dismisses loading.
     */
    private void toShareFriends(int shareType) {
        if (TextUtils.isEmpty(mCurLocalPath)) {
            LoadingHelper.dismissLoading();
            return;
        }
        if (shareType == 1) {
            ShareHelper.ImageShareUtil.shareImageToWeixinFriend(getActivity(), mCurLocalPath, null);
        } else if (shareType == 2) {
            ShareHelper.ImageShareUtil.shareImageToWeixinCircle(getActivity(), mCurLocalPath, null);
        } else if (shareType == 3) {
            ShareHelper.ImageShareUtil.shareImageToQq(getActivity(), mCurLocalPath, null);
        } else if (shareType == 4) {
            ShareHelper.ImageShareUtil.shareImageToQzone(getActivity(), mCurLocalPath, null);
        } else if (shareType == 5) {
            ShareHelper.ImageShareUtil.shareImageToWeibo(getActivity(), mCurLocalPath, null);
        }
        LoadingHelper.dismissLoading();
    }

    /**
     * Fetches the protocol rules with id 5 the first time, then caches the first entry's HTML URL
     * and opens it as a web page.
     */
    private void getJiangRule() {
        if (TextUtils.isEmpty(mRuleUrl)) {
            LoadingHelper.showLoading(getActivity(), "");
            // LoginUtils needs an RxAppCompatActivity, so the host activity must be one for this
            // cast to succeed.
            LoginUtils.getProtocolRules((RxAppCompatActivity) getActivity(), 5)
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoadingHelper.dismissLoading();
                        }
                    })
                    .subscribe(new DataObserver<List<ProtocolRuleBean>>() {

                        @Override
                        protected void onSuccess(List<ProtocolRuleBean> protocolRuleBeans) {
                            showRules(protocolRuleBeans);
                        }

                        protected void showRules(List<ProtocolRuleBean> protocolRuleBeans) {
                            mRuleUrl = protocolRuleBeans.get(0).getHtmlUrl();
                            ShareUtils.openWebUrl(getActivity(), "奖励规则", protocolRuleBeans.get(0).getHtmlUrl());
                        }
                    });
        } else {
            ShareUtils.openWebUrl(getActivity(), "奖励规则", mRuleUrl);
        }
    }


    /**
     * Returns the view's drawing cache, which belongs to the view rather than to the caller.
     */
    public Bitmap viewConversionBitmap(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    private double getRatio() {
        // The ratio is ScreenUtils.getScreenHeight() divided by 2340. For example, 1170 gives 0.5, and 3510 gives 1.5.
        return ScreenUtils.getScreenHeight() / 2340.0;
    }

    //埋点
    private void sendBigViewPagerData() {
        if (viewPagerGallery != null && ViewUtils.isVisibleOnScreen(viewPagerGallery)) {
            if (dataBigCommmonExposure == null) {
                dataBigCommmonExposure = new DataBigCommmonExposure<ImageInfo>(hashCode()) {
                    @Override
                    protected void sendBigData(ImageInfo data, int position) {
                        sendBigDataItem(data, position);
                    }

                    protected void sendBigDataItem(ImageInfo imageInfo, int position) {
                        if (imageInfo instanceof ImageInfo) {
                            LogUtil.log("开始埋点 " + imageInfo.getTitle() + "  ModelId " + getModelId());
                            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                                    .setImageInfo(imageInfo)
                                    .setModel(getModelId())
                                    .setElement_name(imageInfo.getTitle())
                                    .setPosition(position + 1 + "")
                                    .setProduct_id(imageInfo.getId() + "")
                                    .setPageId(getPageId()));
                        }

                    }

                    @Override
                    protected List<ImageInfo> getData() {
                        if (mImageInfoList != null) {
                            return mImageInfoList;
                        }
                        return null;
                    }

                    @Override
                    protected String getModelId() {
                        return "234";
                    }

                    @Override
                    protected String getPageId() {
                        return "501";
                    }
                };
            }
            dataBigCommmonExposure.exposeVisibleItems(viewPagerGallery);
        }
    }

    /**
     * Null until setScrollState records a page; click tracking is skipped while it is null.
     */
    private ImageInfo currentImageInfo;

    /**
     * 1-based index of the recorded page, used as the position in click tracking.
     */
    private int mBigDataPosition = 1;

    /**
     * Records the page at position as current and tracks its exposure once per gallery. If the
     * gallery is not visible nothing is updated, so mGraphicId and the tracked position keep their
     * old values.
     */
    public void setScrollState(int position) {
        try {
            if (!ViewUtils.isVisibleOnScreen(viewPagerGallery)) {
                return;
            }
            if (mImageInfoList == null || mImageInfoList.size() == 0) {
                return;
            }
            currentImageInfo = mImageInfoList.get(position);
            mGraphicId = currentImageInfo.getId() + "";
            mBigDataPosition = position + 1;
            // The per-gallery set of tracked positions is registered under this fragment's and the
            // gallery's hashCodes the first time it is needed.
            if (!BigDataCache.getInstance().hasGraphicList(viewPagerGallery.hashCode())) {
                BigDataCache.getInstance().addGraphic(hashCode(), viewPagerGallery.hashCode(), new SparseArray<Boolean>());
            }
            SparseArray<Boolean> graphicList = BigDataCache.getInstance().getGraphicList(viewPagerGallery.hashCode());
            if (graphicList == null) {
                return;
            }
            // A position is tracked only if unmarked. For example, swiping to index 2 tracks
            // position "3" and marks index 2, so swiping back to it sends nothing.
            if (graphicList.get(position) == null || !graphicList.get(position)) {
                SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                        .setImageInfo(currentImageInfo)
                        .setModel("234")
                        .setElement_name(currentImageInfo.getTitle())
                        .setPosition(position + 1 + "")
                        .setGraphic_id(mGraphicId)
                        .setPageId("501"));
                graphicList.put(position, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id of the recorded poster, appended to the invite link when sharing by link.
     */
    String mGraphicId = "";

    /**
     * Sends a click event for the recorded poster under the given model id. Without a recorded
     * poster nothing is sent, and exceptions are swallowed.
     */
    private void sendBigDataButtomViewClick(String modelId, String elementName) {
        try {
            if (currentImageInfo == null) {
                return;
            }
            SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                    .setModel(modelId)
                    .setImageInfo(currentImageInfo)
                    .setElement_name(elementName)
                    .setPosition(mBigDataPosition + "")
                    .setProducttitle(currentImageInfo.getTitle())
                    .setGraphic_id(currentImageInfo.getId() + "")
                    .setPageId("501"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
