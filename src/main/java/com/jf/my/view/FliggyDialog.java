/*
 * Dialog with three actions, open, find order and close, each of which dismisses it after
 * notifying its optional listener. While the views are set up in onCreate it requests the
 * ORDER_TRACKING value from the system config cache and keeps it in orderTrackingUrl. The
 * find-order action opens that URL in a web page only once a non-empty value has arrived. The
 * context must be an RxAppCompatActivity, as it is cast to one for the config request and to an
 * Activity to open the page.
 */
package com.jf.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class FliggyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private GoToFliggyListener goToFliggyListener;
    private GoToFindOrderListener goToFindOrderListener;
    private TextView openTextView, findOrderTextView;
    private LinearLayout closeLayout;
    /**
     * Stays null until the config callback delivers a non-empty value; a null or empty result
     * leaves it unchanged.
     */
    private String orderTrackingUrl = null;

    public FliggyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public FliggyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only this constructor sets the listeners; with the others both stay null and the buttons
     * just dismiss.
     */
    public FliggyDialog(Context context, int themeResId, GoToFliggyListener mListener, GoToFindOrderListener orderListener) {
        super(context, themeResId);
        this.context = context;
        this.goToFliggyListener = mListener;
        this.goToFindOrderListener = orderListener;
    }

    protected FliggyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fliggy);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        openTextView = findViewById(R.id.openFlygyTv);
        findOrderTextView = findViewById(R.id.findOrderTv);
        closeLayout = findViewById(R.id.closeLay);

        openTextView.setOnClickListener(this);
        findOrderTextView.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        loadOrderTrackingUrl();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.openFlygyTv:
                if (goToFliggyListener != null) {
                    // Listeners always receive an empty string as their second argument.
                    goToFliggyListener.onGoToFliggyClick(this, "");
                }
                dismiss();
                break;
            case R.id.findOrderTv:
                if (goToFindOrderListener != null) {
                    goToFindOrderListener.onFindOrderClick(this, "");
                }

                // Skipped if the tap comes before the config result, so an early tap only notifies
                // and dismisses.
                if (!TextUtils.isEmpty(orderTrackingUrl)) {
                    //进入查询订单
                    ShowWebActivity.openWithTitle((Activity) context, orderTrackingUrl, "");
                }
                dismiss();
                break;
            case R.id.closeLay:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface GoToFliggyListener {
        void onGoToFliggyClick(Dialog dialog, String url);
    }

    public interface GoToFindOrderListener {
        void onFindOrderClick(Dialog dialog, String orderNum);
    }


    public void loadOrderTrackingUrl() {
        // The cast assumes the dialog was built with an RxAppCompatActivity context; any other
        // context throws ClassCastException here.
        SystemConfigCache2.fetchConfig((RxAppCompatActivity) context, "ORDER_TRACKING", new MyAction.One<SystemConfigBean>() {
            @Override
            public void onResult(SystemConfigBean systemConfigBean) {
                if (systemConfigBean == null || TextUtils.isEmpty(systemConfigBean.getSysValue())) {
                    return;
                }
                orderTrackingUrl = systemConfigBean.getSysValue();
            }
        });
    }
}
