/*
 * Downloads and stores a list of pictures in sequence while blocking the page. onCreate builds a
 * text-only content view and starts download at index 0. Each download's callback posts back to
 * the main thread, counts a success and starts the next index. When the end is reached, a summary
 * toast is shown and the dialog closes.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jf.my.App;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves the pictures of the list into the gallery one after another, showing "n/total" while it
 * works, then closes with a toast telling how many were saved.
 */
public class DownloadDialog extends Dialog {

    private final List<String> urls;
    private TextView progressView;
    private int saved;

    public DownloadDialog(Context context, int themeResId, List<String> urls) {
        super(context, themeResId);
        // Copies the list, so later changes to the caller's list do not affect a run in progress;
        // null becomes empty.
        this.urls = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = new TextView(getContext());
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        progressView.setPadding(padding, padding, padding, padding);
        progressView.setBackgroundColor(0xCC000000);
        progressView.setTextColor(Color.WHITE);
        progressView.setGravity(Gravity.CENTER);
        setContentView(progressView);
        // Back presses and outside touches are ignored, so the chain runs to its end.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        download(0);
    }

    private void download(final int index) {
        if (index >= urls.size()) {
            // For example, 5 pictures with 3 stored gives "已保存3张，2张保存失败" (3 saved, 2 failed). An
            // empty list ends at once with the all-saved toast.
            ToastUtils.show(getContext(), saved == urls.size() ? "图片已保存到相册" : "已保存" + saved + "张，" + (urls.size() - saved) + "张保存失败");
            dismiss();
            return;
        }
        progressView.setText("正在保存图片 " + (index + 1) + "/" + urls.size());
        // The index keeps the names apart when two downloads start in the same millisecond.
        String name = "download_" + System.currentTimeMillis() + "_" + index + ".jpg";
        GoodsUtil.downloadImage(getContext(), urls.get(index), name, new MyAction.OnResultTwo<File, Integer>() {
            @Override
            public void onResult(final File file, Integer ok) {
                App.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) {
                            ImageUtils.saveToAlbum(getContext(), file);
                            saved++;
                        }
                        // If the dialog has been dismissed by other code, the chain stops here and
                        // no further downloads or toast follow.
                        if (isShowing()) {
                            download(index + 1);
                        }
                    }
                });
            }

            @Override
            public void onResult() {
            }
        });
    }
}
