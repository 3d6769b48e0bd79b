/*
 * Drives a withdrawal screen in two modes chosen by the intent extra type: type 2 withdraws
 * activity balance directly through withdrawToAccount, and every other type first asks the server
 * for a payout channel. onCreate starts the balance and permission loads for the mode, and those
 * asynchronous replies set canCommit. The amount watcher enables commit only when the amount fits
 * the shown balance and canCommit is already true. Submitting always runs verification through
 * GeetestHelper first. Channel 1 withdraws at once, channel 2 goes through bank-card dialogs, and
 * a RESULT_OK return from the bank page reruns the channel query.
 */
package com.jf.my.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.geetest.sdk.GT3GeetestUtils;
import com.velnovia.miyuan.style.util.FontUtil;
import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.CustomDialog10;
import com.jf.my.Module.common.Dialog.CustomDialog11;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.fragment.BindZhiFuBaoFragment;
import com.jf.my.fragment.GetMoneySucessFragment;
import com.jf.my.info.ui.InputBankWebActivity;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ActivityBalance;
import com.jf.my.pojo.BankInfo;
import com.jf.my.pojo.CheckWithDrawBean;
import com.jf.my.pojo.DegradePageByMarkBean;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WithdrawInfo;
import com.jf.my.pojo.requestbodybean.RequestCheckWithdrawBean;
import com.jf.my.pojo.requestbodybean.RequestWithdrawBean;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.GeetestHelper;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.StatusBarUtil2;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.ConfigCache;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.DecimalInputFilter;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.encrypt.SignParamCreator;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.view.ClearEditText;
import com.jf.my.view.GetMoneySucessDialog;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户提现界面
 */
public class CashMoneyActivity extends BaseActivity implements View.OnClickListener {

    private View tipLayout;

    /**
     * Shows the withdrawable amount; the all-money button and the amount watcher parse this text
     * as a double, so it holds either a number or nothing before a balance reply arrives.
     */
    private TextView cashAbleTv;

    private TextView commit;

    private TextView withdrawTv;

    private TextView allMoney;

    /**修改支付宝账号*/
    private TextView modifyAliPayTv;

    /**
     * Filled from the saved user info's account number and sent as payNumber in the type 2
     * request.
     */
    private TextView zhifubao_et;

    /**
     * Filled from the saved user info's getTealName and sent as realName in the type 2 request.
     */
    private TextView zhifubaoagin_et;

    private TextView tv_hint;

    /**标题*/
    private TextView txt_head_title;

    /**返回按键*/
    private LinearLayout btn_back;

    private ClearEditText inputMoney;

    private Bundle mExtras;
    /**
     * Starts from the intent extra and is overwritten by whichever balance load replies.
     */
    private String totalMoney;

    /**
     * Created once on first use and reused; its message is refreshed through mHandler each time it
     * is shown.
     */
    private CustomDialog10 bankDialog;

    private GT3GeetestUtils gt3GeetestUtils;

    /**
     * Set true by the amount watcher when the input is non-empty and within the balance, false
     * when the input is empty.
     */
    private boolean amountRight = false;
    private boolean otherRight = false;

    /**
     * Payout channel from the server's channel query, 1 or 2; it defaults to 1, is sent by
     * requestWithdraw and is passed to the success page.
     */
    private int channel = 1;

    //提现限制整数
    private boolean withdrawIntegerLimit = true;

    private GetMoneySucessDialog myDialog;

