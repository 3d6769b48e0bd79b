/*
 * A goods-detail row that shows a discount and its claim period from a ShopGoodInfo. initView
 * inflates the layout and binds the two text views; setData must be called afterwards. It hides
 * the row when the discount is empty. Otherwise it shows the discount and both claim times in
 * "yyyy-MM-dd" format, joined by "至".
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.StringUtils2;

public class GoodsDetailBonusJD extends FrameLayout {

    private TextView discountView;
    private TextView limitView;

    public GoodsDetailBonusJD(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailBonusJD(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailBonusJD(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_detail_bonus_jd, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The layout is inflated without a parent and then added full width with wrap-content
        // height, so these params replace any set on the root in XML.
        addView(view,  layoutParams);
        discountView = findViewById(R.id.tv_bonus_jd);
        limitView = findViewById(R.id.tv_bonus_jd_limit);
        // Only the discount text uses the medium typeface; the date range keeps the layout's font.
        discountView.setTypeface(FontUtil.getMediumTypeface(context));


    }
    /**
     * shopGoodInfo must be non-null. When StringUtils2 reports the discount empty, only visibility
     * changes, so texts from an earlier call remain underneath.
     */
    public void setData(ShopGoodInfo shopGoodInfo){
        String discount = shopGoodInfo.getDiscount();
        if (!StringUtils2.isEmpty(discount)){
            setVisibility(VISIBLE);
            discountView.setText(shopGoodInfo.getDiscount());
            limitView.setText(String.format("%s 至 %s", DateUtils.formatStringWithPattern(shopGoodInfo.getReceiveStartTime(), "yyyy-MM-dd"),
                    DateUtils.formatStringWithPattern(shopGoodInfo.getReceiveEndTime(), "yyyy-MM-dd")));
        }else {
            setVisibility(GONE);
        }
    }
}
