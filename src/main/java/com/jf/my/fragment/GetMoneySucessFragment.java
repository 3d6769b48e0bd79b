/*
 * Shows a confirmation screen after a withdrawal. onViewCreated passes the inflated view to
 * inview, which reads the channel and title from the arguments, sets up the toolbar and status bar
 * colour, and picks the message text by channel. The OK button finishes the hosting activity.
 */
package com.jf.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.utils.StatusBarUtil2;
import com.jf.my.view.ToolbarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GetMoneySucessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Payout channel taken from the arguments. Only 2 selects the bank-card message; any other
     * value takes the Alipay message, including the default 1 and the field's initial 0.
     */
    private int mChannel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.activity_get_money_sucess, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inview(view);
    }


    public void inview(View view) {
        // Without arguments, no toolbar title is set and mChannel stays 0, which falls into the
        // Alipay branch.
        if (getArguments() != null) {
            mChannel = getArguments().getInt("channel", 1);
            String title = getArguments().getString("title");
            ToolbarHelper header = new ToolbarHelper(this);
            header.setDefaultBack().setTitle(title);
        }
        StatusBarUtil2.setStatusBarColor(getActivity(), R.color.color_757575);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        if (mChannel == 2) {
            tv_content.setText("您将在2个工作日内收到款项，请留意银行卡，如遇节假日往后顺延");
        } else {
            tv_content.setText("您将在48小时内收到款项，请留意支付宝！");
        }
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the whole hosting activity, not just this fragment, so the fragment must
                // still be attached when this runs.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private TextView tv_content;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
