/*
 * Shows an image-captcha dialog tied to a phone number; outside taps do not close it. On creation
 * it requests a captcha image sized 103×40dp in pixels, decodes the response body into a bitmap
 * and shows it, and the refresh icon repeats that request. Once every code cell is filled, the
 * code is sent with the phone and verify type. Success, or an empty data payload, notifies the
 * listener, hides the keyboard and closes the dialog. An error shows the tip, clears the field and
 * loads a new image. Both requests cast the context to RxAppCompatActivity, so it must be one.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.login.model.LoginModel;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.request.RequestCaptchaBean;
import com.jf.my.pojo.request.RequestCheckCaptchaBean;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.encrypt.CryptoUtil;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ImageVerifyCodeDialog extends Dialog {

    private Context context;
    private OnSuccessListener successListener;

    private VerificationCodeEditText codeEditText;
    private TextView errorTipView;
    private ImageButton cancelButton;
    private ImageView captchaImage;
    private ImageView refreshButton;
    /**
     * Created in onCreate, so loadCaptchaImage and checkCaptcha must not run before it.
     */
    private LoginModel loginModel;

    private String phone;
    /**
     * Passed unchanged as the type field of the check request.
     */
    private int verifyType;


    public ImageVerifyCodeDialog(Context context, String phone, int type) {
        super(context, R.style.dialog);
        this.context = context;
        this.phone = phone;
        this.verifyType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_verifycode);
        setCanceledOnTouchOutside(false);
        loginModel = new LoginModel();
        // initViews must come before initCaptcha, because the captcha image view is assigned
        // there.
        initViews();
        initCaptcha();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the dialog stops, which covers back-key closes as well
        // as explicit dismisses.
        ToastUtils.hideKeyboard(context, codeEditText);
    }

    private void initViews() {
        codeEditText = findViewById(R.id.verification_code);
        errorTipView = findViewById(R.id.tv_error_tip);
        cancelButton = findViewById(R.id.ib_cancel);
        captchaImage = findViewById(R.id.iv_verification_code);
        refreshButton = findViewById(R.id.iv_refresh);
        codeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence s) {
                checkCaptcha(s);
            }

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ToastUtils.hideKeyboard(context, codeEditText);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                loadCaptchaImage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Focuses the code field so typing can start right away.
        codeEditText.requestFocus();
    }

    /**
     * 初始化验证码
     */
    private void initCaptcha() {
        loadCaptchaImage();
    }

    /**
     * 获取图形验证码
     */
    private void loadCaptchaImage() {
        RequestCaptchaBean bean = new RequestCaptchaBean();
        // The phone number is encrypted with CryptoUtil for this request.
        bean.setPhone(CryptoUtil.encrypt(phone));
        // Sizes are sent as pixel counts in strings; for example, "309" and "120" if dpToPx
        // returns 103×3 and 40×3.
        bean.setWidth(String.valueOf(DisplayUtils.dpToPx(context, 103)));
        bean.setHeight(String.valueOf(DisplayUtils.dpToPx(context, 40)));
        loginModel.requestCaptchaImage((RxAppCompatActivity) context, bean)
                .flatMap(new Function<Object, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Object o) throws Exception {
                        // The model's emission is cast to ResponseBody, so requestCaptchaImage
                        // must emit raw response bodies.
                        return decodeBody((ResponseBody) o);
                    }

                    public ObservableSource<Bitmap> decodeBody(ResponseBody o) throws Exception {
                        InputStream is = null;
                        Bitmap bm = null;
                        try {
                            is = o.byteStream();
                            if (is != null) {
                                bm = BitmapFactory.decodeStream(is);
                            }
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // bm stays null when byteStream() returns null or BitmapFactory cannot
                        // decode the data.
                        return Observable.fromArray(bm);
                    }
                })
                .subscribe(new CallBackObserver() {
                    @Override
                    public void onNext(Object o) {
                        showCaptcha((Bitmap) o);
                    }

                    public void showCaptcha(Bitmap bitmap) {
                        // A null bitmap is ignored, so the previously shown image stays on screen.
                        if (bitmap != null) {
                            captchaImage.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * 检测 captcha
     */
    private void checkCaptcha(CharSequence s) {
        RequestCheckCaptchaBean bean = new RequestCheckCaptchaBean();
        bean.setPhone(phone);
        bean.setType(verifyType);
        // The complete entered text is sent as the captcha.
        bean.setCaptcha(s.toString());
        loginModel.verifyCaptcha((RxAppCompatActivity) context, bean)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new DataObserver<Object>() {

                    @Override
                    protected void onSuccess(Object componentShareLoginBean) {
                        if (successListener != null) {
                            successListener.onSuccess2();
                        }
                        ToastUtils.hideKeyboard(context, codeEditText);
                        dismiss();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        // An empty data payload counts as a pass and goes through the same success
                        // path.
                        onSuccess("");
                    }

                    @Override
                    protected void onError(String code, String errorMsg) {
                        super.onError(code, errorMsg);
                        // After a failed check the tip becomes visible, the field is emptied for
                        // another try, and a fresh image replaces the old one.
                        errorTipView.setVisibility(View.VISIBLE);
                        codeEditText.setText("");
                        loadCaptchaImage();
                    }
                });
    }

    /**
     * Optional; if it is unset, a successful check still hides the keyboard and closes the dialog.
     */
    public void setOnSuccessListener(OnSuccessListener successListener) {
        this.successListener = successListener;
    }

    public interface OnSuccessListener {
        void onSuccess2();
    }

}
