/*
 * Shows a profile dialog for one fan: avatar, level badge, codes, amounts, dates and a remark. The
 * constructor stores the type, which decides whether the remark views are shown, and a callback
 * for remark changes. onCreate binds the views, and refreshData fills them. Copy buttons put the
 * stored codes on the clipboard. Editing the remark opens a FansRemarkDialog, sends the new text
 * to the server through updateRemark, and on success updates the label and calls the callback.
 * refreshData must run after the dialog has been shown, because the views are bound in onCreate.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.FansInfo;
import com.jf.my.pojo.TeamInfo;
import com.jf.my.pojo.request.RequestRemarkBean;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class QrcodeDialog extends AlertDialog {
    private Context mContext;
    private RoundedImageView iv_head;
    private TextView wx_code;
    /**
     * Copied by copy_wx_code. It keeps its last non-empty value, and the button is hidden whenever
     * the current fan has no WeChat number.
     */
    private String mWxCode = "";
    private TextView tv_name;
    private TextView invitation_code, copy_wx_code;
    private String mInvitationCode = "";
    /**
     * Type 3 hides the remark label and the edit-remark action; any other value shows them.
     */
    private int mType;
    private TextView copy_invitation_code;
    private TextView tv_amount;
    private TextView tv_order_time;
    private TextView tv_invite_time;
    private TextView tv_pb;
    private TextView tv_fans;
    /**
     * Id of the fan from the last refreshData with non-null TeamInfo, sent with a remark update.
     * It stays 0 if no TeamInfo was ever given.
     */
    private int fansId;
    private TextView tv_remark;
    private ImageView userLevel;
    private ProgressBar pb;
    private TextView tv_modify_remark;
    /**
     * Receives the new remark text after a successful update; it may be null.
     */
    private MyAction.One<String> mAction;
    private FansRemarkDialog mRemarkDialog;
    private TextView tv_super_invitation_code;
    private TextView tv_last_month_estimate;
    private TextView tv_last_month_money;
    private String superInviteCode;

    /**
     * The context is cast to Activity for copying and to RxAppCompatActivity for request lifecycle
     * binding, so it must be an RxAppCompatActivity.
     */
    public QrcodeDialog(Context context, int type, MyAction.One<String> action) {
        super(context, R.style.dialog);
        mContext = context;
        mAction = action;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        FontUtil.applyFontToGroup((ViewGroup) this.findViewById(R.id.rl_top), FontUtil.getRegularTypeface(App.getAppContext()));
    }

    private void initView() {
        iv_head = findViewById(R.id.iv_head);
        wx_code = findViewById(R.id.wx_code);
        copy_wx_code = findViewById(R.id.copy_wx_code);
        tv_name = findViewById(R.id.tv_name);
        copy_invitation_code = findViewById(R.id.copy_invitation_code);
        tv_fans = findViewById(R.id.tv_fans);
        tv_super_invitation_code = findViewById(R.id.tv_super_invitation_code);
        tv_amount = findViewById(R.id.tv_amount);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_invite_time = findViewById(R.id.tv_invite_time);
        tv_pb = findViewById(R.id.tv_pb);
        tv_remark = findViewById(R.id.tv_remark);
        tv_modify_remark = findViewById(R.id.tv_modify_remark);
        //今日预估
        tv_last_month_estimate = findViewById(R.id.tv_last_month_estimate);
        //本月预估
        tv_last_month_money = findViewById(R.id.tv_last_month_money);
        // A failure while applying the medium font is only printed, and the dialog still opens
        // with the default font.
        try {
            FontUtil.applyMediumFont(mContext,tv_last_month_estimate);
            FontUtil.applyMediumFont(mContext,tv_last_month_money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userLevel = findViewById(R.id.userLevel);
        pb = findViewById(R.id.pb);
        if (mType == 3) {
            tv_modify_remark.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_modify_remark.setVisibility(View.VISIBLE);
            tv_remark.setVisibility(View.VISIBLE);
        }
        invitation_code = findViewById(R.id.invitation_code);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        copy_wx_code.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClickUtils.copyText((Activity) mContext, mWxCode);
                ToastUtils.showToast(mContext, "复制成功");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_super_copy_invitation_code).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only copies when refreshData has stored a non-empty superior invite code.
                // Otherwise the click gives no feedback.
                if (!TextUtils.isEmpty(superInviteCode)) {
                    ClickUtils.copyText((Activity) mContext, superInviteCode);
                    ToastUtils.showToast(mContext, "复制成功");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        copy_invitation_code.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClickUtils.copyText((Activity) mContext, mInvitationCode);
                ToastUtils.showToast(mContext, "复制成功");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_modify_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The remark dialog is created once and reused. reset() runs before every show,
                // including a second time on first creation, so each edit starts from a cleared
                // state.
                if (mRemarkDialog == null) {
                    mRemarkDialog = new FansRemarkDialog(mContext);
                    mRemarkDialog.setOnClickListener(new FansRemarkDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, String content) {
                            // The remark dialog closes right after the request is started, without
                            // waiting for the server's answer.
                            updateRemark(content);
                            mRemarkDialog.dismiss();
                        }
                    });
                    mRemarkDialog.reset();
                }
                mRemarkDialog.reset();
                mRemarkDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void refreshData(TeamInfo teamInfo, FansInfo fansInfo) {
        if (teamInfo != null) {
            fansId = teamInfo.getId();
            // userType is turned into text, so both int and Integer work, and a null Integer
            // becomes "null" and takes the else branch. Example: userType 1 gives the VIP badge at
            // 40dp top margin; userType 3 gives the alternate operator badge at 42dp.
            if ("0".equals("" + teamInfo.getUserType()) || "1".equals("" + teamInfo.getUserType())) {
                // The cast assumes userLevel sits directly in a FrameLayout, or getLayoutParams
                // returns another type and this throws.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userLevel.getLayoutParams();
                layoutParams.setMargins(SizeUtils.dp2px(40), SizeUtils.dp2px(40), 0, 0);
                userLevel.setLayoutParams(layoutParams);
                userLevel.setImageResource(R.drawable.my_fans_detail_vip_icon);
                tv_pb.setText("升级进度");
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userLevel.getLayoutParams();
                layoutParams.setMargins(SizeUtils.dp2px(40), SizeUtils.dp2px(42), 0, 0);
                userLevel.setLayoutParams(layoutParams);
                if ("3".equals("" + teamInfo.getUserType())) {
                    userLevel.setImageResource(R.drawable.my_fans_detail_operator_icon_z);
                } else {
                    userLevel.setImageResource(R.drawable.my_fans_detail_operator_icon);
                }
                tv_pb.setText("解锁权益进度");
            }
            LoadImgUtils.loadHeadImg(
                    mContext, iv_head, teamInfo.getHeadImg());
        }
        if (fansInfo != null) {
            if (TextUtils.isEmpty(fansInfo.getNickName())) {
                tv_name.setText("暂未填写");
            } else {
                tv_name.setText(fansInfo.getNickName());
            }
            if (TextUtils.isEmpty(fansInfo.getRemark())) {
                tv_remark.setText("备注：未填写");
            } else {
                tv_remark.setText("备注：" + fansInfo.getRemark());
            }
            // An empty invite code hides the copy button, so a stale mInvitationCode from an
            // earlier fan cannot be copied.
            if (TextUtils.isEmpty(fansInfo.getInviteCode())) {
                invitation_code.setText("邀请码：未填写");
                copy_invitation_code.setVisibility(View.GONE);
            } else {
                mInvitationCode = fansInfo.getInviteCode();
                invitation_code.setText("邀请码：" + fansInfo.getInviteCode());
                copy_invitation_code.setVisibility(View.VISIBLE);

            }


            if (TextUtils.isEmpty(fansInfo.getWxNumber())) {
                wx_code.setText("微信号：未填写");
                copy_wx_code.setVisibility(View.GONE);
            } else {
                mWxCode = fansInfo.getWxNumber();
                wx_code.setText("微信号：" + fansInfo.getWxNumber());
                copy_wx_code.setVisibility(View.VISIBLE);
            }
            // Missing accumulated amount is shown as 0, not left blank.
            if (!TextUtils.isEmpty(fansInfo.getAccumulatedAmount())) {
                tv_amount.setText(fansInfo.getAccumulatedAmount() + "");
            } else {
                tv_amount.setText("0");
            }
            tv_fans.setText(fansInfo.getDirectFansCount() + "");
            if (TextUtils.isEmpty(fansInfo.getLastInviteTime())) {
                tv_invite_time.setText("无");
            } else {
                tv_invite_time.setText(fansInfo.getLastInviteTime());
            }
            if (TextUtils.isEmpty(fansInfo.getLastOrderTime())) {
                tv_order_time.setText("无");
            } else {
                tv_order_time.setText(fansInfo.getLastOrderTime());
            }
            // Progress is passed to the ProgressBar as is, so values outside the bar's max are
            // clamped by ProgressBar.
            pb.setProgress(fansInfo.getLevelProgress());
            //本月预估
            tv_last_month_money.setText(PriceUtils.formatMoney(fansInfo.getThisMonthEstimateMoney()));
            //今日预估
            tv_last_month_estimate.setText(PriceUtils.formatMoney(fansInfo.getTodayEstimateMoney()));

            // Null becomes an empty string, so the formatted label never shows "null" and the copy
            // click sees an empty code.
            superInviteCode = fansInfo.getSuperiorInviteCode() == null ? "" : fansInfo.getSuperiorInviteCode();
            tv_super_invitation_code.setText(mContext.getString(R.string.super_invitation_code, superInviteCode));

        }
    }

    /**
     * Sends the remark with fansId as a string, runs it through the shared schedulers, and binds
     * it to the activity lifecycle, so it is dropped if the activity is destroyed first.
     */
    private void updateRemark(final String remark) {
        RequestRemarkBean bean = new RequestRemarkBean();
        bean.setRemark(remark);
        bean.setId(fansId + "");
        RetrofitManager.getInstance().getCommonService().updateFansRemark(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(((RxAppCompatActivity) mContext).bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String bean) {
                        if (mAction != null) {
                            mAction.onResult(remark);
                        }
                        if (tv_remark != null) {
                            tv_remark.setText("备注：" + remark);
                        }

                    }

                    @Override
                    protected void onError(String platform, String errorType) {
                        // Some replies reach onError even though StringUtils2 counts their error
                        // code as success. Those are handled exactly like onSuccess, and any other
                        // error changes nothing and shows nothing here.
                        if (StringUtils2.isSuccessCode(errorType)) {
                            if (mAction != null) {
                                mAction.onResult(remark);
                            }
                            if (tv_remark != null) {
                                tv_remark.setText("备注：" + remark);
                            }
                        }
                    }
                });
    }
}
