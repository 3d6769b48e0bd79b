/*
 * Shows a checklist of goods in a dialog so the user can pick which ones to copy, then hands the
 * picked goods to an OnSureListener. The goods list feeds the title label, the adapter and the
 * divider margin, and updateGoods swaps the list and refreshes all three. The title shows the
 * command-copy label when any good in the whole list passes StringUtils2.isTaokoulingGoods, and
 * the link-copy label otherwise. The same flag is passed to the listener. The allChecked field
 * keeps the select-all icon in step with the adapter's per-row checks.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.R;
import com.jf.my.adapter.CicleCopyGoodsAdapter;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CicleCopyGoodsDialog extends Dialog {
    private Context context;
    private List<ShopGoodInfo> goods; // 存储传入的商品列表
    /**
     * Mirrors the select-all icon's selected state; the icon toggles it, and every row change
     * recomputes it from the adapter.
     */
    private boolean allChecked;

    private TextView cancelText;
    private TextView copyButton;
    private RecyclerView recyclerView;

    private CicleCopyGoodsAdapter adapter;
    private TextView copyLabel;
    private View divider;
    private ImageView checkAllIcon;

    private OnSureListener sureListener;
    /**
     * True when at least one good in the current list is a command-type good; updateCopyText
     * recomputes it, and onSure receives it whichever goods are selected.
     */
    private boolean hasTaokouling = false;


    public CicleCopyGoodsDialog(Context context, List<ShopGoodInfo> goods) {
        super(context, R.style.dialog);
        this.context = context;
        this.goods = goods; // 初始化商品列表
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_circle_copy_goods_taokouling);
        // Touches outside do not close the dialog, so it closes through the cancel text, a
        // successful copy or the back key.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        cancelText = findViewById(R.id.tv_cancel);
        copyButton = findViewById(R.id.tv_sure);
        // The RecyclerView id comes from the com.luck.picture.lib resource class, so the layout
        // must hold a view with that id.
        recyclerView = findViewById(com.luck.picture.lib.R.id.recyclerView);
        checkAllIcon = findViewById(R.id.iv_check_all);
        copyLabel = findViewById(R.id.tv_title);
        divider = findViewById(R.id.line);


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs after the views are found but before the adapter exists, so the label is set and
        // the select-all icon starts unselected.
        updateCopyText(goods);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With nothing ticked the dialog stays open and only shows a prompt toast;
                // otherwise the listener, if any, gets the selection and then the dialog closes.
                if(adapter.hasSelected()){
                    if(sureListener != null){
                        sureListener.onSure(adapter.getSelectedGoods(),hasTaokouling);
                    }
                    dismiss();
                }else{
                    ToastUtils.showToast(context,"请勾选需复制的商品");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new CicleCopyGoodsAdapter(goods);

        adapter.setOnItemSelectedListener(new CicleCopyGoodsAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ShopGoodInfo good,boolean selected) {
                // The select-all icon is set once every item is checked, and unchecking any item
                // clears it.
                if(selected){
                    // Example: with 3 goods and 2 already checked, checking the third gives 3 ==
                    // 3, so allChecked becomes true.
                    allChecked = adapter.getSelectedGoods().size() == adapter.getItemCount();
                }else{
                    allChecked = false;
                }
                checkAllIcon.setSelected(allChecked);
            }
        });

        recyclerView.setAdapter(adapter);

        // 设置全选按钮点击事件
        checkAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flips the last known state, so after all rows are checked one by one, a tap here
                // clears every row.
                allChecked = !allChecked;
                checkAllIcon.setSelected(allChecked);
                adapter.setAllSelected(allChecked); // 调用适配器方法，更新所有商品的选中状态
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 更新分割线的边距
        updateDividerMargin(goods);

    }


    /**
     * A null list leaves the flag, the icon and the label untouched. Otherwise the flag is reset
     * and the scan stops at the first command-type good; for goods A (link) and B (command) it
     * sets the flag at B and shows the command label.
     */
    private void updateCopyText(List<ShopGoodInfo> goods) {
        if(goods != null){
            hasTaokouling = false;
            if (checkAllIcon != null) {
                checkAllIcon.setSelected(false);
            }
            for(ShopGoodInfo good:goods){
                if(StringUtils2.isTaokoulingGoods(good)){
                    hasTaokouling = true;
                    break;
                }
            }
            if(copyLabel != null){
                if(hasTaokouling){
                    copyLabel.setText("复制口令");
                }else{
                    copyLabel.setText("复制链接");
                }
            }
        }
    }


    /**
     * Can be called before or after the dialog is created: before onCreate the adapter and views
     * are null, so only the list and the flag are stored, and onCreate later builds from them.
     */
    public void updateGoods(List<ShopGoodInfo> goods) {
        this.goods = goods;
        updateCopyText(goods);
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
            adapter.setGoods(goods); // 更新 RecyclerView 的数据
        }
        updateDividerMargin(goods);
    }

    private void updateDividerMargin(List<ShopGoodInfo> goods) {
        if (divider != null) {
            // The cast requires the divider's parent to be a LinearLayout; any other parent type
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
            float itemHeight = context.getResources().getDimension(R.dimen.dp_38); // Item 高度
            // Estimates the list height as row count times the row dimension instead of measuring
            // it, so it works before layout has run.
            float totalHeight = goods.size() * itemHeight; // 总高度
            float maxHeight = context.getResources().getDimension(R.dimen.dp_213); // RecyclerView 最大高度
            // 根据总高度设置分割线的上边距
            if (totalHeight > maxHeight) {
                params.setMargins(0, SizeUtils.dp2px(0), 0, 0); // 设置上边距为0
            } else {
                params.setMargins(0, SizeUtils.dp2px(15), 0, 0); // 设置上边距为15
            }
            divider.setLayoutParams(params); // 应用布局参数
        }
    }

    /**
     * Optional; if it is never set, a copy with a selection just closes the dialog.
     */
    public void setOnSureListener(OnSureListener sureListener){
        this.sureListener = sureListener;
    }

    public interface OnSureListener{
        /**
         * selList is the adapter's current selection, while isTaokouling reflects the whole list,
         * not only selList.
         */
        void onSure(List<ShopGoodInfo> selList,boolean isTaokouling);
    }
}
