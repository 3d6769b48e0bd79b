/*
 * Shows a modal dialog announcing a jump to another app for one product. It picks a logo and label
 * from the item's source code and, when both user and item exist, fills total amount, bonus and
 * income lines computed through PriceUtils. If all three values are empty, it collapses to a 128dp
 * panel without the amount row. It watches the host activity's lifecycle: destroy always dismisses
 * it, while pause dismisses it only after scheduleAutoDismiss's delay has set canDismiss. dismiss
 * drops pending handler posts and the lifecycle subscription.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 跳转其他app 弹窗
 */
public class JumpOtherAppDialog extends Dialog {

    private ShopGoodInfo goodInfo;

    private LinearLayout rootLayout;
    private ImageView logoView;
    private TextView appNameView;

    private RelativeLayout amountLayout;
    private TextView totalAmountView;
    private TextView incomeView;
    private TextView bonusView;

    private TextView bonusTypeView;

    /**
     * Subscription to the activity's lifecycle; it is created in bindData and disposed in dismiss.
     */
    private Disposable lifecycleDisposable;

    /**
     * Stays false until the scheduled delay elapses; while it is false, an activity pause leaves
     * the dialog showing.
     */
    private boolean canDismiss;
    private OnCallBack callBack;
    /**
     * Created lazily by scheduleAutoDismiss with the no-argument Handler constructor, so that
     * method must be called on a Looper thread; dismiss clears all of its posts.
     */
    private Handler handler;
    /**
     * Time at which bindData finished; the auto-dismiss delay is measured from it.
     */
    private long shownTime;

    private RxAppCompatActivity activity;

