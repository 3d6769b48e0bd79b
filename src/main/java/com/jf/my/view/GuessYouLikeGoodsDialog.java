/*
 * Shows a "guess you like" dialog for one LikeShopGoodInfo, in one of two layouts chosen by its
 * channel type. Either a goods card with image, title, source and coupon button, or an activity
 * card with a title and an entry button. Clicks are routed through onClick: close, open the goods
 * through the Taobao authorization and share flow, or open the activity page in a web screen.
 * Analytics events are reported on show and on each handled click. The optional OnCallbackListener
 * is notified only after the goods flow yields a token.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.jf.my.pojo.goods.LikeShopGoodInfo;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.action.MyAction;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class GuessYouLikeGoodsDialog extends BaseDialog implements View.OnClickListener{

    public static final String TAG = "GuessYouLikeGoodsDialog";

    private OnCallbackListener callbackListener;
    private TextView sourceView;
    private RoundedImageView goodsImage;
    private TextView titleView;
    private TextView couponView;
    private ImageView closeView;
    private LinearLayout goodsLayout;
    private LinearLayout activityLayout;
    private TextView activityTitleView;
    private TextView intoActivityView;

    private LikeShopGoodInfo goodsInfo;
    /**
     * Cast to Activity, BaseActivity and RxAppCompatActivity in onClick, so the context passed in
     * must be an instance of all three, or a click throws ClassCastException.
     */
    private Context context;

    public GuessYouLikeGoodsDialog(Context context, LikeShopGoodInfo goodsInfo){
        super(context);
        this.context = context;
        this.goodsInfo = goodsInfo;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_guess_you_like_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        closeView = (ImageView) findViewById(R.id.closeLay);
        closeView.setOnClickListener(this);

        goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
        goodsImage = (RoundedImageView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.title);
        couponView = (TextView) findViewById(R.id.ToGetCoupon);
        sourceView = findViewById(R.id.tv_source);
        couponView.setOnClickListener(this);

        activityLayout = findViewById(R.id.ll_activity);
        activityTitleView = findViewById(R.id.activity_title);
        intoActivityView = findViewById(R.id.into_activity);
        intoActivityView.setOnClickListener(this);


        // Channel type 1 selects the goods card; any other value shows the activity card, and the
        // goods views stay unfilled.
        if(goodsInfo.getChannelType() == 1){
            goodsLayout.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.GONE);
            LoadImgUtils.loadImage(context,goodsImage,goodsInfo.getItemPicture());
            titleView.setText(goodsInfo.getItemTitle());
            // The source title is inserted after a fixed prefix, for example a source of "Tmall"
            // gives the prefix followed by "Tmall".
            sourceView.setText(String.format("来源：%s", goodsInfo.getSourceTitle()));
            couponView.setText(goodsInfo.getIconTitle());
        }else{
            goodsLayout.setVisibility(View.GONE);
            activityLayout.setVisibility(View.VISIBLE);
            activityTitleView.setText(goodsInfo.getSourceTitle());
            intoActivityView.setText(goodsInfo.getIconTitle());
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeLay:
                // The close event is reported before dismissing, so it is sent while goodsInfo is
                // still held.
                SensorsDataUtil.getInstance().reportGoodsEvent(goodsInfo,"猜您喜欢关闭","ViewClick");
                dismiss();
                break;
            case R.id.ToGetCoupon:
                // The click event is reported inside the callback, so it is sent only once the
                // authorization check answers, whichever way it goes.
                TaobaoUtil.checkAuthThen((Activity) context, new MyAction.One<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        SensorsDataUtil.getInstance().reportGoodsEvent(goodsInfo,"猜您喜欢","ViewClick");
                        // A true result shows the authorization dialog and leaves this dialog
                        // open; only a false result continues to the goods.
                        if (result) {
                            TaobaoUtil.showAuthorDialog((BaseActivity) context);
                        } else {
                            GoodsUtil.shareGoodsWithCallback((RxAppCompatActivity) context, goodsInfo, new MyAction.One<String>() {
                                @Override
                                public void onResult(String tbToken) {
                                    // The dialog is dismissed only after the token arrives and the
                                    // listener has run, so it stays visible while the share
                                    // request is pending.
                                    TaobaoUtil.openWithRemind((RxAppCompatActivity) context, tbToken);
                                    if (callbackListener != null) {
                                        callbackListener.onCallback();
                                    }
                                    dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.into_activity:
                // Opens the goods URL with the button text as the page title, then closes the
                // dialog.
                ShowWebActivity.openWithTitle((Activity) context, goodsInfo.getUrl(), goodsInfo.getIconTitle());
                dismiss();
                break;
        }
        // Runs for every click, including ids the switch does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        super.show();
        // Reported after super.show(), so each call to show sends one more exposure event.
        SensorsDataUtil.getInstance().reportGoodsEvent(goodsInfo,"猜您喜欢","ExposureView");
    }

    public void setCallbackListener(OnCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public interface OnCallbackListener{
        void onCallback();
    }
}
