/*
 * A share dialog that can add a copy-link entry and, when a link is shared, turns it into a short
 * link over the network and copies that to the clipboard. Both constructors pass the list and URL
 * to BaseShareDialog and then append to the dialog's shareItems. The first constructor always
 * appends the copy-link entry, with tag "6" and the given code. The second appends it only when
 * isCpy is true. onLinkShared shows a loading indicator, requests the short URL, hides the
 * indicator when the request ends, and copies the result on success.
 */
package com.jf.my.view.share;

import android.app.Activity;
import android.content.Context;

import com.velnovia.miyuan.style.dialog.BaseShareDialog;
import com.velnovia.miyuan.style.share.ShareItem;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.KuaizhanTOShortBean;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public class ShortLinkShareDialog extends BaseShareDialog {
    public ShortLinkShareDialog(Context context, ArrayList<ShareItem> shareItems, String url, String code, BaseShareDialogListener baseShareDialogListener) {
        super(context, shareItems, url, baseShareDialogListener);
        // The entry is appended after super returns, to the shareItems field of the base dialog.
        this.shareItems.add(new ShareItem(R.drawable.web_share_copy_link,
                context.getString(R.string.web_share_copy_link), "6", code));
    }

    public ShortLinkShareDialog(Context context, ArrayList<ShareItem> shareItems, String url, String code, boolean isCpy, BaseShareDialogListener baseShareDialogListener) {
        super(context, shareItems, url, baseShareDialogListener);
        if (isCpy) {
            this.shareItems.add(new ShareItem(R.drawable.web_share_copy_link,
                    context.getString(R.string.web_share_copy_link), "6", code));
        }
    }


    @Override
    public void onLinkShared(String link) {
        LoadingHelper.showLoading(context);
        // The request body carries only the long URL.
        KuaizhanTOShortBean kuaizhanTOShortBean = new KuaizhanTOShortBean();
        kuaizhanTOShortBean.setLongUrl(link);
        // context must be an RxAppCompatActivity. The cast binds the request to that activity's
        // lifecycle, and any other Context throws ClassCastException before the request is
        // subscribed.
        RetrofitManager.getInstance().getCommonService()
                .toShortKuaizhanLink(kuaizhanTOShortBean).compose(ResponseFunctions.applySchedulers())
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                }).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                // The response data is cast to KuaizhanTOShortBean, and its short URL is copied to
                // the clipboard, followed by a toast.
                copyShortUrl((KuaizhanTOShortBean) data);
            }

            /**
             * 复制链接
             */
            protected void copyShortUrl(KuaizhanTOShortBean kuaizhanTOShortBean) {
                ClickUtils.copyToClipboard((Activity) ShortLinkShareDialog.this.context, kuaizhanTOShortBean.getShortUrl());
                ToastUtils.show(ShortLinkShareDialog.this.context, "复制成功");
            }
        });
    }
}