    /**提现类型，2为活动余额提现*/
    private int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashmoney);
        // Created before initViews wires the commit button, so the verify call always has a
        // helper; onDestroy releases it.
        gt3GeetestUtils = GeetestHelper.createGeetestUtils(this);
        // Must run before the branch below because it sets type; with no extras type stays 1.
        initIntentExtras();
        initViews();
        LoginUtils.setLoginRequired(this, true);

        // Type 2 loads the activity balance and its submit permission via loadTip; withdrawTv is
        // hidden because verifyWithdraw, which fills it, is not run in this mode.
        if (type == 2) {
            loadActivityBalance();

            withdrawTv.setVisibility(View.GONE);
            loadTip();

            UserInfo userInfo = UserSession.loadUserInfo(this);
            // Without saved user info the account fields stay empty, and the type 2 request then
            // sends empty payNumber and realName.
            if (userInfo == null) return;

            zhifubao_et.setText(userInfo.getAliPayNumber());
            zhifubaoagin_et.setText(userInfo.getTealName());

        } else {
            // Other types load the general available amount and account fields, then check the
            // withdrawal record, whose reply decides canCommit.
            loadInfo();
            verifyWithdraw();
        }
    }

    /**
     * Reads type (default 1) and an initial totalMoney; without extras both keep their field
     * defaults.
     */
    private void initIntentExtras() {
        mExtras = getIntent().getExtras();
        if (mExtras != null) {
            type = mExtras.getInt("type", 1);
            totalMoney = mExtras.getString("totalMoney");
        }
    }


    /**
     *   初始化界面
     *
     */
    public void initViews() {
        // The EventBus registration lives here, so initViews must run only once per instance,
        // because EventBus rejects registering the same subscriber twice; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // From API 23 the status bar is set white; older versions get the grey colour.
        if(Build.VERSION.SDK_INT>=23) {
            StatusBarUtil2.setStatusBarColor(this, R.color.white);    //设置状态栏颜色
        }else{
            StatusBarUtil2.setStatusBarColor(this, R.color.color_757575);
        }

        txt_head_title = (TextView) findViewById(R.id.txt_head_title);
        txt_head_title.setText(StringUtils.getString(R.string.withdraw));
        txt_head_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_back.setVisibility(View.VISIBLE);
        cashAbleTv = (TextView) findViewById(R.id.cashAbleTv);
        commit = (TextView) findViewById(R.id.commit);
        withdrawTv = (TextView) findViewById(R.id.withdrawTv);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        inputMoney = (ClearEditText) findViewById(R.id.inputMoney);
        modifyAliPayTv = (TextView) findViewById(R.id.modifyAliPayTv);
        modifyAliPayTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the binding page; if mainpage_mycenter_refresh_data is later posted,
                // onEventMainThread reloads the account fields for non-type-2 screens.
                BindZhiFuBaoFragment.actionStart(CashMoneyActivity.this, 0, "");
            }
        });
        cashAbleTv.setTypeface(FontUtil.getMediumTypeface(this));
        allMoney = (TextView) findViewById(R.id.allMoney);
        allMoney.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the input with the whole shown balance; an empty balance, before any
                // reply, does nothing.
                String s = cashAbleTv.getText().toString();
                if (TextUtils.isEmpty(s)) return;

                Double withdrawalMax = Double.parseDouble(cashAbleTv.getText().toString().trim());

                // Balances under 1 are refused with a toast, e.g. a balance of 0.85 never fills
                // the field.
                if (withdrawalMax < 1) {
                    ToastUtils.showToast(CashMoneyActivity.this,StringUtils.getString(R.string.withdraw_money_tips));
                    return;
                }

                // With the integer limit the cast drops the fraction, e.g. 25.80 fills 25;
                // otherwise the double's own text is used, so 25.80 becomes 25.8.
                if (withdrawIntegerLimit) {
                    int withdrawalMax4AutomaticWithdraw = (int) Double.parseDouble(cashAbleTv.getText().toString().trim());
                    inputMoney.setText(withdrawalMax4AutomaticWithdraw + "");
                } else {
                    inputMoney.setText(withdrawalMax + "");
                }
                // Moves the cursor to the end of the filled amount.
                inputMoney.setSelection(inputMoney.length());
            }
        });
        commit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount stops here with a toast, before the fast-click check and
                // verification.
                if (TextUtils.isEmpty(inputMoney.getText().toString().trim()) ) {
                    ToastUtils.showToast(CashMoneyActivity.this, StringUtils.getString(R.string.withdraw_money_input));
                    return;
                }
                // 重复点击判断
                if (ClickUtils.isFastClick(2000)) {
                    ToastUtils.showToast(CashMoneyActivity.this, StringUtils.getString(R.string.withdraw_money_action));
                    return;
                }
                // A withdrawal is only sent from the verification callback; the string it receives
                // is not used.
                GeetestHelper.startVerify(CashMoneyActivity.this, 3, new MyAction.One<String>() {
                    @Override
                    public void onResult(String s) {
                        // Type 2 withdraws directly; other types go through the channel query,
                        // which then either requests the withdrawal or opens a bank dialog.
                        if(type == 2){
                            withdrawToAccount();
                        }else{
                            // 先查询提现渠道
                            withdrawToThirdPartyPayAccount();
                        }
                    }
                },gt3GeetestUtils);
            }
        });
        zhifubao_et = (TextView) findViewById(R.id.zhifubao_et);
        zhifubaoagin_et = (TextView) findViewById(R.id.zhifubaoagin_et);
        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty input shows the hint text, disables commit and clears amountRight.
                    if (TextUtils.isEmpty(inputMoney.getText().toString().trim())) {
                        amountRight = false;
                        if(tv_hint.getVisibility() == View.GONE){
                            tv_hint.setVisibility(View.VISIBLE);
                        }
                        commit.setEnabled(false);
                    } else {
                        // Both values are parsed anew on each edit; a parse failure, such as an
                        // empty balance before its reply, lands in the catch and leaves the button
                        // as it was.
                        double allMoney = Double.parseDouble(cashAbleTv.getText().toString().trim());
                        double inputCount = Double.parseDouble(inputMoney.getText().toString().trim());
                        // Commit stays disabled for a zero balance or an amount above it, e.g.
                        // balance 30 with input 30.5; an amount equal to the balance passes.
                        if (allMoney == 0 || inputCount > allMoney) {    //余额为0或输入金额大于余额
                            commit.setEnabled(false);
                        }else{
                            amountRight = true;
                            // An in-range amount still needs canCommit, set by the server checks;
                            // until one replies allowing it, the button stays disabled.
                            if (canCommit) {
                                commit.setEnabled(true);
                            } else {
                                commit.setEnabled(false);
                            }
                        }
                        // Any non-empty input hides the hint, whether or not the amount is in
                        // range.
                        if(tv_hint.getVisibility() == View.VISIBLE){
                            tv_hint.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }



    @Override
    public void onDestroy() {
        // Pending dialog-update messages are dropped first, so none reach bankDialog after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Releases the verification helper created in onCreate.
        GeetestHelper.release(gt3GeetestUtils);

        //注销注册
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only non-type-2 screens reload, since type 2 shows the activity balance rather than the
        // general amount.
        if (event.getAction().equals("mainpage_mycenter_refresh_data")) {
            if (type != 2) {
                loadInfo();
            }
        }
    }


    /**
     * 活动余额提现
     */
    private void withdrawToAccount() {
        // Type 2 sends amount, account number, real name and the fixed type "0"; no sign or
        // channel is set on this request.
        RequestWithdrawBean body = new RequestWithdrawBean();
        body.setAmount(inputMoney.getText().toString().trim());
        body.setPayNumber(zhifubao_et.getText().toString().trim());
        body.setType("0");
        body.setRealName(zhifubaoagin_et.getText().toString().trim());

        // Loading is dismissed in doFinally on success and on error alike.
        RetrofitManager.getInstance()
                .getCommonServiceC()
                .commonWithdraw(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>(false) {
                    @Override
                    protected void onSuccess(String json) {
                        onWithdrawSuccess(json);
                    }

                    @Override
                    protected void onError(String errCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(CashMoneyActivity.this, errorMsg);
                        }
                    }

                    // An empty data body still counts as success and runs the same success steps.
                    @Override
                    protected void onDataNull() {
                        onWithdrawSuccess("");
                    }

                    protected void onWithdrawSuccess(String msg){
                        Bundle bun=new Bundle();
                        // The success page gets the title and channel; for type 2 channel keeps
                        // its default 1, because no channel query runs in that mode.
                        bun.putString("title", "提现");
                        bun.putInt("channel",channel);
                        FragmentLauncher.launch(CashMoneyActivity.this, GetMoneySucessFragment.class.getName(), bun);

                        // The Flutter side is notified only when the my_earnings degrade config
                        // exists and has load mode 2.
                        DegradePageByMarkBean bean = ConfigCache.getInstance().getDegradePage("my_earnings");
                        if(bean != null && bean.getLoadMode() == 2){
                            Map<String, Object> datas = new HashMap<>();
                            FlutterBoost.instance().channel().sendEvent("EVENT_ACTIVITY_EARNINGS_BALANCE", datas);
                        }

                        // 关闭页面
                        finish();
                    }
                });

    }

    /**
     * 加载余额和用户信息
     *
     */
    private void loadInfo() {
        // Account fields are filled at once from saved user info while the balance request is
        // still in flight.
        try {
            RetrofitManager.getInstance()
                    .getCommonServiceC()
                    .getUserAvailableAmount()
                    .compose(ResponseFunctions.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new DataObserver<String>() {
                        @Override
                        protected void onSuccess(String money) {
                            showBalance(money);
                        }

                        protected void showBalance(String money){
                            // Stores the reply in totalMoney and shows it as received, whereas the
                            // activity-balance path formats the amount first.
                            CashMoneyActivity.this.totalMoney = money;
                            cashAbleTv.setText(totalMoney);
                        }
                    });

            UserInfo userInfo = UserSession.loadUserInfo(this);
            if (userInfo == null) return;

            zhifubao_et.setText(userInfo.getAliPayNumber());
            zhifubaoagin_et.setText(userInfo.getTealName());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发起提现请求
     *
     */
    public void requestWithdraw() {
        UserSession.loadUserInfo(this);
        RequestWithdrawBean withdraw=new RequestWithdrawBean();
        // createSign receives the bean while only the amount is set; channel is added to the bean
        // afterwards.
        String sign = SignParamCreator.createSign(withdraw.setAmount(inputMoney.getText().toString().trim()));
        withdraw.setAmount(inputMoney.getText().toString().trim())
        .setSign(sign);

        // Channel comes from the latest channel query, 1 or 2.
        withdraw.setChannel(channel+"");
        RetrofitManager.getInstance()
                .getCommonServiceC()
                .withdraw(withdraw)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String json) {
                        onWithdrawSuccess(json);
                    }

                    @Override
                    protected void onError(String errCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(CashMoneyActivity.this, errorMsg);
                        }
                    }

                    @Override
                    protected void onDataNull() {
                        onWithdrawSuccess("");
                    }


                    protected void onWithdrawSuccess(String msg){
                        Bundle bun=new Bundle();
                        bun.putString("title", "提现");
                        bun.putInt("channel", channel);
                        FragmentLauncher.launch(CashMoneyActivity.this, GetMoneySucessFragment.class.getName(), bun);
                        // After success, the login-required flag set true in onCreate is set
                        // false.
                        LoginUtils.setLoginRequired(CashMoneyActivity.this, false);

                        DegradePageByMarkBean bean = ConfigCache.getInstance().getDegradePage("my_earnings");
                        if(bean != null && bean.getLoadMode() == 2){
                            Map<String, Object> datas = new HashMap<>();
                            FlutterBoost.instance().channel().sendEvent("event_earnings_balance", datas);
                        }

                        // refresh_money goes to other subscribers; this class handles only
                        // mainpage_mycenter_refresh_data.
                        EventBus.getDefault().post(new MessageEvent("refresh_money"));

                        // 直接关闭页面
                        finish();
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Only the back button uses this listener; the other buttons have their own.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 查询提现渠道后提现
     */
    private void withdrawToThirdPartyPayAccount() {
        // Only the amount is sent to learn the payout channel.
        RequestWithdrawBean body = new RequestWithdrawBean();
        body.setAmount(inputMoney.getText().toString().trim());

        RetrofitManager.getInstance()
                .getCommonServiceC()
                .queryWithdrawChannel(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<WithdrawInfo>() {
                    @Override
                    protected void onSuccess(WithdrawInfo withdrawInfo) {
                        handleWithdrawInfo(withdrawInfo);
                    }

                    @Override
                    protected void onError(String errCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(CashMoneyActivity.this, errorMsg);
                        }
                    }

                    protected void handleWithdrawInfo(WithdrawInfo withdrawInfo){
                        // Channel 1 withdraws at once; channel 2 needs a bank card, so a missing
                        // card opens the add-card dialog and an existing one asks for
                        // confirmation; any other channel value does nothing.
                        if(withdrawInfo.getChannel() ==1){
                            channel = 1;
                            requestWithdraw();
                        }else if(withdrawInfo.getChannel() ==2){
                            channel = 2;
                            BankInfo bankInfo = withdrawInfo.getBankInfo();
                            if(bankInfo == null){
                                showNoBankDialog();
                            }else{
                                showBankConfirmDialog(bankInfo);
                            }
                        }

                    }
                });
    }


    /**
     * Created lazily once and reused for later calls.
     */
    private CustomDialog11 noBankDialog;

    private void showNoBankDialog(){
        if(noBankDialog == null){
            noBankDialog = new CustomDialog11(this,"温馨提示",getResources().getString(R.string.dialog_withdraw_no_bank),"立即添加银行卡");
            noBankDialog.setOnOkListener(new CustomDialog11.OnOkListener() {
                @Override
                public void onOk(View v) {
                    // If the bank page returns RESULT_OK, onActivityResult reruns the channel
                    // query.
                    InputBankWebActivity.start3(CashMoneyActivity.this);
                }
            });
        }
        // Skips show while the dialog is already visible.
        if(!noBankDialog.isShowing()){
            noBankDialog.show();
        }
    }

    // 在主线程更新银行卡确认弹窗的内容
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries the new card text under the key content and replaces bankDialog's
            // message; showBankConfirmDialog creates bankDialog before sending it.
            if(msg.what == 0){
                Bundle b = msg.getData();
                if(b != null) {
                    String content = b.getString("content");
                    bankDialog.setMessage(content);
                }
            }

        }
    };

    /**
     * Server permission set by loadTip or verifyWithdraw; the amount watcher enables commit only
     * while this is true.
     */
    private boolean canCommit = false;

    private void loadTip(){
        RetrofitManager.getInstance()
                .getCommonServiceC()
                .checkWithdraw()
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<Boolean>() {

                    @Override
                    protected void onSuccess(Boolean disenable) {
                        handleCommitPermission(disenable);
                    }

                    // An empty reply leaves canCommit false, so commit cannot be enabled.
                    @Override
                    protected void onDataNull() {

                    }

                    protected void handleCommitPermission(boolean disenable){
                        // True means withdrawal is blocked, so commit is disabled at once; false
                        // only sets canCommit, so the button turns on at the next valid amount
                        // edit.
                        if(disenable){
                            commit.setEnabled(false);
                            canCommit = false;
                        }else{
                            canCommit = true;
                        }
                    }
                });
    }

    private void loadActivityBalance(){
        RetrofitManager.getInstance()
                .getCommonServiceC()
                .getWithdrawAccountBalance()
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<ActivityBalance>() {
                    @Override
                    protected void onSuccess(ActivityBalance activityBalance) {
                        handleActivityBalance(activityBalance);
                    }

                    @Override
                    protected void onDataNull() {

                    }

                    protected void handleActivityBalance(ActivityBalance activityBalance){
                        if(activityBalance != null){
                            // The amount is formatted before display, so the all-money button and
                            // the watcher parse the formatted text.
                            totalMoney = StringUtils2.formatAmount(activityBalance.getAmount());
                            cashAbleTv.setText(totalMoney);
                            tv_hint.setText(activityBalance.getWithdrawCopWriting());
                            // Without the integer limit the input switches to decimal numbers
                            // filtered by DecimalInputFilter; with it the layout's own input
                            // settings remain.
                            withdrawIntegerLimit = activityBalance.isWithdrawIntegerLimit();
                            if(!activityBalance.isWithdrawIntegerLimit()) {
                                inputMoney.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                                DecimalInputFilter decimalInputFilter = new DecimalInputFilter();
                                inputMoney.setFilters(new InputFilter[]{decimalInputFilter});
                            }
                        }
                    }
                });
    }

    private void verifyWithdraw(){
        // Sent with the current type, which is never 2 here because only other types call this.
        RequestCheckWithdrawBean body = new RequestCheckWithdrawBean(type);
        RetrofitManager.getInstance()
                .getCommonServiceC()
                .checkWithdrawalRecord(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<CheckWithDrawBean>() {
                    @Override
                    protected void onSuccess(CheckWithDrawBean checkWithDrawBean) {
                        handleWithdrawStatus(checkWithDrawBean);
                    }

                    // An empty reply leaves canCommit false, so commit cannot be enabled.
                    @Override
                    protected void onDataNull() {

                    }

                    protected void handleWithdrawStatus(CheckWithDrawBean checkWithDrawBean){
                        // Status 0 blocks withdrawal: commit is disabled and a non-empty server
                        // message is shown in withdrawTv; any other status, or a null bean, allows
                        // it.
                        if(checkWithDrawBean != null && checkWithDrawBean.getStatus() == 0){
                            commit.setEnabled(false);
                            if(checkWithDrawBean.getMsg() != null && !TextUtils.isEmpty(checkWithDrawBean.getMsg())){
                                withdrawTv.setText(checkWithDrawBean.getMsg());
                            }
                            canCommit = false;
                        }else{
                            canCommit = true;
                        }
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the verification view adjust its layout after a configuration change.
        GeetestHelper.changeLayout(gt3GeetestUtils);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: a RESULT_OK return shows loading and reruns the channel query,
        // whose doFinally dismisses it.
        if(resultCode == RESULT_OK){
            LogUtil.log("test","requestCode: "+requestCode);
            LoadingHelper.showLoading(this);
            withdrawToThirdPartyPayAccount();
        }
    }

    private void showBankConfirmDialog(BankInfo bankInfo){
        // Built from the bank name and card number on every call, so a changed card shows its new
        // details.
        String content = getResources().getString(R.string.dialog_withdraw,bankInfo.getBankName(),bankInfo.getCardNumber());
        if(bankDialog == null){
            bankDialog = new CustomDialog10(this,"提现将转账至如下银行卡",content,"修改信息","确认提现");
            bankDialog.setDialogClickListener(new CustomDialog10.OnDialogOnClickListener() {
                @Override
                public void onLeftClick(View v) {
                    InputBankWebActivity.start3(CashMoneyActivity.this);
                }

                @Override
                public void onRightClick(View v) {
                    requestWithdraw();
                }
            });
        }

        // The new text is queued on mHandler rather than set directly, so the dialog receives it
        // on a later main-loop turn, after the show call below.
        Message msg = new Message();
        msg.what=0;
        Bundle b = new Bundle();
        b.putSerializable("content",content);
        msg.setData(b);
        mHandler.sendMessage(msg);

        if(!bankDialog.isShowing()) {
            bankDialog.show();
        }
    }
}
