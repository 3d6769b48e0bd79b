/*
 * Fills the two earnings texts of the goods detail from a ShopGoodInfo. setEstimateData shows a
 * login prompt to a guest, and to a logged-in user the commission scaled by the current user's
 * calculation rate through PriceUtils. setUpdateView shows the goods' maximum commission or a
 * generic upgrade text. Both store the info they were given, so refreshView can redraw after the
 * login state changes.
 */
package com.jf.my.goods.shopping.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;

/**
 * Earnings row of the goods detail: the user's estimated share of this goods' commission and,
 * beside it, the most an upgraded user earns. The estimate shows only to a logged-in user.
 */
public class GoodsDetailUpdateView extends LinearLayout {

    private final TextView estimateText;
    private final TextView updateText;
    /**
     * The last info passed to each setter, kept for refreshView; either may be null.
     */
    private ShopGoodInfo estimateInfo;
    private ShopGoodInfo updateInfo;

    public GoodsDetailUpdateView(Context context) {
        this(context, null);
    }

    public GoodsDetailUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_goods_detail_update, this, true);
        estimateText = findViewById(R.id.widget_goods_update_estimate);
        updateText = findViewById(R.id.widget_goods_update_max);
    }

    public void setEstimateData(ShopGoodInfo info) {
        estimateInfo = info;
        // Login is checked before the info, so a guest sees the login prompt even when there is no
        // info.
        if (!LoginUtils.isLogin(getContext())) {
            estimateText.setText(R.string.widget_goods_update_login);
        } else if (info != null && !TextUtils.isEmpty(info.getCommission())) {
            // PriceUtils.calculateCommission combines the current user's rate from UserSession
            // with the goods' commission string, and the result is formatted into
            // R.string.commission.
            estimateText.setText(getContext().getString(R.string.commission,
                    PriceUtils.calculateCommission(UserSession.getCurrentUser().getCalculationRate(), info.getCommission())));
        } else {
            // Cleared, so a logged-in user with no commission sees no earlier value.
            estimateText.setText("");
        }
    }

    public void setUpdateView(ShopGoodInfo info) {
        updateInfo = info;
        // The maximum commission is shown as given, without scaling.
        if (info != null && !TextUtils.isEmpty(info.getMaxCommission())) {
            updateText.setText(getContext().getString(R.string.widget_goods_update_max, info.getMaxCommission()));
        } else {
            updateText.setText(R.string.upgrade_commission);
        }
    }

    /** Shows the last data again, e.g. after a login. */
    public void refreshView() {
        // Re-runs both setters with their stored info, which picks up any login change.
        setEstimateData(estimateInfo);
        setUpdateView(updateInfo);
    }
}
