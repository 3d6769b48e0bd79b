/*
 * Builds a consent dialog that neither the back key nor an outside tap can close. One layout holds
 * two screens: the agreement screen and an exit-confirmation screen. onCreate must run initViews
 * before bindText, because bindText writes into views that initViews looks up. ShowType decides
 * whether the reminder text is a styled list built from the PermissionBean list or the plain
 * reminder copy from AgreementPopupBean. Moving between screens only changes layout visibility,
 * and the listener is called when the dialog closes. The visitor link opens another activity and
 * leaves the dialog open.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jf.my.Activity.tourist.TouristHintAndSettingActivity;
import com.jf.my.R;
import com.jf.my.pojo.PermissionBean;
import com.jf.my.pojo.request.AgreementPopupBean;
import com.jf.my.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AgreementPermissionDialog extends Dialog {

    private Context context;
    private TextView titleView;

    private TextView reminderText;

    private TextView agreementText;

    private TextView expandButton;
    private TextView refuseButton;

    private LinearLayout agreementLayout;

    private ConstraintLayout hintLayout;

    private LinearLayout titleLayout;


    private OnSureListener listener;

    private List<PermissionBean> permissions;

    private AgreementPopupBean popupBean;

    private ShowType showType;

    /**
     * Only stores the arguments; the views do not exist until onCreate, so nothing here touches
     * the layout.
     */
    public AgreementPermissionDialog(Context context, AgreementPopupBean popupBean, List<PermissionBean> permissions, ShowType showType) {
        super(context, R.style.dialog);
        this.context = context;
        this.popupBean = popupBean;
        this.permissions = permissions;
        this.showType = showType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_permission);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        bindText();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initViews() {
        titleView = findViewById(2131298504);
        reminderText = findViewById(2131298285);
        agreementText = findViewById(2131298436);
        expandButton = findViewById(2131298264);
        refuseButton = findViewById(2131298282);
        agreementLayout = findViewById(R.id.ll_agreement);
        // Switches to the exit-confirmation screen without dismissing. This listener reads
        // titleLayout and hintLayout, which are looked up further down in this method. That works
        // because a click can only arrive after initViews has returned.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                agreementLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refuseButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        hintLayout = findViewById(R.id.cl_agreement_hint);
        titleLayout = findViewById(R.id.ll_title);
        // Cancel on the exit screen closes the dialog and reports onCancel.
        findViewById(R.id.tv_cancel_hint).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Goes back from the exit screen to the agreement screen, reversing each visibility change
        // made by the expand handler.
        findViewById(R.id.tv_confirm_hint).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                agreementLayout.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the visitor screen but leaves this dialog showing and does not call the listener.
        findViewById(R.id.tv_visitor).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //跳转到游客模式
                TouristHintAndSettingActivity.start(context, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Sets the starting screen, so the dialog always opens on the agreement view whatever
        // visibility the layout file declares.
        agreementLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
    }

    private void bindText() {
        // The styled permission list is used only for ShowType.All with a non-empty list.
        // AGREEMENT, NO_SHOW, a null list and an empty list all fall back to the reminder copy.
        if (showType == ShowType.All && permissions != null && permissions.size() > 0) {
            buildPermissionText();
        } else {
            bindReminder();
        }
        // Runs whichever branch filled the reminder, so the agreement line with its two link
        // phrases appears in every mode.
        ViewUtils.setLinkText(context, agreementText, "点击“同意”，即表示您已阅读并同意\n", " 《星河用户协议》 ", " 《个人信息保护政策》 ", "和", false, true);
        bindExitContent();
    }

    private void bindExitContent() {
        // popupBean is dereferenced here and in bindReminder without a null check, so the
        // constructor must receive a non-null bean.
        String exitCopy = popupBean.getExitCopy();
        if (exitCopy != null) {
            exitCopy = exitCopy.replace("\\n", "\n");
        }
        TextView contentTv = findViewById(R.id.tv_content_hint);
        contentTv.setText(exitCopy);
    }

    private void bindReminder() {
        String reminderContent = popupBean.getReminderCopy();
        if (reminderContent != null) {
            reminderContent = reminderContent.replace("\\n", "\n");
        }
        reminderText.setText(reminderContent);
    }

    private void buildPermissionText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The builder is still empty, so start is 0 and the colour span below covers the whole
        // intro sentence.
        int start = builder.toString().length();
        builder.append("感谢您信任并使用星河！\n我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全。");
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), start, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two line separators leave a blank line between the intro and the first permission title.
        builder.append(System.lineSeparator());
        builder.append(System.lineSeparator());
        for (int i = 0; i < permissions.size(); i++) {
            PermissionBean bean = permissions.get(i);
            // Each offset is the builder's length just before the append, so each span covers
            // exactly the appended text. For example, a 4-character title appended at length 60
            // gets spans from 60 to 64.
            start = builder.toString().length();
            builder.append(bean.getTitle());
            // The length() call here throws on a null title, and the same happens for a null
            // description below, so every bean needs both.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), start, start + bean.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + bean.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(System.lineSeparator());
            start = builder.toString().length();
            builder.append(bean.getDesc());
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_666666)), start, start + bean.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.NORMAL), start, start + bean.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searches all the text built so far, not just this description, and finds only the
            // first occurrence. The 27 below is the length of this phrase, so the bold dark span
            // covers it exactly. The search runs again on every loop pass, so after each later
            // item the same range gets another pair of spans.
            int desStart = builder.toString().indexOf("我们会根据您使用服务的具体功能需要，收集必要的用户信息");
            if (desStart != -1) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), desStart, desStart + 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), desStart, desStart + 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Same pattern with a 28-character phrase, again equal to the phrase's length. A
            // phrase that never appears gives index -1 and stays unstyled.
            int agrStart = builder.toString().indexOf("请您认真阅读下方的《星河用户协议》和《个人信息保护政策》");
            if (agrStart != -1) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), agrStart, agrStart + 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), agrStart, agrStart + 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Skips the separator after the last item, so the text ends with the final
            // description.
            if (i != permissions.size() - 1) {
                builder.append(System.lineSeparator());
            }

        }
        // Passing the builder itself, not its string, keeps the colour and bold spans in the
        // TextView.
        reminderText.setText(builder);

    }

    public void setOnSureListener(OnSureListener sureListener) {
        this.listener = sureListener;
    }

    public interface OnSureListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * In this class All shows the permission list, while AGREEMENT and NO_SHOW both show the
     * reminder copy.
     */
    public enum ShowType {
        All,
        AGREEMENT,
        NO_SHOW
    }
}
