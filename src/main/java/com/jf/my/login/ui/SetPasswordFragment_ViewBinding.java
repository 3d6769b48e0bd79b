/*
 * Binds the views of a SetPasswordFragment in the Butter Knife style: the constructor looks up
 * seven views by resource id inside the given root view and stores them in the fragment's fields,
 * and unbind() clears those fields again. The constructor runs on the UI thread once the layout
 * exists, and unbind() may be called only once.
 */
package com.jf.my.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.ClearEditText;

public class SetPasswordFragment_ViewBinding implements Unbinder {
    private SetPasswordFragment target;

    @UiThread
    public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the named
        // class; the quoted text names the field in that error.
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", ClearEditText.class);
        target.mEdtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'mEdtPassword2'", ClearEditText.class);
        target.mSetPassword = Utils.findRequiredViewAsType(source, R.id.register_set_password, "field 'mSetPassword'", TextView.class);
        target.showPwIv = Utils.findRequiredViewAsType(source, R.id.showPwIv, "field 'showPwIv'", ImageView.class);
        target.errorPw = Utils.findRequiredViewAsType(source, R.id.errorPw, "field 'errorPw'", TextView.class);
        target.errorRePw = Utils.findRequiredViewAsType(source, R.id.errorRePw, "field 'errorRePw'", TextView.class);
        target.loginHeadView = Utils.findRequiredViewAsType(source, R.id.lh_head, "field 'loginHeadView'", LoginHeadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordFragment target = this.target;
        // A second unbind() fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtPassword = null;
        target.mEdtPassword2 = null;
        target.mSetPassword = null;
        target.showPwIv = null;
        target.errorPw = null;
        target.errorRePw = null;
        target.loginHeadView = null;
    }
}
