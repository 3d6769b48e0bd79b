/*
 * Keeps at most one loading dialog in a static field: showing a new one first dismisses a visible
 * one, and the dismiss methods act on whichever dialog is current. Exceptions from showing or
 * dismissing are printed and swallowed.
 */
package com.jf.my.Module.common.dialog;

import android.content.Context;

import com.jf.my.Module.common.Dialog.NetLoadingDialog;
import com.jf.my.R;

import java.lang.ref.SoftReference;

public class LoadingHelper {

    public static NetLoadingDialog dialog;

    /**
     * 显示加载中（默认样式）
     */
    public static void showLoading(Context context) {
        showLoading(context, "请求中...");
    }

    /**
     * 显示加载中（自定义文字）
     * @param message 加载提示文字
     */
    public static void showLoading(Context context, String message) {
        try {
            // 关闭已有弹窗，防止重复弹出
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            // 创建弹窗
            SoftReference<Context> contextSoftReference = new SoftReference<>(context);
            dialog = new NetLoadingDialog(contextSoftReference.get(), R.style.dialog, message);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载弹窗
     */
    public static void dismissLoading() {
        try {
            // The field still points to the dismissed dialog; dismissAndClear also drops it.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接关闭+清空
     */
    public static void dismissAndClear() {
        dismissLoading();
        dialog = null;
    }
    /**
     * 设置弹窗是否可以取消
     * @param canCancel true=可取消；false=不可取消
     */
    public static void setLoadingCancelable(boolean canCancel) {
        // Applies only to the current dialog; the next showLoading builds a new one that does not
        // keep this setting.
        if (dialog != null) {
            dialog.setCancelable(canCancel);
        }
    }
}
