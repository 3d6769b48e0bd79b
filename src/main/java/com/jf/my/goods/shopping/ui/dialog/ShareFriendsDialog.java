/*
 * Shows a dialog with the given material text that cannot be closed by tapping outside it. The
 * right button dismisses the dialog and then calls the close listener, while the close area only
 * dismisses it. Every click is reported to the Sensors analytics helper after the switch,
 * whichever view was tapped.
 */
package com.jf.my.goods.shopping.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareFriendsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String materialText;
    private OnCloseListener closeListener;
    private TextView tvMaterial;

    public ShareFriendsDialog(Context context, OnCloseListener closeListener, String materialText) {
        super(context, R.style.dialog);
        this.context = context;
        this.closeListener = closeListener;
        this.materialText = materialText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_friends);
        // Outside taps do not cancel the dialog, so its two buttons are the on-screen ways to
        // close it.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.closeLay).setOnClickListener(this);
        TextView tvMaterial = (TextView) findViewById(R.id.tv_material);
        // The text gets a fixed label in front of it; a null materialText shows as the word
        // "null", as Java string concatenation does.
        tvMaterial.setText("图片素材"+materialText);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                dismiss();
                // The listener is optional; without one, the right button only dismisses the
                // dialog.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
            case R.id.closeLay:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
