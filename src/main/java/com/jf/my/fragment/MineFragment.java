/*
 * Fills the logged-in user's page from the cached session user and from two server requests.
 * onViewCreated shows UserSession's user at once, and loadData runs on every onVisible, on pull to
 * refresh and on the login or refresh events. It fetches the page data (user, income and withdraw
 * flag) and the page layout (activity banners, tool icons, floating ad and icon modules) side by
 * side. showUserData and showPage render each result independently, and the balance and
 * canWithdraw fields they keep decide what the withdraw click in onClick does. The fragment stays
 * on EventBus from onCreate to onDestroy, and a LogoutEvent resets the money shown.
 */
package com.jf.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Module.common.Dialog.EditWechatAccountDialog;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.home.view.MyBannerImageAdapter;
import com.jf.my.info.ui.fragment.EarningsFragment;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.DegradePageByMarkBean;
import com.jf.my.pojo.IconBean;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.UserPageDataResponse;
import com.jf.my.pojo.UserPageResponse;
import com.jf.my.pojo.event.LogoutEvent;
import com.jf.my.info.ui.SettingWechatActivity;
import com.jf.my.user.UserSession;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.ConfigCache;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.FloatAdView;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

/**
 * Mine tab (tab 4 of MainActivity, reached only when logged in): the user, invite code, today's,
 * this month's and last month's estimated earnings, balance and withdrawal, WeChat account,
 * team, orders, invitation, the banners, the activity tools, the icon modules and the floating ad
 * of the user page. A floating title bar shows once the head has scrolled away.
 */
public class MineFragment extends BaseFragment {

    /**
     * These views exist only while the fragment has a view; onVisible and both event handlers test
     * mSwipeList for null to know whether they may touch them.
     */
    ImageView mUserIcon;
    ImageView iv_user_type_sign;
    SwipeRefreshLayout mSwipeList;
    ImageView mUserLevel;
    TextView mInvitationCode;
    TextView tv_remainder;
    TextView day_price;
    TextView month_price;
    TextView mUserName;
    AspectRatioView mAsBanner;
    Banner mBanner;
    LinearLayout mLlModule;
    RelativeLayout rl_mine_earnings;
    NestedScrollView nestedScrollView;
    RelativeLayout rl_set_weixin;
    RelativeLayout rl_balance;
    FloatAdView float_view;
    TextView tv_balance;
    RecyclerView recyclerView_recommend;
    RelativeLayout mRlMyHead;
    View mViewTitlebar;
    View mViewStatusBar;
    TextView bindWxTv;
    ImageView btnInvitationCode;
    TextView lastMonthPrice;
    TextView tv_msg_count;
    RelativeLayout rl_my_float_head;
    RelativeLayout rl_my_head_tool;
    RecyclerView rv_activity;
    ImageView iv_activity_bg;
    AspectRatioView arv_activity;
    CardView cb_banner;
    ImageView iv_title_head;
    TextView tv_title_name;
    RelativeLayout rl_head;
    RelativeLayout rl_fake_head;
    LinearLayout ll_my_float_head;

