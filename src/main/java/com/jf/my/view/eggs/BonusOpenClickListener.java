/*
 * Turns a click on whatever view it is attached to into a programmatic click on the open-bonus
 * button inside the given OpenBonusOpenView, then reports the original click to the analytics SDK.
 */
package com.jf.my.view.eggs;

import android.view.View;

import com.jf.my.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class BonusOpenClickListener implements View.OnClickListener {
    private final OpenBonusOpenView openView;

    BonusOpenClickListener(OpenBonusOpenView openView) {
        this.openView = openView;
    }

    @SensorsDataInstrumented
    @Override public void onClick(View view) {
        // The button is looked up on every click, so it must exist in the open view's layout by
        // then.
        openView.findViewById(R.id.btn_open_bonus).performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
}
