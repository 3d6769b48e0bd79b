/*
 * Runs the share screen for one goods item. It shows the item's images as a selectable horizontal
 * list, an editable share text taken from the TKLBean template, an estimated reward and several
 * share buttons. onCreate reads the ShopGoodInfo and TKLBean from the launch intent, builds the
 * views, then builds a poster from a goods image and a QR bitmap and inserts it at the head of the
 * image list. Every share or save path reads the same shopGoodInfo.getAdImgUrl() list, its
 * isChecked flags and checkedImageCount, then downloads, saves or uploads the checked pictures.
 * refreshTkl replaces tklBean when the template is switched or the edit screen returns OK.
 * EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.Module.common.Dialog.RemindJumpOtherAppDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.ShareMoneyAdapter;
import com.jf.my.user.UserSession;
import com.jf.my.goods.shopping.ui.ShareMoneyGetImgActivity;
import com.jf.my.goods.shopping.ui.dialog.ShareFriendsDialog;
import com.jf.my.main.model.SearchModel;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.HotKeywords;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WechatGroup;
import com.jf.my.pojo.YunState;
import com.jf.my.pojo.event.ShareMoenyPosterEvent;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.request.RequestIntelligentPublishBean;
import com.jf.my.pojo.request.RequestIntelligentPublishGroupBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.StatusBarUtil2;
import com.jf.my.utils.ShareUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.permission.PermissionRequester;
import com.jf.my.view.ConsCommissionRuleDialog;
import com.jf.my.view.SharePopupWindow;
import com.jf.my.view.goods.ShareMoneySwitchTemplateView;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TBGoodsShareActivity extends BaseGoodsShareActivity implements View.OnClickListener {
    /**
     * Cached after the first successful rule load in showRuleDialog, so later taps show it again
     * without a new request.
     */
    private ConsCommissionRuleDialog ruleDialog;
    /**
     * Set by a successful refreshTkl; when true, onDestroy forwards the final tklBean to the
     * Flutter side.
     */
    boolean templateChanged;
    /**
     * Bundle key under which shopGoodInfo is passed to EditTemplateActivity.
     */
    public static String goodsDataTextKey = "goodsDataText";
    private RecyclerView horizontalRecycler;
    private ShareMoneyAdapter imageAdapter;
    private EditText copyRecommendText;

    private LinearLayout backButton, weixinCircleLayout, weixinFriendLayout;
    private TextView incomeText;
    private RelativeLayout ruleLayout;

    //点击分享平台的图片个数
    private int checkedImageCount = 1;
    private String shareCopy = "";
    /**
     * QR bitmap stream built once, on the first generatePoster that gets past its guards, and
     * reused by later poster builds; cleared in onDestroy.
     */
    private Observable<Bitmap> posterObservable;
    private ShareFriendsDialog shareFriendsDialog;
    //返回页面时需要重新生成海报的图片位置
    private int pendingPosterPosition = -1;
    private boolean showGuide;
    /**
     * Path of the last generated poster file, set when poster generation succeeds and passed to
     * ShareMoneyGetImgActivity.
     */
    private String posterPath;
    /**
     * Sent with posterPath when the poster picker screen is opened.
     */
    private int posterIndex;
    ShareMoneySwitchTemplateView switchTemplateView;

    /**
     * Defaults to "1" and is overwritten from the goods info in onCreate when the goods info is
     * present.
     */
    private String itemSource = "1";
    TextView yunStateText;
    TextView yunTitleText;
    LinearLayout yunShareLayout;
    /**
     * Button mode from loadYunState, compared with YunState.TYPE_* in onYunShareClick; stays 0
     * until the config arrives.
     */
    int yunButtonStatus;
    /**
     * Account state from loadYunState: 0 and 1 send onYunShareClick to the web page branch.
     * Because the default is 0, a tap before the config loads takes that branch too.
     */
    int webChatStatus;

    /**
     * Current tkl data; replaced by refreshTkl and returned to the caller as the "tkl" result
     * extra.
     */
    private TKLBean tklBean;

    /**
     * Starts the screen only when both the goods info and the TKLBean are non-null; otherwise it
     * does nothing. Request code 1001 lets the caller receive the refreshed tklBean that
     * refreshTkl puts into the result.
     */
    public static void launch(Activity activity, ShopGoodInfo m, TKLBean tklBean) {
        if (tklBean != null && m != null) {
            Intent intent = new Intent(activity, TBGoodsShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("GOODSBEAN", m);
            bundle.putSerializable("TKLDATA", tklBean);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy so ShareMoenyPosterEvent reaches this
        // instance only while it exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_tb_share_money);
        // With no extras, shopGoodInfo and tklBean keep their defaults and initViews stops right
        // after the basic view setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopGoodInfo = (ShopGoodInfo) bundle.getSerializable("GOODSBEAN");
            tklBean = (TKLBean) bundle.getSerializable("TKLDATA");
            showGuide = bundle.getBoolean("miyuan_isShowGuide", false);
            if (shopGoodInfo != null) {
                // The item source from the goods info replaces the "1" default.
                itemSource = shopGoodInfo.getItemSource();
            }
        }

        initViews();
        // Index 0 builds the first poster from the first non-poster image. The storage permission
        // request inside generatePoster runs before any poster work starts.
        generatePoster(0);
    }

    /**
     * True when the text needs more lines than maxLines, meaning the EditText has to scroll its
     * own content.
     */
    private boolean isTextOverflow(EditText editText) {
        return editText.getLineCount() > editText.getMaxLines();
    }

    public void initViews() {
        /**
         * Android 6.0 及以上使用白色状态栏
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil2.setStatusBarColor(this, R.color.white);
        } else {
            // Below Android 6.0 a gray status bar is used instead of white.
            StatusBarUtil2.setStatusBarColor(this, R.color.color_757575);
        }
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        copyRecommendText = (EditText) findViewById(R.id.et_copy_recommend);
        yunStateText = (TextView) findViewById(R.id.tv_yun_state);
        yunTitleText = (TextView) findViewById(R.id.tv_yun_title);
        yunShareLayout = (LinearLayout) findViewById(R.id.ll_yun_share);
        // Lets the share text scroll inside a scrolling parent without the parent taking the drag.
        copyRecommendText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_copy_recommend && isTextOverflow(copyRecommendText)) {
                    // Stops the parent from intercepting the gesture only while the text
                    // overflows. The ACTION_UP branch hands control back when the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false keeps the EditText's own touch handling (cursor, selection,
                // scrolling) active.
                return false;
            }
        });
        findViewById(R.id.tv_capy_tkl).setOnClickListener(this);
        weixinCircleLayout = (LinearLayout) findViewById(R.id.weixinCircle);
        weixinFriendLayout = (LinearLayout) findViewById(R.id.weixinFriend);
        findViewById(R.id.tv_comment_edit).setOnClickListener(this);
        backButton.setOnClickListener(this);
        weixinCircleLayout.setOnClickListener(this);
        weixinFriendLayout.setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        findViewById(R.id.makeGoodsPoster).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.tv_copy_recommend).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        findViewById(R.id.ll_yun_share).setOnClickListener(this);
        horizontalRecycler = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecycler.setLayoutManager(linearLayoutManager);
        // Without goods info the images, template, reward row, template switch and cloud state are
        // all skipped.
        if (shopGoodInfo == null) {
            return;
        }
        if (shopGoodInfo.getAdImgUrl() != null && shopGoodInfo.getAdImgUrl().size() != 0) {
            if (shopGoodInfo.getAdImgUrl().size() != 0) {
                // Pre-checks the first image, which matches the starting checkedImageCount of 1.
                ImageInfo info = shopGoodInfo.getAdImgUrl().get(0);
                info.isChecked = true;
            }
            // The adapter is built over the goods image list. setPosterAsFirstImage later changes
            // that list and passes it back through updateItems.
            imageAdapter = new ShareMoneyAdapter(this, shopGoodInfo.getAdImgUrl(), false);
            horizontalRecycler.setAdapter(imageAdapter);
            imageAdapter.setItemClickListener(new ShareMoneyAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position, boolean isChecked) {
                    // Recounts from zero on every click by scanning the isChecked flags rather
                    // than using the callback's isChecked argument. With images 0 and 2 checked,
                    // the count becomes 2.
                    checkedImageCount = 0;
                    for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
                        ImageInfo item = shopGoodInfo.getAdImgUrl().get(i);
                        if (item != null && item.isChecked) {
                            checkedImageCount++;
                        }
                    }
                }
            });
            imageAdapter.notifyDataSetChanged();
        }
        // Fills the editable share text only when the template is non-empty; launch guarantees a
        // non-null tklBean.
        if (!TextUtils.isEmpty(tklBean.getTemplate())) {
            copyRecommendText.setText(tklBean.getTemplate());
        }
        ruleLayout = (RelativeLayout) findViewById(R.id.rule_ly);
        ruleLayout.setOnClickListener(this);
        incomeText = (TextView) findViewById(R.id.incomeMoney);
        UserInfo userInfo = UserSession.loadUserInfo(this);
        // A partner value of "0" hides the reward row. Otherwise the estimate is the commission
        // share plus the subsidy share, both computed with the user's calculation rate and added
        // by PriceUtils as strings.
        if ("0".equals(userInfo.getPartner())) {
            ruleLayout.setVisibility(View.GONE);
        } else {
            ruleLayout.setVisibility(View.VISIBLE);
            String returnAmount = PriceUtils.add(PriceUtils.calculateCommission(userInfo.getCalculationRate(), shopGoodInfo.getCommission()),
                    PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), shopGoodInfo.getSubsidiesPrice()));
            incomeText.setText("您的奖励预计为: " + returnAmount + "元");
        }

        switchTemplateView = (ShareMoneySwitchTemplateView) findViewById(R.id.view_swicht);
        switchTemplateView.setVisibility(View.VISIBLE);
        // Any template switch refetches the tkl and template. The Integer passed to the callback
        // is not used.
        switchTemplateView.setAction(new MyAction.One<Integer>() {
            @Override
            public void onResult(Integer integer) {
                refreshTkl();
            }
        });

        // Runs last and asynchronously, so the cloud share button appears only after the config
        // arrives.
        loadYunState();
    }

    /**
     * Maps the YunState config onto the cloud share button. The button mode sets visibility and
     * title first, then webChatStatus decides the badge, so a TYPE_CLOSE_GROUP state with
     * webChatStatus 0 ends with the badge visible again showing the not-opened text. A null state
     * hides the whole button.
     */
    private void loadYunState() {
        ApolloConfigRequest.getYunState(this, new MyAction.One<YunState>() {
            @Override
            public void onResult(YunState yunState) {
                if (yunState != null) {
                    yunButtonStatus = yunState.getWebChatButtonStatus();
                    webChatStatus = yunState.getWebChatStatus();
                    if (yunButtonStatus == YunState.TYPE_NORMAL) {
                        yunShareLayout.setVisibility(View.VISIBLE);
                        yunTitleText.setText("云发单分享");
                    } else if (yunButtonStatus == YunState.TYPE_CLOSE_GROUP) {
                        yunShareLayout.setVisibility(View.VISIBLE);
                        yunStateText.setVisibility(View.GONE);
                        yunTitleText.setText("一键发圈");
                    } else if (yunButtonStatus == YunState.TYPE_CLOSE_CIRCLE) {
                        yunShareLayout.setVisibility(View.VISIBLE);
                        yunStateText.setVisibility(View.GONE);
                        yunTitleText.setText("一键发群");
                    } else {
                        yunShareLayout.setVisibility(View.GONE);
                    }

                    // This block runs after the mode block and overrides its badge visibility: 0
                    // shows the not-opened badge, 1 the expired badge, any other value hides it.
                    if (webChatStatus == 0) {
                        yunStateText.setVisibility(View.VISIBLE);
                        yunStateText.setBackgroundResource(R.drawable.bg_yun_share_not_open);
                        yunStateText.setText("未开通");
                    } else if (webChatStatus == 1) {
                        yunStateText.setVisibility(View.VISIBLE);
                        yunStateText.setBackgroundResource(R.drawable.bg_yun_share_past_due);
                        yunStateText.setText("已过期");
                    } else {
                        yunStateText.setVisibility(View.GONE);
                    }
                } else {
                    yunShareLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base behavior.
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        // Dispatches every clickable view by id; most branches also report an analytics event
        // through sendBigData.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_capy_tkl:
                // With no tkl nothing is copied and no event is sent.
                if (TextUtils.isEmpty(tklBean.getTkl())) {
                    return;
                }
                ClickUtils.copyTkl(this,tklBean.getTkl());
                ToastUtils.showToast(this,"淘口令复制成功");
                sendBigData("902", "仅复制口令");
                break;
            case R.id.tv_comment_edit:
                // Opens the template editor with request code 1001; a RESULT_OK return reaches
                // onActivityResult, which calls refreshTkl.
                Intent intent = new Intent(TBGoodsShareActivity.this, EditTemplateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(goodsDataTextKey, this.shopGoodInfo);
                intent.putExtras(bundle);
                intent.putExtra("temp", tklBean.getTemp());
                startActivityForResult(intent, 1001);
                sendBigData("902", "编辑模板");
                break;
            case R.id.tv_copy_recommend:
                ClickUtils.copyText(this, copyRecommendText.getText().toString());
                ToastUtils.showToast(this," 分享文案复制成功");
                sendBigData("902", "复制文案");
                break;
            case R.id.weixinCircle:
                // With several checked images the images themselves are shared (isLocalImages
                // true), which ends in the multi-image dialog in saveAndShare. With one or none,
                // the text is copied first and the normal path runs. 0x04 equals 4, the type that
                // saveAndShare tests.
                if (checkedImageCount > 1) {
                    shareImagesToPlatform(0x04, true);
                } else {
                    ClickUtils.copyText(this, copyRecommendText.getText().toString());
                    ToastUtils.showToast(this, "分享文案已复制");
                    shareToPlatform(0x04);
                }
                sendBigData("903", "朋友圈");
                break;
            case R.id.weixinFriend:
                ClickUtils.copyText(this, copyRecommendText.getText().toString());
                ToastUtils.showToast(this, "分享文案已复制");
                shareToPlatform(0x03);
                sendBigData("903","微信好友");
                break;
            case R.id.ll_save:
                // Saving waits for storage permission; the share text is copied into the clipboard
                // along with the album save.
                PermissionRequester.requestStoragePermission(this, new MyAction.Void() {
                    @Override
                    public void onResult() {
                        ClickUtils.copyText(TBGoodsShareActivity.this, copyRecommendText.getText().toString());
                        saveImagesToAlbum();
                        sendBigData("903","保存手机");
                    }
                });
                break;

            case R.id.makeGoodsPoster:
                // Copies the current tkl into the goods info before the poster picker reads it.
                if (tklBean != null && !TextUtils.isEmpty(tklBean.getTkl())) {
                    shopGoodInfo.tkl = tklBean.getTkl();
                }
                ShareMoneyGetImgActivity.start(this, posterPath, posterIndex, shopGoodInfo);
                sendBigData("901","更换海报");
                break;
            case R.id.ll_more:
                ClickUtils.copyText(this, copyRecommendText.getText().toString());
                // Copies the text, then downloads every checked image and shares the files with
                // platform code 0x06.
                prepareShare(0x06);
                sendBigData("903","更多");
                break;
            case R.id.rule_ly:
                showRuleDialog();
                break;
            case R.id.ll_yun_share:
                onYunShareClick();
                break;
        }
    }

    private void onYunShareClick() {
        // States 0 and 1 load the CLOUD_BILLING_LINK_ADDRESS keyword and open its value as a web
        // page instead of sharing.
        if (webChatStatus == 0 || webChatStatus == 1) {
            SearchModel.getInstance().searchHotKeywords(this, "CLOUD_BILLING_LINK_ADDRESS").subscribe(new DataObserver() {
                @Override
                protected void onSuccess(Object o) {
                    onKeywords((HotKeywords) o);
                }

                protected void onKeywords(HotKeywords keywords) {
                    sendBigData("903","云发单分享");
                    ShareUtils.openWeb(TBGoodsShareActivity.this, getResources().getString(R.string.circle_one_click_share_title), keywords.getSysValue());
                }
            });
        } else {
            // An opened account acts by mode: one-tap publish, group share, or a popup offering
            // both.
            if (yunButtonStatus == YunState.TYPE_CLOSE_GROUP) {
                publishItemShare();
                sendBigData("903", "一键发圈");
            } else if (yunButtonStatus == YunState.TYPE_CLOSE_CIRCLE) {
                shareToWechatGroups();
                sendBigData("903", "一键发群");
            } else {
                sendBigData("903", "云发单分享");
                SharePopupWindow popupWindow = new SharePopupWindow(this, 1);
                LogUtil.debug("test","ll_yun_share.getMeasuredHeight(): " + yunShareLayout.getMeasuredHeight());
                // The negative y offset of the button height plus 136dp places the popup above the
                // button. For example, a 150px button at 3x density gives 150 + 408 = 558, so the
                // popup shifts up 558px.
                popupWindow.showAsDropDown(yunShareLayout, 0, -(yunShareLayout.getMeasuredHeight() + SizeUtils.dp2px(136.0F)));
                popupWindow.setShareListener(new MyAction.One<Integer>() {
                    @Override
                    public void onResult(Integer integer) {
                        // Choice 0 publishes an item post; any other value goes to the group flow.
                        if (integer == 0) {
                            sendBigData("904", "一键发圈");
                            publishItemShare();
                        } else {
                            sendBigData("904", "一键发群");
                            shareToWechatGroups();
                        }
                    }
                });
                // Records that the cloud share popup was shown, under page 900, model 904.
                SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData()
                        .setModel("904")
                        .setPosition(String.valueOf(1))
                        .setPageId("900")
                        .setElement_name("分享渠道-云发单分享"));
            }
        }
    }

    /**
     * Needs at least one checked image and a non-empty image list. It uploads the checked pictures
     * through GoodsUtil.uploadImages, then sends a publish request with the current text, the tkl,
     * isItem 1 and the uploaded URLs joined with commas. The no-argument callback does nothing
     * here.
     */
    private void publishItemShare() {
        if (checkedImageCount == 0) {
            ToastUtils.showToast(this, "请选择你要分享的图片");
            return;
        }
        if (shopGoodInfo.getAdImgUrl() == null || shopGoodInfo.getAdImgUrl().size() == 0) {
            return;
        }
        List<File> files = new ArrayList<>();
        List<String> picture = new ArrayList<>();
        for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
            ImageInfo item = shopGoodInfo.getAdImgUrl().get(i);
            if (item != null && item.isChecked) {
                picture.add(item.getPicture());
            }
        }
        GoodsUtil.uploadImages(this, picture, new MyAction.OnResult<List<String>>() {

            @Override
            public void onResult(List<String> strings) {
                RequestIntelligentPublishBean data = new RequestIntelligentPublishBean();
                data.setTitle(copyRecommendText.getText().toString());
                data.setTkl(tklBean.getTkl());
                data.setIsItem(1);
                data.setChain(false);
                data.setItemSource(shopGoodInfo.getItemSource());
                data.setImages(TextUtils.join(",", strings));
                ApolloConfigRequest.intelligentPublish(TBGoodsShareActivity.this, data);
            }

            @Override
            public void onResult() {

            }
        });
    }

    /**
     * Fetches the user's groups. One group is published to directly, several open a picker whose
     * selection is then published, and an empty list does nothing.
     */
    private void shareToWechatGroups() {
        if (checkedImageCount == 0) {
            ToastUtils.showToast(this, "请选择你要分享的图片");
            return;
        }
        ApolloConfigRequest.getWechatGroups(this, new MyAction.One<List<WechatGroup>>() {
            @Override
            public void onResult(List<WechatGroup> list) {
                if (list.size() == 1) {
                    publishToGroups(list);
                } else if (list.size() > 1) {
                    GoodsUtil.showWechatGroupDialog(TBGoodsShareActivity.this, list, new MyAction.One<List<WechatGroup>>() {
                        @Override
                        public void onResult(List<WechatGroup> list) {
                            publishToGroups(list);
                        }
                    }, "900");
                }
            }
        });
    }

    /**
     * Skips the checked-image check, which both callers already perform. It uploads the checked
     * pictures, then sends one goods item (tkl, item source, 0) together with the chosen groups
     * and the comma-joined uploaded URLs.
     */
    private void publishToGroups(final List<WechatGroup> list) {
        List<File> files = new ArrayList<>();
        List<String> picture = new ArrayList<>();
        if (shopGoodInfo.getAdImgUrl() == null || shopGoodInfo.getAdImgUrl().size() == 0) {
            return;
        }
        for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
            ImageInfo item = shopGoodInfo.getAdImgUrl().get(i);
            if (item != null && item.isChecked) {
                picture.add(item.getPicture());
            }
        }
        GoodsUtil.uploadImages(this, picture, new MyAction.OnResult<List<String>>() {

            @Override
            public void onResult(List<String> strings) {
                RequestIntelligentPublishGroupBean data = new RequestIntelligentPublishGroupBean();
                data.setTitle(copyRecommendText.getText().toString());
                data.setChain(false);
                RequestIntelligentPublishGroupBean.GoodsInfoItem goodsInfoItem = new RequestIntelligentPublishGroupBean.GoodsInfoItem(tklBean.getTkl(), shopGoodInfo.getItemSource(), 0);
                List<RequestIntelligentPublishGroupBean.GoodsInfoItem> items = new ArrayList<>();
                items.add(goodsInfoItem);
                data.setItems(items);
                data.setGroups(list);
                data.setImages(TextUtils.join(",", strings));
                ApolloConfigRequest.intelligentPublishGroup(TBGoodsShareActivity.this, data);
            }

            @Override
            public void onResult() {

            }
        });
    }

    /**
     * 弹出分享弹窗，关闭后提示跳转微信
     */
    private void showFriendsDialog(String mBignum) {
        // mBignum is the count text shown in the dialog, for example "(3/3)". Closing it opens a
        // reminder dialog whose confirm action opens the WeChat client, or shows a toast if the
        // client is not installed.
        new ShareFriendsDialog(TBGoodsShareActivity.this, new ShareFriendsDialog.OnCloseListener() {
            @Override
            public void onClose() {
                RemindJumpOtherAppDialog.show(TBGoodsShareActivity.this, RemindJumpOtherAppDialog.WECHAT_APP, new MyAction.Void() {
                    @Override
                    public void onResult() {
                        if (!ClickUtils.isWeChatInstalled(TBGoodsShareActivity.this)) {
                            ToastUtils.showToast(TBGoodsShareActivity.this, "请先安装微信客户端");
                            return;
                        }
                        ShareUtils.openWechat(TBGoodsShareActivity.this);
                    }
                });
            }
        }, mBignum).show();
    }

    /**
     * 显示规则dialog
     */
    private void showRuleDialog() {
        // The first call shows a loader, and doFinally hides it on both success and error. The
        // dialog is created and cached only when the WEB_SHARE_RULE value is non-empty, so an
        // empty value makes the next tap request again.
        if (ruleDialog == null) {
            LoadingHelper.showLoading(this);
            SearchModel.getInstance().searchHotKeywords(this, "WEB_SHARE_RULE")
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoadingHelper.dismissLoading();
                        }
                    }).subscribe(new DataObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            HotKeywords keywords = (HotKeywords) o;
                            onKeywords(keywords);
                        }

                        public void onKeywords(HotKeywords keywords) {
                            String sysValue = keywords.getSysValue();
                            if (!TextUtils.isEmpty(sysValue)) {
                                ruleDialog = new ConsCommissionRuleDialog(TBGoodsShareActivity.this, R.style.dialog,
                                        "规则说明", sysValue, null);
                                ruleDialog.show();
                            }
                        }
                    });
        } else {
            ruleDialog.show();
        }
    }


    /**
     * Non-local mode: http pictures are downloaded and local paths are shared as they are, without
     * an album save.
     */
    public void shareToPlatform(int platformType) {//0x03 微信好友   0x04 微信朋友圈
        shareImagesToPlatform(platformType, false);
    }

    /**
     * Ignores taps within 500ms of the previous one. The checked picture list is collected before
     * the permission prompt, so it reflects the selection at tap time, and the share text is
     * copied to the clipboard first.
     */
    public void shareImagesToPlatform(final int paltformType, final boolean isLocalImages) {
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        if (shopGoodInfo == null || shopGoodInfo.getAdImgUrl().size() <= 0) {
            return;
        }
        if (checkedImageCount == 0) {
            ToastUtils.showToast(this, "请选择你要分享的图片");
            return;
        }
        final List<String> pictures = new ArrayList<>();
        ClickUtils.copyText(TBGoodsShareActivity.this, copyRecommendText.getText().toString());
        for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
            ImageInfo item = shopGoodInfo.getAdImgUrl().get(i);
            if (item != null && item.isChecked) {
                pictures.add(item.getPicture());
            }
        }
        PermissionRequester.requestStoragePermission(this, new MyAction.Void() {
            @Override
            public void onResult() {
                shareImages(pictures, paltformType, isLocalImages);
            }
        });
    }

    /**
     * Storage permission must be granted before any image is downloaded.
     */
    public void prepareShare(final int platformType) {
        PermissionRequester.requestStoragePermission(this, new MyAction.Void() {
            @Override
            public void onResult() {
                downloadAndShare(platformType);
            }
        });
    }

    /**
     * Starts one download per checked image. Results go into a synchronized list and an atomic
     * counter because completion is detected from the callbacks and then posted to the UI thread.
     */
    private void downloadAndShare(final int paltform) {
        if (shopGoodInfo != null && shopGoodInfo.getAdImgUrl().size() > 0) {
            try {
                final List<File> files = Collections.synchronizedList(new ArrayList<File>());
                final AtomicInteger finishedCount = new AtomicInteger();
                if (checkedImageCount == 0) {
                    ToastUtils.showToast(this, "请选择你要分享的图片");
                    return;
                }
                LoadingHelper.showLoading(this, "");
                for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
                    ImageInfo item = shopGoodInfo.getAdImgUrl().get(i);

                    if (item != null && item.isChecked) {
                        String pictureName = ImageUtils.getImageName(item.getPicture());
                        GoodsUtil.downloadImage(TBGoodsShareActivity.this, item.getPicture(), pictureName, new MyAction.OnResultTwo<File, Integer>() {
                            @Override
                            public void onResult(File file, Integer integer) {
                                if (file != null) {
                                    files.add(file);
                                }
                                // The share starts when the finished count reaches
                                // checkedImageCount. A failed download still counts, so with 3
                                // checked and 1 failure, the third callback shares the 2 files
                                // that arrived.
                                if (checkedImageCount == finishedCount.incrementAndGet()) {
                                    TBGoodsShareActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingHelper.dismissLoading();
                                            GoodsUtil.shareFiles(TBGoodsShareActivity.this, files, paltform);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult() {
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Only an exception thrown while starting the downloads reaches here; callback
                // failures show up as missing files.
                e.printStackTrace();
                ToastUtils.showToast(this, "分享失败");
            }
        }
    }

    public void refreshTkl() {
        // Requests a new tkl and template for the current goods and shows them in the share text.
        LoadingHelper.showLoading(this, "请求中...");
        //刷新 淘口令
        //刷新界面上的 淘口令和 评论文案
        GoodsUtil.requestTkl(this, shopGoodInfo).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // Runs when the request ends either way. It sets RESULT_OK with whatever tklBean
                // the field holds, which is the new bean after a success and the old one after a
                // failure.
                LoadingHelper.dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("tkl", tklBean);
                TBGoodsShareActivity.this.setResult(RESULT_OK, intent);
            }
        }).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                TKLBean tklbean = (TKLBean) data;
                onTklBean(tklbean);
            }

            protected void onTklBean(TKLBean tklBean) {
                String template = tklBean.getTemplate();
                copyRecommendText.setText(tklBean.getTemplate());
                // Replaces the field so later copies, shares and the onDestroy event use the new
                // tkl.
                TBGoodsShareActivity.this.tklBean = tklBean;
                templateChanged = true;
            }
        });

    }

    /**
     * 生成海报
     */
    public void generatePoster(final int index) {
        PermissionRequester.requestStoragePermission(this, new MyAction.Void() {
            @Override
            public void onResult() {
                int position = index;
                if (shopGoodInfo == null || shopGoodInfo.getAdImgUrl().size() <= 0) {
                    return;
                }
                if (TextUtils.isEmpty(tklBean.getTkl())) {
                    ToastUtils.showToast(TBGoodsShareActivity.this, "淘口令不能为空");
                    return;
                }
                if (shopGoodInfo.getAdImgUrl().get(0).isPoster) {
                    position += 1;
                }
                if (position > shopGoodInfo.getAdImgUrl().size() - 1) {
                    position = shopGoodInfo.getAdImgUrl().size() - 1;
                }
                String posterUrl = shopGoodInfo.getAdImgUrl().get(position).getPicture();
                Observable<Bitmap> goods = LoadImgUtils.loadBitmap(TBGoodsShareActivity.this, posterUrl);
                // The tkl is copied into the goods info just before the QR stream is first built;
                // later calls reuse that stream.
                if (posterObservable == null) {
                    if (tklBean != null) {
                        shopGoodInfo.tkl = tklBean.getTkl();
                    }
                    posterObservable = GoodsUtil.createQrCode(TBGoodsShareActivity.this, shopGoodInfo);
                }
                // zip waits for both the goods bitmap and the QR bitmap, then
                // GoodsUtil.createPoster turns them into a poster file path.
                Observable.zip(goods, posterObservable, new BiFunction<Bitmap, Bitmap, String>() {
                    @Override
                    public String apply(Bitmap goodsBitmap, Bitmap qrBitmap) throws Exception {
                        LogUtil.endTrace();
                        if (goodsBitmap == null) {
                            ToastUtils.showToast(TBGoodsShareActivity.this, "生成失败");
                            return null;
                        }
                        return GoodsUtil.createPoster(TBGoodsShareActivity.this, shopGoodInfo, goodsBitmap, qrBitmap);
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(TBGoodsShareActivity.this.bindToLifecycle())
                        .subscribeWith(new CallBackObserver() {
                            @Override
                            public void onNext(Object o) {
                                String path = (String) o;
                                onPosterPath(path);
                            }

                            public void onPosterPath(String path) {
                                posterPath = path;
                                LogUtil.endTrace();
                                // Passes the original index, not the shifted position.
                                // setPosterAsFirstImage first removes the old poster, so both
                                // point at the same image.
                                setPosterAsFirstImage(path, index);
                            }
                        });

            }
        });
    }


    /**
     * The loader is shown only for non-local shares; saveAndShare hides it when its stream ends.
     */
    protected void shareImages(List<String> picture, int paltform, boolean isLocalImages) {
        if (!isLocalImages) {
            LoadingHelper.showLoading(this, "");
        }
        saveAndShare(picture, paltform, isLocalImages);
    }

    /**
     * Ignores taps within 500ms and requires a checked image. It then processes the checked
     * pictures on an IO thread: http ones are fetched and saved with GoodsUtil.saveBitmap, local
     * paths go to ImageUtils.saveToAlbum.
     */
    private void saveImagesToAlbum() {
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        if (shopGoodInfo != null && shopGoodInfo.getAdImgUrl().size() > 0) {
            if (checkedImageCount == 0) {
                ToastUtils.showToast(this, "请选择你要分享的图片");
                return;
            }
            final List<String> pictures = new ArrayList<>();
            for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
                ImageInfo item = shopGoodInfo.getAdImgUrl().get(i);
                if (item != null && item.isChecked) {
                    pictures.add(item.getPicture());
                }
            }
            LoadingHelper.showLoading(this);
            Observable.just(pictures)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new Function<List<String>, Map<String, File>>() {
                        @Override
                        public Map<String, File> apply(List<String> strings) throws Exception {
                            final Map<String, File> fileMap = new HashMap<>();
                            for (int i = 0; i < pictures.size(); i++) {
                                String picture = pictures.get(i);
                                String pictureName;
                                File destFile = null;
                                Bitmap bitmap = null;
                                try {
                                    if (!TextUtils.isEmpty(picture)) {
                                        if (picture.contains("http")) {
                                            bitmap = LoadImgUtils.getBitmap(TBGoodsShareActivity.this, picture);
                                            pictureName = ImageUtils.getImageName(picture);
                                            LogUtil.debug("test", "pictureName: " + pictureName);
                                            destFile = GoodsUtil.saveBitmap(TBGoodsShareActivity.this, bitmap, pictureName);
                                        } else {
                                            destFile = new File(picture);
                                            ImageUtils.saveToAlbum(TBGoodsShareActivity.this, destFile);
                                            LogUtil.debug("test", "isDownload ");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Rethrowing fails the whole batch, so one bad picture leads
                                    // to the failure toast instead of the success toast.
                                    throw e;
                                }
                                if (bitmap != null) {
                                    if (destFile != null) {
                                        fileMap.put(picture, destFile);
                                    }
                                }
                            }
                            return fileMap;
                        }
                    }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoadingHelper.dismissLoading();
                        }
                    })
                    .subscribe(new CallBackObserver() {
                        @Override
                        public void onNext(Object o) {
                            Map<String, File> o1 = (Map<String, File>) o;
                            onFiles(o1);
                        }

                        public void onFiles(Map<String, File> file) {
                            LogUtil.debug("test", "file");
                            // The success toast is shown once after the batch, whatever the map
                            // contains.
                            ToastUtils.showToast(TBGoodsShareActivity.this, "保存成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.showToast(TBGoodsShareActivity.this, "保存失败");
                        }
                    });
        }
    }

    /**
     * Resolves each picture to a file on an IO thread. http URLs are downloaded and saved; local
     * paths are used as they are, and also saved to the album when isDownload is true. An
     * exception for one picture is only printed, so that picture is skipped and the rest continue.
     */
    private void saveAndShare(final List<String> picture, final int type, final boolean isDownload) {
        LogUtil.debug("test", "picture: " + picture);
        Observable.just(picture)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, Map<String, File>>() {
                    @Override
                    public Map<String, File> apply(List<String> strings) throws Exception {
                        final Map<String, File> fileMap = new HashMap<>();
                        for (int i = 0; i < picture.size(); i++) {
                            final String currentPicture = picture.get(i);
                            String pictureName;
                            File destFile = null;
                            Bitmap bitmap = null;
                            try {
                                if (!TextUtils.isEmpty(currentPicture)) {
                                    if (currentPicture.contains("http")) {
                                        bitmap = LoadImgUtils.getBitmap(TBGoodsShareActivity.this, currentPicture);
                                        pictureName = ImageUtils.getImageName(currentPicture);
                                        LogUtil.debug("test", "pictureName: " + pictureName);
                                        destFile = GoodsUtil.saveBitmap(TBGoodsShareActivity.this, bitmap, pictureName);
                                    } else {
                                        if (isDownload) {
                                            destFile = new File(currentPicture);
                                            ImageUtils.saveToAlbum(TBGoodsShareActivity.this, destFile);
                                            LogUtil.debug("test", "isDownload ");
                                        } else {
                                            destFile = new File(currentPicture);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            if (destFile != null) {
                                fileMap.put(currentPicture, destFile);
                            }
                        }
                        return fileMap;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new CallBackObserver() {
                           @Override
                           public void onNext(Object o) {
                               Map<String, File> o1 = (Map<String, File>) o;
                               onFiles(o1);
                           }

                           // Rebuilds the file list in the original picture order, because the
                           // HashMap loses it. For [a, b] with both resolved, the result is [fa,
                           // fb]; a repeated URL yields the same file twice.
                           public void onFiles(Map<String, File> file) {
                               final List<File> files = new ArrayList<>();
                               for (int i = 0; i < picture.size(); i++) {
                                   final String currentPicture = picture.get(i);
                                   if (!TextUtils.isEmpty(currentPicture)) {
                                       File f = file.get(currentPicture);
                                       if (f != null) {
                                           files.add(f);
                                       }
                                   }
                               }
                               // When nothing resolved, nothing is shared.
                               if (files.size() == 0) {
                                   return;
                               }
                               // Type 4 with several files opens the friends dialog with a
                               // files/checked count, for example "(2/3)" when one of three
                               // failed. Otherwise the files go to GoodsUtil.shareFilesToWechat.
                               if (type == 4 && files.size() > 1) {
                                   String mBignum = "(" + files.size() + "/" + checkedImageCount + ")";
                                   showFriendsDialog(mBignum);
                               } else {
                                   GoodsUtil.shareFilesToWechat(TBGoodsShareActivity.this, files, type);
                                   LoadingHelper.dismissLoading();
                               }
                           }

                           @Override
                           public void onError(Throwable e) {
                               e.printStackTrace();
                           }
                       }
                );
    }

    /**
     * 设置海报为 图片 第一张
     */
    public void setPosterAsFirstImage(String posterPath, int posterIndex) {
        // Returns without changes when the list is empty (no adapter was created) or no poster
        // path exists.
        if (shopGoodInfo.getAdImgUrl() == null || shopGoodInfo.getAdImgUrl().size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(posterPath)) {
            return;
        }
        // Finds the last item flagged as poster; it is removed so the list never holds two
        // posters.
        int posterItemPosition = -1;
        for (int i = 0; i < shopGoodInfo.getAdImgUrl().size(); i++) {
            ImageInfo imageInfo = shopGoodInfo.getAdImgUrl().get(i);
            if (imageInfo.isPoster) {
                posterItemPosition = i;
            }
        }
        if (posterItemPosition != -1) {
            //移除原有的
            shopGoodInfo.getAdImgUrl().remove(posterItemPosition);
        }

        ImageInfo posterImageInfo = new ImageInfo();
        posterImageInfo.setPicture(posterPath);
        posterImageInfo.isPoster = true;
        posterImageInfo.isChecked = true;

        // Reads posterIndex from the list after the old poster is removed. For [p, a, b, c] and
        // index 1: removing p gives [a, b, c], the old item is b, and the result is [new poster,
        // b, a, c].
        ImageInfo oldImageInfo = shopGoodInfo.getAdImgUrl().get(posterIndex);
        if (oldImageInfo != null) {
            shopGoodInfo.getAdImgUrl().remove(posterIndex);
            // The source image is unchecked and the checked poster takes its place. On the first
            // build from a single checked image, checkedImageCount stays correct at 1.
            oldImageInfo.isChecked = false;
            shopGoodInfo.getAdImgUrl().add(0, posterImageInfo);
            shopGoodInfo.getAdImgUrl().add(1, oldImageInfo);

            imageAdapter.updateItems(shopGoodInfo.getAdImgUrl());
            // Scrolls back to the start so the new poster is visible.
            horizontalRecycler.scrollToPosition(0);
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the image position for the next poster build; the regeneration itself waits until
     * onRestart.
     */
    @Subscribe
    public void onEventMainThread(ShareMoenyPosterEvent event) {
        //此处保存下当前要生成海报是为了 拿第几个图
        pendingPosterPosition = event.getBitmapPosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the poster on return from the poster screen, then resets the position so a
        // later restart without a new event does nothing.
        if (pendingPosterPosition != -1) {
            //跳转回来后 需要重新生成海报
            generatePoster(pendingPosterPosition);
            pendingPosterPosition = -1;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops EventBus delivery and drops the cached QR stream before the activity goes away.
        EventBus.getDefault().unregister(this);
        posterObservable = null;
        // Only a tkl that changed during this screen's life is forwarded to the Flutter side.
        if (templateChanged) {
            sendTklEvent(tklBean);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 comes from the template editor; an OK result means the template changed and
        // the tkl must be fetched again.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            refreshTkl();
        }
    }

    /**
     * Sends the tklBean as JSON together with the goods itemSourceId on the Flutter channel as
     * EVENT_TKL_LINK. A null bean sends nothing, and a failing send is only printed.
     */
    private void sendTklEvent(TKLBean tklBean) {
        if (tklBean != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("tklBean", JsonUtil.toJson(tklBean));
            data.put("itemSourceId", shopGoodInfo.getItemSourceId());
            try {
                FlutterBoost.instance().channel().sendEvent("EVENT_TKL_LINK", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
