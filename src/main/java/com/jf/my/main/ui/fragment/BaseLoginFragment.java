/*
 * Base for login-related MVP fragments that reports page start and end to the SensorsDataUtil
 * analytics helper as the fragment resumes and pauses. Each callback first runs the superclass
 * step, then logs, then sends a BigData record tagged with getSendBigDataPageId(). A subclass
 * whose id is null or empty sends nothing, because TextUtils.isEmpty treats both as empty.
 */
package com.jf.my.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.mvp.base.frame.MvpView;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SensorsDataUtil;

public abstract class BaseLoginFragment<P extends BasePresenter2> extends MvpFragment<P> implements MvpView {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("BaseLoginFragment", "onResume");
        // The id is read afresh on each callback, so the pageStart here and the pageEnd in onPause
        // pair up only when both calls return the same id.
        if (!TextUtils.isEmpty(getSendBigDataPageId())) {
            SensorsDataUtil.BigData data = SensorsDataUtil.newBigData();
            data.setPageId(getSendBigDataPageId());
            SensorsDataUtil.getInstance().pageStart(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("BaseLoginFragment", "onPause");
        if (!TextUtils.isEmpty(getSendBigDataPageId())) {
            SensorsDataUtil.BigData data = SensorsDataUtil.newBigData();
            data.setPageId(getSendBigDataPageId());
            SensorsDataUtil.getInstance().pageEnd(data);
        }
    }
}
