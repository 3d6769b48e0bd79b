/*
 * Shows the user's tutor WeChat number as text and as a QR code generated on the device, and
 * offers copying the number, saving the QR image, opening WeChat or leaving. The tutor is fetched
 * once when the view is created. showTutor fills mWxNumber and mQrBitmap, and the copy and save
 * actions do nothing until those are set.
 */
package com.jf.my.login.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.UserPageDataResponse;
import com.jf.my.pojo.login.TutorWeChat;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.QrCodeUtil;
import com.jf.my.utils.ShareUtils;
import com.jf.my.utils.ToastUtils;

import java.util.HashMap;

/**
 * 专属微信添加：the WeChat of the user's tutor, as number and QR code, to copy, save or add in
 * WeChat.
 */
public class ExclusiveWeChatFragment extends BaseFragment {
    @BindView(R.id.text_qrcode)
    TextView mQrcode;
    @BindView(R.id.qrcode)
    ImageView mImgQrocde;

    private String mWxNumber;
    private Bitmap mQrBitmap;

    public static void start(Activity activity) {
        FragmentLauncher.start(activity, ExclusiveWeChatFragment.class.getName(), null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_exclusive_wechat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty parameter map is sent, and the request is disposed of when the fragment's
        // lifecycle ends.
        RetrofitManager.getInstance().getCommonService()
                .getUserPageData(new HashMap<>())
                .compose(ResponseFunctions.<BaseResponse<UserPageDataResponse>>applySchedulers())
                .compose(this.<BaseResponse<UserPageDataResponse>>bindToLifecycle())
                .subscribe(new DataObserver<UserPageDataResponse>() {
                    @Override
                    protected void onSuccess(UserPageDataResponse data) {
                        // A null tutor popup is handled inside showTutor.
                        showTutor(data.getTutorWechatPopup());
                    }
                });
    }

    private void showTutor(TutorWeChat tutor) {
        // Without a number, the placeholder text is shown and both fields are left as they were,
        // so save and copy stay no-ops.
        if (tutor == null || TextUtils.isEmpty(tutor.getWxNumber())) {
            mQrcode.setText("暂无专属微信");
            return;
        }
        mWxNumber = tutor.getWxNumber();
        mQrcode.setText(mWxNumber);
        // The QR side is 160 dp converted to pixels, so its pixel size depends on the device
        // density.
        mQrBitmap = QrCodeUtil.createQrCode(mWxNumber, DisplayUtils.dpToPx(getActivity(), 160));
        mImgQrocde.setImageBitmap(mQrBitmap);
    }

    void savaQrcode() {
        if (mQrBitmap == null) {
            return;
        }
        // The number goes into the name passed to the save; a null Uri is reported as a failed
        // save.
        Uri uri = GoodsUtil.saveBitmapToUri(getActivity(), mQrBitmap, "exclusive_wechat_" + mWxNumber);
        ToastUtils.showToast(getActivity(), uri != null ? "已保存到相册" : "保存失败");
    }

    void skip() {
        // getActivity() is null once the fragment is detached, so these actions assume it is still
        // attached.
        getActivity().finish();
    }

    void copy() {
        if (TextUtils.isEmpty(mWxNumber)) {
            return;
        }
        ClickUtils.copyToClipboard(getActivity(), mWxNumber);
        ToastUtils.showToast(getActivity(), "复制成功");
    }

    void openWx() {
        ShareUtils.openWechat(getActivity());
    }
}
