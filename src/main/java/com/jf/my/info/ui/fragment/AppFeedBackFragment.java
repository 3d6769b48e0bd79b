/*
 * Runs the app feedback form. onViewCreated finds the kind group, the content field and the
 * contact field, wires the submit button, and then calls loadTypes. loadTypes fills the group with
 * one radio button for each kind the server returns for getFeedbackCategory. submit checks the
 * form, builds a RequestAppFeedBackBean from the fields and the two overridable hooks, and posts
 * it while a loading dialog is shown. Any success, with or without data, ends in sent, which
 * toasts and finishes the activity. Subclasses override only getFeedbackCategory and
 * getItemSourceId, so the kinds request and the posted bean both follow the subclass.
 */
package com.jf.my.info.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.fragment.base.BaseFeedBackFragment;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.request.RequestAppFeedBackBean;
import com.jf.my.pojo.request.RequestFeedBackTypeBean;
import com.jf.my.utils.ToastUtils;

import io.reactivex.functions.Action;

/**
 * Feedback on the app: one of the kinds the server offers (a comma separated list), the text and
 * an optional contact. A sent feedback closes the page.
 */
public class AppFeedBackFragment extends BaseFeedBackFragment {

    /** What the feedback is about: 1 the app. */
    protected static final int TYPE_APP = 1;

    /**
     * Filled by loadTypes and empty until the kinds arrive; submit treats an empty group as having
     * no kind to choose.
     */
    private RadioGroup mRgType;
    private EditText mEtContent;
    private EditText mEtContact;

    /**
     * The same category goes into the kinds request and into the posted bean, so the kinds offered
     * always match the category sent. GoodsFeedBackFragment overrides it.
     */
    protected int getFeedbackCategory() {
        return TYPE_APP;
    }

    /**
     * The goods item the feedback is about; none for the app.
     */
    protected String getItemSourceId() {
        // Posted as the bean's itemSourceId, which is null for app feedback.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRgType = view.findViewById(R.id.rg_feedback_type);
        mEtContent = view.findViewById(R.id.et_feedback_content);
        mEtContact = view.findViewById(R.id.et_feedback_contact);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Runs after the views are found, because onSuccess writes into mRgType.
        loadTypes();
    }

    private void loadTypes() {
        RequestFeedBackTypeBean bean = new RequestFeedBackTypeBean();
        bean.setType(getFeedbackCategory());
        RetrofitManager.getInstance().getCommonService().getFeedbackType(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String types) {
                        // Clearing first stops buttons from piling up if the kinds are loaded
                        // again.
                        mRgType.removeAllViews();
                        // Each piece is trimmed and blank pieces are skipped. For example, "A,
                        // ,B," splits into "A", " " and "B", and only "A" and "B" become buttons.
                        for (String type : types.split(",")) {
                            if (TextUtils.isEmpty(type.trim())) {
                                continue;
                            }
                            RadioButton button = new RadioButton(getActivity());
                            // A generated id lets the RadioGroup track which button is checked,
                            // and submit reads that back through getCheckedRadioButtonId.
                            button.setId(View.generateViewId());
                            button.setText(type.trim());
                            mRgType.addView(button);
                        }
                    }
                });
    }

    private void submit() {
        // Content is required after trimming, so text made only of whitespace counts as empty and
        // shows the content hint.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getActivity(), getString(R.string.info_feedback_content_hint));
            return;
        }
        // With nothing checked, getCheckedRadioButtonId returns -1 (View.NO_ID), and findViewById
        // then returns null.
        RadioButton checked = mRgType.findViewById(mRgType.getCheckedRadioButtonId());
        // A kind is required only when kinds were offered. With none loaded, the feedback goes out
        // with a null kind.
        if (mRgType.getChildCount() > 0 && checked == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.info_feedback_type_hint));
            return;
        }
        RequestAppFeedBackBean bean = new RequestAppFeedBackBean();
        bean.setType(getFeedbackCategory());
        // The kind is sent as the button's label text, not as an index.
        bean.setFeedbackType(checked == null ? null : checked.getText().toString());
        bean.setContent(content);
        // The contact is optional and is sent trimmed, possibly empty.
        bean.setContact(mEtContact.getText().toString().trim());
        bean.setItemSourceId(getItemSourceId());
        LoadingHelper.showLoading(getActivity());
        RetrofitManager.getInstance().getCommonService().addAppFeedback(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        sent();
                    }

                    // An answer with no data still counts as sent.
                    @Override
                    protected void onDataNull() {
                        sent();
                    }
                });
    }

    private void sent() {
        // getActivity() is null if the fragment was detached before the answer came; in that case
        // nothing is shown or finished.
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showToast(getActivity(), getString(R.string.info_feedback_sent));
        getActivity().finish();
    }
}
