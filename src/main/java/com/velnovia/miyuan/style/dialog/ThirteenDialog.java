/*
 * Uses the dialog_style_thirteen layout and, during construction, hands its iv_head view to the
 * caller's listener so the caller loads the head picture.
 */
package com.velnovia.miyuan.style.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.velnovia.miyuan.common.theme.R;

/**
 * Confirm dialog with a round head picture above the title; the caller loads the picture
 * through OnLoadImgListener.
 */
public class ThirteenDialog extends BaseDialog {

    public ThirteenDialog(Context context, String title, String message, String cancelText, String confirmText,
                          OnLoadImgListener loadImgListener) {
        super(context, R.layout.dialog_style_thirteen, title, message, cancelText, confirmText);
        // Runs before the dialog is shown; a null listener leaves the layout's own picture.
        if (loadImgListener != null) {
            loadImgListener.onLoadImg((ImageView) contentView.findViewById(R.id.iv_head));
        }
    }

    public interface OnLoadImgListener {
        void onLoadImg(ImageView iv);
    }
}