    /** Balance of the last page data, handed to the withdrawal page. */
    private String balance = "0.00";
    /**
     * Comes from the last page data; it is false until that data arrives and again after a logout,
     * so until then the withdraw click only shows a toast.
     */
    private boolean canWithdraw;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy rather than the view's life, so events can
        // arrive while no view exists, which is why the handlers check mSwipeList.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // Both the page's status bar spacer and the floating title bar's spacer take the system
        // status bar height.
        for (View bar : new View[]{mViewStatusBar, mViewTitlebar}) {
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            params.height = statusBarHeight;
            bar.setLayoutParams(params);
        }
        // Lets the banner follow this fragment's lifecycle.
        mBanner.addBannerLifecycleObserver(this);
        mSwipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The floating head shows only once the scroll passes the bottom of the real head;
                // with a head bottom of 600px, scrollY 601 shows it and 600 hides it.
                rl_my_float_head.setVisibility(scrollY > mRlMyHead.getBottom() ? View.VISIBLE : View.GONE);
            }
        });
        rl_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance row opens the bill detail page through the Flutter router.
                FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.EARNINGS_BILL_DETAIL_PAGE);
            }
        });
        // The page data loads each time the tab becomes visible (onVisible).
        showUser(UserSession.getCurrentUser());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        // onVisible can run before the views exist; without this check loadData would reach a null
        // swipe layout.
        if (mSwipeList != null) {
            loadData();
        }
    }

    private void loadData() {
        // With no login the spinner is stopped and no request is sent, so the view keeps whatever
        // it showed before.
        if (!LoginUtils.isLoggedIn(getActivity())) {
            mSwipeList.setRefreshing(false);
            return;
        }
        // The page data and the page layout are two separate requests that run in parallel and
        // render independently.
        RetrofitManager.getInstance().getCommonService().getUserPageData(new HashMap<String, Object>())
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(() -> mSwipeList.setRefreshing(false))
                .subscribe(new DataObserver<UserPageDataResponse>(false) {
                    @Override
                    protected void onSuccess(UserPageDataResponse data) {
                        showUserData(data);
                    }
                });
        RetrofitManager.getInstance().getCommonService().getUserPage(new HashMap<String, Object>())
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<UserPageResponse>(false) {
                    @Override
                    protected void onSuccess(UserPageResponse data) {
                        showPage(data);
                    }
                });
    }

    private void showUser(UserInfo user) {
        if (user == null) {
            return;
        }
        // The name shown in both heads is LoginUtils' formatting of the phone number.
        String name = LoginUtils.formatDisplayName(user.getPhone());
        mUserName.setText(name);
        tv_title_name.setText(name);
        // A missing invite code is formatted as an empty string into the invite code text.
        mInvitationCode.setText(getString(R.string.mine_invite_code, TextUtils.isEmpty(user.getInviteCode()) ? "" : user.getInviteCode()));
        LoadImgUtils.loadImage(getContext(), mUserIcon, user.getHeadImg());
        LoadImgUtils.loadImage(getContext(), iv_title_head, user.getHeadImg());
        // A partner (any value but empty or "0") carries the member sign.
        iv_user_type_sign.setVisibility(TextUtils.isEmpty(user.getPartner()) || "0".equals(user.getPartner()) ? View.GONE : View.VISIBLE);
        // With no wx number the label invites the user to bind one; otherwise it shows the number.
        bindWxTv.setText(TextUtils.isEmpty(user.getWxNumber()) ? getString(R.string.mine_bind_wechat) : user.getWxNumber());
    }

    private void showUserData(UserPageDataResponse data) {
        // When the response has no user info, the session user is shown again so the head keeps
        // its content.
        showUser(data.getUserInfo() != null ? data.getUserInfo() : UserSession.getCurrentUser());
        // The withdraw flag is stored before the income check, so it updates even when the
        // response has no income.
        canWithdraw = data.getCanWithdraw();
        UserPageDataResponse.UserIncomeInfo income = data.getIncomeInfo();
        // With no income info the amounts from the previous load stay on screen.
        if (income == null) {
            return;
        }
        // The balance is kept as well as shown, because the withdraw click passes this exact
        // string on.
        balance = money(income.getAmount());
        tv_balance.setText(balance);
        day_price.setText(money(income.getTodayAllEstimateMoney()));
        month_price.setText(money(income.getThisMonthAllEstimateMoney()));
        lastMonthPrice.setText(money(income.getLastMonthAllEstimateMoney()));
        tv_remainder.setText(getString(R.string.mine_accumulated, money(income.getAccumulatedAmount())));
    }

    private static String money(String value) {
        // Only fills in a missing value; null or "" gives "0.00", while "12.5" is shown as "12.5"
        // without reformatting.
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }

    private void showPage(UserPageResponse page) {
        List<ImageInfo> ads = page.getActivityAdList();
        if (ads == null || ads.isEmpty()) {
            mAsBanner.setVisibility(View.GONE);
        } else {
            ImageInfo first = ads.get(0);
            // Only the first ad sets the banner's shape: 700x200 gives 3.5, 1080x360 gives 3.0,
            // and a zero or negative size falls back to 3.5.
            mAsBanner.setAspectRatio(first.getWidth() > 0 && first.getHeight() > 0 ? (float) first.getWidth() / first.getHeight() : 3.5f);
            mAsBanner.setVisibility(View.VISIBLE);
            // Each load sets a new adapter with the new list, so banners from an earlier load are
            // replaced.
            mBanner.setAdapter(new MyBannerImageAdapter<ImageInfo>(ads) {
                @Override
                public void onBindView(BannerImageHolder holder, ImageInfo data, int position, int size) {
                    LoadImgUtils.loadImage(getContext(), holder.imageView, data.getPicture());
                }
            });
            mBanner.setOnBannerListener(new OnBannerListener<ImageInfo>() {
                @Override
                public void OnBannerClick(ImageInfo data, int position) {
                    // A banner tap goes to wherever ImageJumpUtils sends that ad's data.
                    ImageJumpUtils.jump(getActivity(), data);
                }
            });
        }
        List<ImageInfo> tools = page.getToolAreaInfo();
        if (tools == null || tools.isEmpty()) {
            // With no tools the whole activity area is hidden, including its background.
            arv_activity.setVisibility(View.GONE);
        } else {
            arv_activity.setVisibility(View.VISIBLE);
            showIcons(rv_activity, tools);
        }
        // Runs on every load, so a floating ad missing from the response also hides one shown
        // earlier.
        showFloat(page.getSuspendWindowList());
        // showPage runs on every load; without clearing, each refresh would append another copy of
        // every module.
        mLlModule.removeAllViews();
        if (page.getIconList() != null) {
            for (IconBean module : page.getIconList()) {
                // Inflated against mLlModule for its layout params but not attached, then added
                // explicitly so the title comes before its grid.
                TextView title = (TextView) getLayoutInflater().inflate(R.layout.item_mine_module_title, mLlModule, false);
                title.setText(module.getCategoryTitle());
                mLlModule.addView(title);
                // Each module gets its own new grid, placed full width under its title.
                RecyclerView grid = new RecyclerView(getContext());
                mLlModule.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                showIcons(grid, module.getVo());
            }
        }
    }

    /** The floating ad of the mine page (type "5"), unless the user closed this very ad before. */
    private void showFloat(ImageInfo info) {
        // A null ad hides the view, and so does a true getCacheRecord for type 5 with this ad's
        // id.
        if (info == null || float_view.getCacheRecord(5, String.valueOf(info.getId()))) {
            float_view.setVisibility(View.GONE);
            return;
        }
        // setData takes the type as the string "5", while getCacheRecord above takes the number 5.
        float_view.setData("5", info);
        LoadImgUtils.loadImage(getContext(), float_view.getFloatImage(), info.getPicture());
        float_view.setVisibility(View.VISIBLE);
    }

    /** A grid of icons with their titles; a tap jumps where the icon points. */
    private void showIcons(RecyclerView grid, List<ImageInfo> icons) {
        // Each cell shows the item's title and loads its picture using the adapter's own context.
        BaseQuickAdapter<ImageInfo, BaseViewHolder> adapter = new BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_tab_icon, icons) {
            @Override
            protected void convert(BaseViewHolder helper, ImageInfo item) {
                helper.setText(R.id.tv_tab_icon_title, item.getTitle());
                LoadImgUtils.loadImage(mContext, helper.getView(R.id.iv_tab_icon), item.getPicture());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The tapped item is read back from the adapter by position and handed to
                // ImageJumpUtils.
                ImageJumpUtils.jump(getActivity(), adapter.getItem(position));
            }
        });
        // Four columns, so for example 6 icons fill one row and a second row of 2.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is turned off so the grids scroll with the outer NestedScrollView
        // instead of on their own.
        grid.setNestedScrollingEnabled(false);
        grid.setAdapter(adapter);
    }

    /**
     * Handles clicks from the page's views; ids that share a case lead to the same page, and other
     * ids do nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.userIcon:
            case R.id.iv_title_head:
                FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.SETTING_ACTION);
                break;
            case R.id.copy_invitation_code:
            case R.id.btn_invitation_code:
                // The code is read from the session user rather than from the label, so the copied
                // text is the bare code without the label's format.
                UserInfo user = UserSession.getCurrentUser();
                if (user != null && !TextUtils.isEmpty(user.getInviteCode())) {
                    ClickUtils.copyText(getActivity(), user.getInviteCode());
                    ToastUtils.show(getActivity(), getString(R.string.mine_invite_code_copied));
                }
                break;
            case R.id.my_earnings:
            case R.id.rl_earnings:
            case R.id.tv_y:
                // The earnings page is native unless its degrade entry sends it to Flutter.
                DegradePageByMarkBean earnings = ConfigCache.getInstance().getDegradePage("my_earnings");
                // With no degrade entry, or one whose load mode is anything other than Flutter,
                // the native earnings page opens.
                if (earnings != null && earnings.getLoadMode() == ConfigCache.LOAD_MODE_FLUTTER) {
                    FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.EARNINGS_PAGE);
                } else {
                    EarningsFragment.start(getActivity());
                }
                break;
            case R.id.my_team:
                FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.FANS_LIST_ACTION);
                break;
            case R.id.order_detail:
                FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.ORDER_DETAILS_PAGE);
                break;
            case R.id.share_friends:
                FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.SHARE_FRIENDS_ACTION);
                break;
            case R.id.iv_wenhao:
                ToastUtils.show(getActivity(), getString(R.string.mine_estimate_tip));
                break;
            case R.id.ll_withdraw:
                // Withdrawal opens with the last loaded balance string; before any load, or after
                // a logout, that is "0.00" and canWithdraw is false.
                if (canWithdraw) {
                    ClickUtils.openWithdraw(getActivity(), balance, 1, 1);
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.mine_cannot_withdraw));
                }
                break;
            case R.id.rl_set_weixin:
                // A user who already has a wx number goes to its settings page; otherwise a dialog
                // asks them to fill one in.
                if (!TextUtils.isEmpty(UserSession.getCurrentUser().getWxNumber())) {
                    SettingWechatActivity.start(getActivity(), 1);
                    break;
                }
                new EditWechatAccountDialog(getActivity(), EditWechatAccountDialog.TYPE_FILL_WECHAT).show();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // After a login, and after the user's data changed elsewhere (the WeChat number).
        if (("LOGINA_SUCCEED".equals(event.getAction()) || "mainpage_mycenter_refresh_data".equals(event.getAction()))
                && mSwipeList != null) {
            // The cached user shows at once, and loadData then replaces it with fresh server data.
            showUser(UserSession.getCurrentUser());
            loadData();
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        // With no view, the handler returns before the stored balance or flag are reset.
        if (mSwipeList == null) {
            return;
        }
        // Resetting the fields as well stops a later withdraw click from using the old user's
        // balance.
        balance = "0.00";
        canWithdraw = false;
        // Only the four money labels are reset to "0.00"; the accumulated total and the user's
        // details keep their text.
        for (TextView money : new TextView[]{tv_balance, day_price, month_price, lastMonthPrice}) {
            money.setText(balance);
        }
    }
}