    /**
     * Takes an RxAppCompatActivity so the dialog can subscribe to its lifecycle events.
     */
    public JumpOtherAppDialog(@NonNull RxAppCompatActivity context, ShopGoodInfo info) {
        super(context, R.style.dialog);
        this.goodInfo = info;
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_jump_other);
        setCanceledOnTouchOutside(false);
        // Neither back presses nor outside taps close it; only the timer, the activity lifecycle
        // or a caller's dismiss() does.
        setCancelable(false);
        bindData();
    }

    private void bindData() {
        UserInfo user = UserSession.getCurrentUser();
        // Without a user or item no views are bound and the layout defaults remain. The lifecycle
        // watch and start time are still set, so scheduleAutoDismiss behaves the same.
        if (user == null || goodInfo == null ) {
            lifecycleDisposable = activity.lifecycle().subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onActivityEvent((ActivityEvent) o);
                }
                public void onActivityEvent(ActivityEvent event) throws Exception{
                    if (event == ActivityEvent.DESTROY) {
                        dismiss();
                    } else if (event == ActivityEvent.PAUSE) {
                        // A pause before the timeout is ignored, which keeps the dialog up.
                        if (canDismiss) {
                            try {
                                if (isShowing()) {
                                    dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            shownTime = System.currentTimeMillis();
            return;
        }
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        logoView = (ImageView) findViewById(R.id.iv_other_app_logo);
        appNameView = (TextView) findViewById(R.id.tv_other_app_name);
        amountLayout = (RelativeLayout) findViewById(R.id.rl_amount);
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        incomeView = (TextView) findViewById(R.id.tv_income);
        bonusView = (TextView) findViewById(R.id.tv_bonus);
        bonusTypeView = (TextView) findViewById(R.id.tv_bonus_type);




        // getItemSource() must be non-null here, because a switch on a null String throws
        // NullPointerException. The codes "2", "3", "4", "5", "6" and "8" each pick their own logo
        // and label, and any other code gets the default pair.
        switch (goodInfo.getItemSource()) {
            case "2":
                logoView.setImageResource(R.drawable.icon_app_jump_other_jd);
                appNameView.setText("正在跳转京东");
                break;
            case "5":
                logoView.setImageResource(R.drawable.icon_app_jump_other_pdd);
                appNameView.setText("正在跳转拼多多");
                break;
            case "3":
                logoView.setImageResource(R.drawable.icon_app_jump_other_wph);
                appNameView.setText("正在跳转唯品会");
                break;
            case "8":
                logoView.setImageResource(R.drawable.icon_mei_ji_logo);
                appNameView.setText("正在跳转美记");
                break;
            case "4":
                logoView.setImageResource(R.drawable.icon_app_jump_other_kl);
                appNameView.setText("正在跳转考拉");
                break;
            case "6":
                logoView.setImageResource(R.drawable.icon_app_jump_other_suning);
                appNameView.setText("正在跳转苏宁");
                break;
            default:
                logoView.setImageResource(R.drawable.icon_app_jump_other_tb);
                appNameView.setText("正在跳转淘宝");
                break;
        }

        // All three values are computed before any text is set, so the empty case can be decided
        // from them together.
        String amount = computeTotalAmount(user, goodInfo);
        String bonus = computeBonusText(goodInfo);
        String income = computeIncome(user, goodInfo);


        // The dialog shrinks only when amount, bonus and income are all empty; if any one is
        // present, the full amount row shows, with "0" filling the gaps.
        if(StringUtils2.isEmpty(amount)&&StringUtils2.isEmpty(bonus)&&StringUtils2.isEmpty(income)){
            rootLayout.setBackgroundResource(R.drawable.bg_app_jump_other_dialog_empty);
            ViewGroup.LayoutParams params=  rootLayout.getLayoutParams();
            // DPUtil converts 128dp to pixels for the collapsed height.
            params.height= DPUtil.dip2px(128);
            rootLayout.setLayoutParams(params);
            amountLayout.setVisibility(View.GONE);

        }else{

            // Source "3" shows a discount label: a bonus of "8.5" is displayed as "8.5折", and an
            // empty bonus shows the no-discount text.
            if("3".equals(goodInfo.getItemSource())){
                bonusTypeView.setText("折扣");
                if(!StringUtils2.isEmpty(bonus)){
                    bonusView.setText(bonus + "折");
                }else{
                    bonusView.setText("无折扣");
                }
            }else   if ("4".equals(goodInfo.getItemSource())){
                // Source "4" always shows the currency prefix with 0; computeBonusText returns
                // null for that source.
                bonusView.setText(getContext().getString(R.string.moeny_rnb) + "0");
            }else{
                if (StringUtils2.isEmpty(bonus)) {
                    bonus = "0";
                }
                bonusView.setText(getContext().getString(R.string.moeny_rnb) + bonus);
            }

            if (StringUtils2.isEmpty(income)) {
                income = "0";
            }
            incomeView.setText(getContext().getString(R.string.moeny_rnb) + income);

            if (StringUtils2.isEmpty(amount)) {
                amount = "0";
            }
            // Only the total amount line gets the medium typeface.
            Typeface typeFace =FontUtil.getMediumTypeface(getContext());
            totalAmountView.setTypeface(typeFace);
            totalAmountView.setText(getContext().getString(R.string.moeny_rnb) + amount);
        }

        // Same lifecycle handling as in the early-return branch above.
        lifecycleDisposable = activity.lifecycle().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onActivityEvent((ActivityEvent) o);
            }
            public void onActivityEvent(ActivityEvent event) throws Exception{
                if (event == ActivityEvent.DESTROY) {
                    dismiss();
                } else if (event == ActivityEvent.PAUSE) {
                    if (canDismiss) {
                        try {
                            if (isShowing()) {
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        shownTime = System.currentTimeMillis();

    }

    @Override
    public void dismiss() {
        try {
            // super.dismiss() runs first. Pending handler posts, including the 3-second close, are
            // then dropped, and the lifecycle subscription ends so later activity events cannot
            // dismiss again. Any exception is printed and swallowed.
            super.dismiss();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (lifecycleDisposable != null && !lifecycleDisposable.isDisposed()) {
                lifecycleDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chooses a formula by item source; userInfo must be non-null, because every branch reads its
     * calculation rate.
     */
    private String computeTotalAmount(UserInfo userInfo, ShopGoodInfo info) {
        String amount = "";

        String commission = info.getCommission();// 订单佣金
        String couponPrice = info.getCouponPrice();// 优惠券面额
        String bag = info.getSubsidiesPrice();// 补贴

        if ("3".equals(info.getItemSource())) {   //唯品会

            String voucherAmount = "";
            String redPacketsAmount = "";

            // Source "3" combines the subsidy and the commission (with an empty coupon argument)
            // with the item price and voucher price through calculateAmount. Empty inputs are
            // replaced by "0", and the result is formatted.
            voucherAmount =  PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), bag);
            redPacketsAmount = PriceUtils.formatPrice(""+ PriceUtils.calculateCommission(userInfo.getCalculationRate(), commission, ""));


            amount = PriceUtils.calculateAmount(TextUtils.isEmpty(info.getItemPrice()) ? "0" : info.getItemPrice(),
                    TextUtils.isEmpty(info.getItemVoucherPrice()) ? "0" : info.getItemVoucherPrice(),
                    TextUtils.isEmpty(redPacketsAmount) ? "0" : redPacketsAmount,
                    TextUtils.isEmpty(voucherAmount) ? "0" : voucherAmount);
            amount = PriceUtils.formatAmount(amount);
        } else if ("4".equals(info.getItemSource())) { //考拉

            // Source "4" adds the commission, computed with an empty coupon argument, to the
            // subsidy.
            String commission_ratio_plus = PriceUtils.formatPrice(""+ PriceUtils.calculateCommission(userInfo.getCalculationRate(), commission, ""));
            String bg =  PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), bag);

            amount = PriceUtils.add(commission_ratio_plus, bg);
        } else  if ("5".equals(info.getItemSource())) { // 拼多多

            // Source "5" adds the commission, computed with the coupon price, to the subsidy.
            String pingao = PriceUtils.formatPrice(""+ PriceUtils.calculateCommission(userInfo.getCalculationRate(), commission, couponPrice));
            String bg =  PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), bag);

            amount = PriceUtils.add(pingao, bg);
        } else if ("2".equals(info.getItemSource())) { //京东

            String commission_ratio_plus_coupon = PriceUtils.formatPrice(""+ PriceUtils.calculateCommission(userInfo.getCalculationRate(), commission, couponPrice));
            String bg =  PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), bag);

            // Source "2" computes the same parts as the default branch but adds them with the
            // item's discount through addWithDiscount.
            amount = PriceUtils.addWithDiscount(commission_ratio_plus_coupon, bg, info.getDiscount());
        } else {

            // Every other source adds the commission, computed with the coupon price, to the
            // subsidy.
            String commission_ratio_plus_coupon = PriceUtils.formatPrice(""+ PriceUtils.calculateCommission(userInfo.getCalculationRate(), commission, couponPrice));
            String bg =  PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), bag);

            amount = PriceUtils.add(commission_ratio_plus_coupon, bg);
        }

        return amount;
    }


    /**
     * Source "3" returns the ext field as the discount text, or "" if it is empty. Source "4"
     * returns null, "2" combines the coupon price with the discount, and every other source
     * formats the coupon price.
     */
    private String computeBonusText(ShopGoodInfo info) {
        String bonus = "";
        if ("3".equals(info.getItemSource())) { // 唯品会
            if (StringUtils2.isEmpty(info.getExt())) {
                bonus = "";
            } else {
                bonus = info.getExt();  // 折扣
            }
        } else if ("4".equals(info.getItemSource())) { //考拉
            bonus = null;
        } else if ("2".equals(info.getItemSource()) ) {
            bonus = PriceUtils.getCouponWithDiscount(info.getCouponPrice(), info.getDiscount());
        } else {
            bonus = PriceUtils.formatCoupon(info.getCouponPrice());
        }
        return bonus;
    }

    /**
     * Returns null when the rated commission is empty; otherwise it returns the rated commission
     * plus the subsidy from the user's calculation rate.
     */
    private String computeIncome(UserInfo userInfo, ShopGoodInfo info) {
        String compute = null;

        String bag = info.getSubsidiesPrice();// 补贴
        String bg =  PriceUtils.calculateSubsidy(userInfo.getCalculationRate(), bag);
        String commission_ratio_other = PriceUtils.calculateRatedCommission(userInfo.getCalculationRate(), info.getCommission());

        if (!TextUtils.isEmpty(commission_ratio_other)) {
            compute = PriceUtils.add(commission_ratio_other, bg);
        }
        return compute;
    }


    // 延迟到期后通知回调，再过 3 秒关闭弹窗
    public void scheduleAutoDismiss() {
        // Subtracts the time elapsed since bindData from the configured delay and clamps the
        // result at 0. If the delay were 3000 ms and 1200 ms had passed, the first post would run
        // after 1800 ms; after 3500 ms it runs at once. Call this after show(), since shownTime is
        // 0 until bindData runs.
        long alreadyCost = System.currentTimeMillis() - shownTime;
        long startTime = AppConfig.Delay.JUMP_OTHER_APP - alreadyCost;
        startTime = startTime >= 0 ? startTime : 0;

        // The handler is reused, so repeated calls add more posts instead of replacing earlier
        // ones.
        if(handler == null){
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟时间到
                canDismiss = true;
                // canDismiss is already true when onTimeout runs; the dialog then closes 3000 ms
                // later unless dismiss() clears the post first.
                if(callBack!=null){
                    callBack.onTimeout();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },3000);
            }
        },startTime);
    }

    /**
     * Optional; it is read when the timer fires, so it can be set at any time before then.
     */
    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onTimeout();
    }
}
