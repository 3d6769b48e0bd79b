/*
 * Lets the user pick chat groups from a list and confirm a share to them. The constructor's group
 * list feeds a WechatGroupAdapter in a vertical RecyclerView. The adapter holds the selection, and
 * the dialog reads it back through hasSelection and getSelectedGroups when share is tapped. A
 * select-all icon drives adapter.selectAll. The divider gets a top margin only when the list is
 * short. Results go to an optional OnSureListener through onConfirm or onCancel, and outside taps
 * do not close the dialog.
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
import com.jf.my.adapter.WechatGroupAdapter;
import com.jf.my.pojo.WechatGroup;
import com.jf.my.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class WechatGroupDialog extends Dialog {
    private TextView cancelButton;
    private TextView shareButton;
    private OnSureListener sureListener;
    private Context context;
    private RecyclerView groupList;
    private ImageView checkAllIcon;
    private List<WechatGroup> groups;
    private TextView titleText;
    private View dividerLine;
    /**
     * 是否全选
     */
    private boolean allChecked;
    private WechatGroupAdapter adapter;
    private boolean shareFlag = false;

    public WechatGroupDialog(Context context, List<WechatGroup> groups) {
        super(context, R.style.dialog);
        this.context = context;
        // Must be non-null: initViews passes it to the adapter and reads its size.
        this.groups = groups;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_group);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        cancelButton = findViewById(R.id.btn_cancel);
        shareButton = findViewById(R.id.btn_confirm);
        groupList = findViewById(R.id.recyclerView);
        checkAllIcon = findViewById(R.id.iv_check_all);
        titleText = findViewById(R.id.tv_message);
        dividerLine = findViewById(R.id.line);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener hears about the cancel before the dialog closes.
                if (sureListener != null) {
                    sureListener.onCancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With nothing selected, a toast is shown and the dialog stays open. Tracking is
                // called here as well because the early return skips the call at the end.
                if (!adapter.hasSelection()) {
                    ToastUtils.showToast(context, "没有勾选群聊无法分享哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (sureListener != null) {
                    // The listener receives the adapter's current selection, and the dialog closes
                    // only after the listener returns.
                    sureListener.onConfirm(adapter.getSelectedGroups(), shareFlag);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        groupList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new WechatGroupAdapter(groups);
        adapter.setOnItemSelectedListener(new WechatGroupAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WechatGroup wechatGroup, boolean selected) {
                //只要有取消选择，全选标记都设为false
                if (selected) {
                    allChecked = true;
                } else {
                    allChecked = false;
                }
                checkAllIcon.setSelected(allChecked);

            }
        });
        groupList.setAdapter(adapter);
        // Inverts the flag, updates the icon, and passes the new state to adapter.selectAll, so a
        // second tap sends false.
        checkAllIcon.setOnClickListener(v -> {
            allChecked = !allChecked;
            checkAllIcon.setSelected(allChecked);
            adapter.selectAll(allChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Runs once with the initial count; the margin is not recomputed afterwards.
        updateDividerMargin(groups.size());
    }


    /**
     * 列表高度超过上限（出现滚动）时分隔线顶部不留间距，
     * 否则顶部留 15dp 间距
     */
    private void updateDividerMargin(int size) {
        // The null guard lets a layout without the line view still open.
        if (dividerLine == null)
            return;
        // The cast requires the divider's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        // Compares an estimated list height (rows times the row dimension) with the cap dimension.
        // For example, if these resolved to 38 and 213, five rows give 190, which is under the
        // cap, so the margin is 15dp. Six rows give 228, which is over the cap, so there is no
        // margin.
        if (size * context.getResources().getDimension(R.dimen.dp_38) > context.getResources().getDimension(R.dimen.dp_213)) {
            params.setMargins(0, SizeUtils.dp2px(0), 0, 0);
        } else {
            params.setMargins(0, SizeUtils.dp2px(15), 0, 0);
        }
        // Re-applying the params requests a new layout pass so the margin takes effect.
        dividerLine.setLayoutParams(params);
    }


    public void setOnSureListener(OnSureListener listener) {
        sureListener = listener;
    }


    /**
     * onCancel fires only from the cancel button, not from the back key.
     */
    public interface OnSureListener {
        void onConfirm(List<WechatGroup> groups, boolean shareFlag);

        void onCancel();
    }

}
