/*
 * Shows a consent dialog that cannot be cancelled, with caller-supplied body text and a line
 * linking to two agreement pages that open through AgreementNavigator. The caller registers an
 * OnSureListener via setOnSureListener. The agree button only notifies it, while the disagree
 * button dismisses the dialog first and then notifies.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jf.my.R;
import com.jf.my.utils.AgreementNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AgreementDialog extends Dialog {

    private Context context;
    private OnSureListener listener;

    private TextView titleView;
    private TextView contentView;
    private TextView agreementView;
    private TextView agreeButton;
    private TextView disagreeButton;
    private String content;

    /**
     * content may contain literal backslash-n sequences, which setContent turns into line breaks.
     * context is later cast to RxAppCompatActivity when a link is tapped.
     */
    public AgreementDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // Outside taps and the back key are both disabled, so the dialog closes only through the
        // buttons or the caller.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
        setContent();

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_view);
        contentView = (TextView) findViewById(R.id.content_view);
        agreementView = (TextView) findViewById(R.id.agreement_view);
        agreeButton = (TextView) findViewById(R.id.agree_button);
        disagreeButton = (TextView) findViewById(R.id.disagree_button);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so onAgree has to dismiss it if it should
                // close.
                if (listener != null) {
                    listener.onAgree();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The dialog closes even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setContent() {
        if (content != null) {
            // Replaces the two-character sequence backslash-n with a real newline. Null content is
            // left as is and shows as empty text.
            content = content.replace("\\n", "\n");
        }

        contentView.setText(content);

        setupAgreementText();
    }


    private void setupAgreementText() {
        List<String> links = new ArrayList<>();
        links.add(" 《星禾用户协议》 ");
        links.add(" 《个人信息保护政策》 ");

        // Layout is prefix + first link + "和" + second link. The span offsets below depend on this
        // exact layout, so changing the prefix, separator or link texts means updating that
        // arithmetic too.
        String text = String.format("%s%s", "点击“同意”，即表示您已阅读并同意\n", TextUtils.join("和", links));

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(text);

        // 遍历链接列表，给对应位置的文本添加 Span
        int offset = 18; // 起始位置，即前缀文本的长度
        for (final String item : links) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    // Matches on the link text, so the case labels must equal the strings added to
                    // links, and the dialog's context must be an RxAppCompatActivity for the cast.
                    switch (item) {
                        case " 《星禾用户协议》 ":
                            AgreementNavigator.showUserAgreement((RxAppCompatActivity) context);
                            break;

                        case " 《个人信息保护政策》 ":
                            AgreementNavigator.showPrivacyPolicy((RxAppCompatActivity) context);
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so the span adds neither the default link color nor an
                    // underline; the color comes from the ForegroundColorSpan set alongside.
                    ds.setUnderlineText(false);
                }
            };

            // Worked example: the prefix is 18 chars, so the 10-char first link spans [18, 28).
            // The offset then becomes 29, skipping the separator, and the 12-char second link
            // spans [29, 41), ending exactly at the text length of 41.
            ssBuilder.setSpan(
                    clickableSpan,
                    offset,
                    offset + item.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ssBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFCB03)),
                    offset,
                    offset + item.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            offset += item.length() + 1; // 考虑和字符
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(ssBuilder);

        // 去除点击时的高亮背景
        agreementView.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
    }


    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }

    public interface OnSureListener {
        void onAgree();

        void onDisagree();
    }
}
