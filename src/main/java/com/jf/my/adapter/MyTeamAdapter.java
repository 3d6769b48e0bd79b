/*
 * Binds team member rows from a single row layout and drives the two dialogs opened from them.
 * convert casts each item to TeamInfo, and bindTeamItem fills in the name, avatar, member or
 * operator badges, stats and dates, then wires three click listeners. A row tap requests fan
 * details over the network; on success a QR code dialog is shown and its data is delivered through
 * a Handler message. The remark icon opens a remark dialog whose confirm sends an update request
 * and writes the returned remark back into the item. clickedPosition is set on each tap and is
 * shared state that the dialog callbacks read later to find the item to change.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Module.common.Dialog.FansRemarkDialog;
import com.jf.my.Module.common.Dialog.QrcodeDialog;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.info.ui.FansInviteDetailActivity;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.FansInfo;
import com.jf.my.pojo.TeamInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.request.RequestFansInfoBean;
import com.jf.my.pojo.request.RequestRemarkBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.action.MyAction;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter{

    /**
     * Must be an Activity that is also an RxAppCompatActivity, because the click and network code
     * casts it to both.
     */
    private Context context;
    private List<TeamInfo> teamList = new ArrayList<TeamInfo>();
    private LayoutInflater inflater;
    /**
     * Both dialogs are created on first use and reused for every later row, so one instance serves
     * all items.
     */
    private FansRemarkDialog remarkDialog;
    private QrcodeDialog qrcodeDialog;
    private OnAdapterClickListener clickListener;
    /**
     * Passed to the QR dialog only once, when it is constructed, and compared with
     * MODE_HIDE_ACTIONS on each bind. Set it before rows bind and before the first row tap, or the
     * dialog will not see the new value.
     */
    private int mode = 0;//列表子项视图显示模式

    public void setOnAdapterClickListener(OnAdapterClickListener listener) {
        clickListener = listener;
    }

    public interface OnAdapterClickListener {
        void onAdapterItemClick(int position);
        void onAdapterItemAction(int position);
    }
    /**
     * Gives the row layout to BaseQuickAdapter. The context is kept for image loading, colors, the
     * session lookup and the Activity casts.
     */
    public MyTeamAdapter(Context context) {
        super(R.layout.item_myteam);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be TeamInfo and the holder a BaseMultViewHolder; anything else fails with a
        // ClassCastException at these casts.
        TeamInfo myTeamInfo = (TeamInfo) item;
        bindTeamItem((BaseMultViewHolder) helper, myTeamInfo);
    }

    //收到消息后刷新二维码弹窗的数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled. The bundle carries the row's TeamInfo under "info" and the
            // fetched FansInfo under "fansInfo", exactly as showQrcodeDialog packs them.
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        TeamInfo info = (TeamInfo) bundle.getSerializable("info");
                        FansInfo fansInfo = (FansInfo) bundle.getSerializable("fansInfo");
                        // qrcodeDialog is non-null here because showQrcodeDialog creates it before
                        // it sends the message.
                        qrcodeDialog.refreshData(info, fansInfo);
                    }
                    break;
            }
        }
    };

    protected void bindTeamItem(final BaseMultViewHolder helper, final TeamInfo info) {
        final ConstraintLayout rootView = helper.getView(R.id.cl_root_view);
        RoundedImageView circleImageView = helper.getView(R.id.userIcon);
        final TextView tvPhone = helper.getView(R.id.phone);
        final ImageView ivLevel = helper.getView(R.id.userLevel);
        final ImageView ivRemark = helper.getView(R.id.iv_remark);
        TextView tvLastActiveTime = helper.getView(R.id.tv_last_active_time);
        TextView tvTodayFans = helper.getView(R.id.tv_today_fans);
        TextView tvSevenCommission = helper.getView(R.id.tv_seven_commission);
        TextView tvRegisterTime = helper.getView(R.id.tv_register_time);
        TextView tvThisMonthFans = helper.getView(R.id.tv_month_fans);
        final TextView operateFisrtOrder = helper.getView(R.id.tv_operator_first_order);
        final LinearLayout llUseCommission = helper.getView(R.id.ll_invite_detail);
        TextView tvAuth = helper.getView(R.id.tv_auth);
        TextView tvFirstOrder = helper.getView(R.id.tv_first_order);

        // Name priority is the remark if non-empty, else the formatted nickname, else the
        // formatted phone. For example, remark "" and nickname "Amy" shows
        // formatDisplayName("Amy").
        if (TextUtils.isEmpty(info.getRemark())) {
            if (TextUtils.isEmpty(info.getNickName())) {
                tvPhone.setText(LoginUtils.formatDisplayName(info.getPhone()));
            } else {
                tvPhone.setText(LoginUtils.formatDisplayName(info.getNickName()));
            }
        } else {
            tvPhone.setText(info.getRemark());
        }
        LoadImgUtils.loadHeadImg(context, circleImageView, info.getHeadImg());
        // Mode 3 hides both the invite-detail row and the remark icon. Any other mode shows the
        // remark icon, and shows the invite-detail row only when type is "1".
        if (mode == MODE_HIDE_ACTIONS) {
            llUseCommission.setVisibility(View.GONE);
            ivRemark.setVisibility(View.GONE);
        } else {
            ivRemark.setVisibility(View.VISIBLE);
            if (("1").equals(info.getType())) {
                llUseCommission.setVisibility(View.VISIBLE);
            } else {
                llUseCommission.setVisibility(View.GONE);
            }

        }

        // userType is concatenated to a string so any type can be compared. "0" or "1" takes the
        // member branch; any other value, for example "2", takes the operator branch.
        if ((("" + info.getUserType()).equals("0") || ("" + info.getUserType()).equals("1"))) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivLevel.getLayoutParams();
            // The member badge gets a 25dp top margin and the operator badge 27dp. The margin is
            // set on every bind because recycled views keep the previous row's params.
            lp.setMargins(SizeUtils.dp2px(28), SizeUtils.dp2px(25), 0, 0);
            ivLevel.setLayoutParams(lp);
            ivLevel.setImageResource(R.drawable.my_fans_vip_icon);//0 1 是会员
            // Members show the auth and first-order tags and hide the operator validity tag. The
            // operator branch does the reverse, so every bind sets all three visibilities.
            operateFisrtOrder.setVisibility(View.GONE);
            tvAuth.setVisibility(View.VISIBLE);
            tvFirstOrder.setVisibility(View.VISIBLE);
            if (info.isAuth()) {
                tvAuth.setBackgroundResource(R.drawable.my_fans_already_auth_bg);//已认证
                tvAuth.setTextColor(ContextCompat.getColor(context, R.color.white));//已认证
            } else {
                tvAuth.setBackgroundResource(R.drawable.my_fans_not_auth_bg);//未认证
                tvAuth.setTextColor(ContextCompat.getColor(context, R.color.color_838383));//未认证
            }
            if (info.isValid()) {
                tvFirstOrder.setBackgroundResource(R.drawable.my_fans_valid_bg);//已首单
                tvFirstOrder.setTextColor(ContextCompat.getColor(context, R.color.white));//已首单
            } else {
                tvFirstOrder.setBackgroundResource(R.drawable.my_fans_not_valid_bg);//未首单
                tvFirstOrder.setTextColor(ContextCompat.getColor(context, R.color.color_838383));//未首单
            }

        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivLevel.getLayoutParams();
            lp.setMargins(SizeUtils.dp2px(28), SizeUtils.dp2px(27), 0, 0);
            ivLevel.setLayoutParams(lp);
            // "3" selects the super-operator icon; every other non-member type gets the plain
            // operator icon.
            if (("" + info.getUserType()).equals("3")){//超级运营
                ivLevel.setImageResource(R.drawable.my_fans_operator_icon_z);
            }else {
                ivLevel.setImageResource(R.drawable.my_fans_operator_icon);//运营商
            }
            operateFisrtOrder.setVisibility(View.VISIBLE);
            tvAuth.setVisibility(View.GONE);
            tvFirstOrder.setVisibility(View.GONE);
            // This depends on the logged-in user, not on the row. When the user's partner value is
            // "3", the validity tag collapses to width 0 and the name keeps only its right
            // padding.
            UserInfo userInfo = UserSession.loadUserInfo(context);
            if (userInfo != null && "3".equals(userInfo.getPartner())) {//超级运营商隐藏运营商首单
                ViewGroup.LayoutParams layoutParams = operateFisrtOrder.getLayoutParams();
                layoutParams.width = 0;
                operateFisrtOrder.setLayoutParams(layoutParams);
                tvPhone.setPadding(0, 0, DPUtil.dip2px(2.5f), 0);
            } else {
                ViewGroup.LayoutParams layoutParams = operateFisrtOrder.getLayoutParams();
                // Otherwise the tag is 30dp wide and its text, color and background follow
                // isValid.
                layoutParams.width = DPUtil.dip2px(30);
                operateFisrtOrder.setLayoutParams(layoutParams);

                tvPhone.setPadding(DPUtil.dip2px(2.5f), 0, DPUtil.dip2px(2.5f), 0);
                if (info.isValid()) {
                    operateFisrtOrder.setTextColor(ContextCompat.getColor(context, R.color.color_333333));//已首单
                    operateFisrtOrder.setText("有效");
                    operateFisrtOrder.setBackgroundResource(R.drawable.my_fans_operator_valid_bg);//已首单
                } else {
                    operateFisrtOrder.setTextColor(ContextCompat.getColor(context, R.color.color_838383));//未首单
                    operateFisrtOrder.setText("无效");
                    operateFisrtOrder.setBackgroundResource(R.drawable.my_fans_operator_not_valid_bg);//未首单
                }
            }

        }
        // The commission is formatted by formatMoney and shown with a yuan sign in front.
        tvSevenCommission.setText("¥" + StringUtils2.formatMoney(info.getSevenCommission()));
        String lastActiveTime = info.getLastActiveTime();
        // Shows "今天" for today, "昨天" for yesterday, and a yyyy.MM.dd date otherwise. Null or empty
        // input shows an empty string.
        if (!TextUtils.isEmpty(lastActiveTime)){
            lastActiveTime = DateUtils.isToday(lastActiveTime) ? "今天" :  DateUtils.isYesterday(lastActiveTime) ? "昨天" : DateUtils.formatStringWithPattern(lastActiveTime, "yyyy.MM.dd");
        }else{
            lastActiveTime = "";
        }
        tvLastActiveTime.setText(lastActiveTime);
        tvTodayFans.setText("" + info.getTodayFansCount());
        tvThisMonthFans.setText("" + info.getThisMonthFansCount());
        tvRegisterTime.setText(DateUtils.formatStringWithPattern(info.getCreateTime(), "yyyy.MM.dd"));
        // Listeners are re-set on every bind. The row and remark handlers read the holder's
        // current adapter position rather than the bound item, and ignore taps while that position
        // is -1 or out of range.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Stored so that the dialog callbacks opened by this tap know which item to
                // update.
                clickedPosition = helper.getAdapterPosition();
                if (clickedPosition >= 0 && clickedPosition < getItemCount()) {
                    // Fetches details by the item's id. The QR dialog appears only when that
                    // request succeeds.
                    requestFansInfo((TeamInfo) getItem(helper.getAdapterPosition()), ((TeamInfo) getItem(helper.getAdapterPosition())).getId()+"");
                }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        ivRemark.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                clickedPosition = helper.getAdapterPosition();
                if (clickedPosition >= 0 && clickedPosition < getItemCount()) {
                    // Opens the shared remark dialog; its confirm acts on the clickedPosition
                    // stored just above.
                    showRemarkDialog(((TeamInfo) getItem(helper.getAdapterPosition())).getRemark());
                }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        llUseCommission.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Unlike the other two listeners, this one uses the info captured at bind time,
                // not the current adapter position.
                FansInviteDetailActivity.start((Activity)context, info.getId());
    SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * Builds the dialog once, with the current mode and a callback that writes a returned remark
     * into the item at clickedPosition and redraws that row with setData. It then shows the dialog
     * and queues message 0 for the handler.
     */
    private void showQrcodeDialog(TeamInfo teamInfo, FansInfo fansInfo) {
        if (qrcodeDialog == null) {
            qrcodeDialog = new QrcodeDialog(context, mode, new MyAction.One<String>() {
                @Override
                public void onResult(String s) {
                    ((TeamInfo) getItem(clickedPosition)).setRemark(s);
                    setData(clickedPosition,getItem(clickedPosition));
                }
            });
        }

        qrcodeDialog.show();
        // The data goes through the Handler, so refreshData runs on a later turn of the message
        // queue, after show() has returned.
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", teamInfo);
        bundle.putSerializable("fansInfo", fansInfo);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Mode value that hides the invite-detail row and the remark icon in bindTeamItem.
     */
    public static final int MODE_HIDE_ACTIONS = 3;

    /**
     * Written by row and remark taps and read by the dialog callbacks. It starts at 0 and holds
     * the last tapped position, so a callback applies to the most recently tapped row.
     */
    private int clickedPosition;//点击的列表子项位置

    private void showRemarkDialog(String name) {
        if (remarkDialog == null) {
            remarkDialog = new FansRemarkDialog(context);
            remarkDialog.setOnClickListener(new FansRemarkDialog.OnClickListener() {
                @Override
                public void onClick(View v, String name) {
                    // Sends the entered name for the item at clickedPosition, then closes the
                    // dialog without waiting for the response.
                    requestRemark(name, clickedPosition);
                    remarkDialog.dismiss();
                }
            });
        }
        // reset runs before every show because one dialog instance is reused for every row.
        remarkDialog.reset();
        remarkDialog.show();
    }

    /**
     * position is fixed when the request starts, so the response updates that index even if
     * clickedPosition changes in the meantime. On success, the string the server returns replaces
     * the item's remark and setData redraws the row.
     */
    private void requestRemark(String remark, int position) {
        RequestRemarkBean bean = new RequestRemarkBean();
        bean.setRemark(remark);
        bean.setId(((TeamInfo) getItem(position)).getId()+"");
        RetrofitManager.getInstance().getCommonService().updateFansRemark(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String newRemark) {
                        applyRemark(newRemark);
                    }

                    protected void applyRemark(String newRemark) {
                        ((TeamInfo) getItem(position)).setRemark(newRemark);
                        setData(position,getItem(position));
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // On an error with an empty message, the locally entered remark is applied
                        // anyway; with a non-empty message the item is left unchanged.
                        if (StringUtils2.isEmpty(msg)) {
                            ((TeamInfo) getItem(position)).setRemark(remark);
                            setData(position,getItem(position));
                        }
                    }
                });
    }
    /**
     * Loads details for id. onSuccess passes the result, together with the TeamInfo captured at
     * tap time, to showQrcodeDialog.
     */
    private void requestFansInfo(final TeamInfo teamInfo, String id) {
        RequestFansInfoBean bean = new RequestFansInfoBean();
        bean.setId(id);
        RetrofitManager.getInstance().getCommonService().getFansDetail(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .subscribe(new DataObserver<FansInfo>() {
                    @Override
                    protected void onSuccess(FansInfo fansInfo) {
                        handleFansInfo(fansInfo);
                    }

                    protected void handleFansInfo(FansInfo fansInfo) {
                        showQrcodeDialog(teamInfo, fansInfo);
                    }

                });
    }
}
