/*
 * Binds an ExclusiveWeChatFragment to its inflated view. Two fields are looked up, and five
 * clickable views are wired to fragment methods; both the QR image and the save button call
 * savaQrcode. Each clicked view is kept in its own field so that unbind can remove its listener
 * and drop the reference. unbind nulls target first, so a second call throws instead of touching
 * cleared fields.
 */
package com.jf.my.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;

/**
 * 专属微信添加
 */
public class ExclusiveWeChatFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind and is null afterwards.
     */
    private ExclusiveWeChatFragment target;

    private View viewQrcode;
    private View viewSkip;
    private View viewCopy;
    private View viewSaveQr;
    private View viewOpenWx;

    @UiThread
    public ExclusiveWeChatFragment_ViewBinding(final ExclusiveWeChatFragment target, View source) {
        this.target = target;

        View view;
        target.mQrcode = Utils.findRequiredViewAsType(source, R.id.text_qrcode, "field 'mQrcode'", TextView.class);
        // One lookup serves both the mImgQrocde field and its click handler, so the view is found
        // once and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.qrcode, "field 'mImgQrocde' and method 'savaQrcode'");
        target.mImgQrocde = Utils.castView(view, R.id.qrcode, "field 'mImgQrocde'", ImageView.class);
        viewQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Tapping the QR image does the same as the save button below.
                target.savaQrcode();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_exclusive_wechat, "method 'copy'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copy();
            }
        });
        // This is a second entry point into savaQrcode. Each listener sits on a separate view, so
        // each view needs its own reference for unbind.
        view = Utils.findRequiredView(source, R.id.saveQRBtn, "method 'savaQrcode'");
        viewSaveQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savaQrcode();
            }
        });
        view = Utils.findRequiredView(source, R.id.openWxBtn, "method 'openWx'");
        viewOpenWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openWx();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExclusiveWeChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrcode = null;
        target.mImgQrocde = null;

        // The listeners capture the fragment, so removing them keeps these views from calling into
        // it after unbind.
        viewQrcode.setOnClickListener(null);
        viewQrcode = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewSaveQr.setOnClickListener(null);
        viewSaveQr = null;
        viewOpenWx.setOnClickListener(null);
        viewOpenWx = null;
    }
}
