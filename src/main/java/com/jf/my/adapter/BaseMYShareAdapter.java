/*
 * Ties the share steps together: the choice dialog reports an index, and shareGoods turns goods
 * into picture URLs for shareImg. shareImg copies the post text, then after the storage permission
 * downloads every picture. When the last download ends, successful or not, it launches the
 * channel's app. A launched app makes countShare tell the server, and a successful reply calls
 * incrementPendingCount for the subclass to update its numbers. context must be set by the
 * subclass before any of this runs.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestCircleShareCountBean;
import com.jf.my.utils.DownloadHelper;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.permission.PermissionRequester;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the circle feed adapters with the share actions of a post: choosing what to share, and
 * sharing pictures or goods to a channel. Sharing copies the post text, saves the pictures to the
 * gallery and then opens the channel's app, where the user posts them; that counts as a share.
 * Channels: 1 QQ friends, 2 QQ zone, 3 WeChat friends, 4 WeChat moments, 5 Weibo.
 */
public abstract class BaseMYShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity: the dialogs and the permission request need one.
     */
    protected Context context;

    /**
     * Asks what to share. The choices depend on mode: 5 goods, pictures, video; 2 goods,
     * pictures; 3 video; 4 pictures, video; 1 pictures. The index of the choice goes to callback.
     */
    public void showChoosePicDialog(int mode, final String pageId, final String content, final int position,
                                    final MyAction.One<Integer> callback) {
        final String[] choices;
        // The index passed back is relative to the list shown. Example: in mode 4, which=1 means
        // save video, while in mode 5 the same index means share pictures.
        switch (mode) {
            case 5:
                choices = new String[]{"分享商品", "分享图片", "保存视频"};
                break;
            case 3:
                choices = new String[]{"保存视频"};
                break;
            case 4:
                choices = new String[]{"分享图片", "保存视频"};
                break;
            case 1:
                choices = new String[]{"分享图片"};
                break;
            default:
                choices = new String[]{"分享商品", "分享图片"};
                break;
        }
        new AlertDialog.Builder(context)
                .setItems(choices, (dialog, which) -> {
                    // The tracked position is 1-based, e.g. adapter position 0 is reported as "1".
                    SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                            .setPageId(pageId)
                            .setElement_name(choices[which])
                            .setPosition(String.valueOf(position + 1)));
                    callback.onResult(which);
                })
                .show();
    }

    /**
     * Shares pictures of a post: copies its text, saves the pictures and opens the channel's app.
     */
    public void shareImg(final MiYuanCircleInfo info, final List<String> urls, final int channel) {
        // Without pictures, only the error toast shows: no text is copied and no app is opened.
        if (urls == null || urls.isEmpty()) {
            ToastUtils.showRes(context, R.string.goodsShertError);
            return;
        }
        // The text is copied before the permission is asked, so it is on the clipboard even if
        // nothing else happens.
        copyText(info == null ? null : info.getContent());
        // The cast needs context to be an Activity, or this throws ClassCastException.
        PermissionRequester.requestStoragePermission((Activity) context, new MyAction.Void() {
            @Override
            public void onResult() {
                // Downloading starts only from the permission callback.
                savePicturesThenOpen(info, urls, channel);
            }
        });
    }

    /**
     * Shares goods of a post by their pictures, with the post text.
     */
    public void shareGoods(MiYuanCircleInfo info, List<ShopGoodInfo> goods, int channel) {
        // Goods without a picture are skipped. If none has one, shareImg shows the error toast.
        List<String> pictures = new ArrayList<>();
        if (goods != null) {
            for (ShopGoodInfo good : goods) {
                if (good != null && !TextUtils.isEmpty(good.getPicture())) {
                    pictures.add(good.getPicture());
                }
            }
        }
        shareImg(info, pictures, channel);
    }

    private void copyText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is missing, the copy is silently skipped.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    private void savePicturesThenOpen(final MiYuanCircleInfo info, final List<String> urls, final int channel) {
        // The loading dialog stays up until every download has reported back.
        LoadingHelper.showLoading(context, context.getString(R.string.downloading_local));
        DownloadHelper.getInstance().downloadAll(urls, new FileDownloadSampleListener() {
            // A counter per share call. Both success and error add to it, so a failed picture does
            // not block opening the app.
            private int finished;

            @Override
            protected void completed(BaseDownloadTask task) {
                // A saved file is scanned so it shows up in the gallery before the channel's app
                // opens.
                DownloadHelper.getInstance().scanMediaFile(context, task.getPath());
                onTaskEnd();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                onTaskEnd();
            }

            private void onTaskEnd() {
                finished++;
                // Example: with 3 URLs, 2 completed and 1 error bring finished to 3, and only then
                // is the dialog dismissed and the app opened. This relies on exactly one callback
                // per URL.
                if (finished == urls.size()) {
                    LoadingHelper.dismissLoading();
                    openChannel(info, channel);
                }
            }
        });
    }

    private void openChannel(MiYuanCircleInfo info, int channel) {
        String packageName;
        String name;
        // Channels 1 and 2 open QQ, 5 opens Weibo, and any other value, including 3 and 4, opens
        // WeChat.
        if (channel == 1 || channel == 2) {
            packageName = "com.tencent.mobileqq";
            name = "QQ";
        } else if (channel == 5) {
            packageName = "com.sina.weibo";
            name = "微博";
        } else {
            packageName = "com.tencent.mm";
            name = "微信";
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // If the app is not installed, a toast asks the user to install it, and the share is not
        // counted.
        if (intent == null) {
            ToastUtils.show(context, "请先安装" + name + "客户端");
            return;
        }
        context.startActivity(intent);
        // Counted as soon as the app is launched, whether or not the user then posts.
        countShare(info);
    }

    /**
     * A post handed to the channel's app counts as shared: the server counts it, then the number
     * the adapter shows goes up.
     */
    private void countShare(MiYuanCircleInfo info) {
        // Without a post, the server call is skipped.
        if (info == null) {
            return;
        }
        RetrofitManager.getInstance().getCommonService()
                .incrementShareCount(new RequestCircleShareCountBean().setId(String.valueOf(info.getId())))
                .compose(ResponseFunctions.<BaseResponse>applySchedulers())
                .subscribe(new DataObserver(false) {
                    @Override
                    protected void onSuccess(Object count) {
                        // Only a successful reply raises the number shown.
                        incrementPendingCount();
                    }
                });
    }

    /** Raises the share number shown for the post last shared. */
    public void incrementPendingCount() {
    }
}
