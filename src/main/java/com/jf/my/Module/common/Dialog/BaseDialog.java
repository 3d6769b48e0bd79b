/*
 * Gives the app's dialogs one setup sequence and a set of overridable defaults. onCreate inflates
 * the subclass layout and applies the cancel, full-screen and dim hooks to the window. Only then
 * does it call initView and initData, so both can already find views. While the dialog is started
 * it watches its context's lifecycle, if that context has one, and closes itself when the host is
 * destroyed and isAutoClose allows. onStop removes that watcher and runs the dismiss callback, so
 * the callback is tied to the dialog's stop and not to its dismiss listener.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jf.my.R;

/**
 * Base of the app's custom dialogs. onCreate sets the layout getViewLayout() and then calls
 * initView and initData; the is* hooks below set the window behaviour. Confirm listeners are for
 * the subclasses to call; the dismiss listener runs through the dialog's OnDismissListener, so
 * clearing that also silences it, while the dismiss callback always runs. getOrder() places the
 * dialog in DialogQueue.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Kept as given. Lifecycle watching only happens when this object is itself a LifecycleOwner,
     * such as an activity, and not a wrapper around one.
     */
    protected Context mContext;

    protected OnConfirmListener mOnConfirmListener;

    protected OnCancellListener mOnCancelListener;

    private OnDismissListener dismissCallback;

    /**
     * Position used by DialogQueue; it stays zero until setOrder is called.
     */
    private int order;

    /**
     * Closes the dialog when the host is destroyed while the dialog is still showing, so the
     * window is not left attached to a dead activity.
     */
    private final LifecycleEventObserver hostObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY && isShowing() && isAutoClose()) {
                dismiss();
            }
        }
    };

    public BaseDialog(Context context) {
        this(context, R.style.dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    protected abstract int getViewLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getViewLayout());
        setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        setCancelable(isCancelable());
        Window window = getWindow();
        if (window != null) {
            if (isFullScreen()) {
                // Only the full-screen case changes the size; otherwise the theme's layout size
                // stands.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (isDimBehind()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // Applied in every case. By default getDimAmount returns the window's current value,
            // so this changes nothing unless a subclass overrides it.
            window.setDimAmount(getDimAmount());
        }
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on start and removed on stop, so the observer is only active while the dialog
        // is on screen.
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(hostObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(hostObserver);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    /**
     * Whether back closes the dialog.
     */
    protected boolean isCancelable() {
        return true;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * True dims the page behind the dialog; false leaves it as the theme says.
     */
    protected boolean isDimBehind() {
        return false;
    }

    /**
     * How dark the dimmed page behind is, from 0 (not at all) to 1; the theme's value by default.
     */
    public float getDimAmount() {
        Window window = getWindow();
        // Without a window there is nothing to read, and 0 is returned.
        return window != null ? window.getAttributes().dimAmount : 0f;
    }

    /**
     * True makes the dialog window fill the screen.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Whether the dialog closes by itself when its activity is destroyed.
     */
    public boolean isAutoClose() {
        return true;
    }

    protected void cancelDialog() {
        // cancel goes through the OnCancelListener and then dismisses; dismiss alone skips the
        // cancel listener.
        cancel();
    }

    protected void closeDialog() {
        dismiss();
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Context getMContext() {
        return mContext;
    }

    public OnConfirmListener getMOnConfirmListener() {
        return mOnConfirmListener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    /**
     * Same as setOnConfirmListener: both set the field that subclasses read.
     */
    public void setConfirmListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    /**
     * Runs the listener whenever the dialog is dismissed; setOnDismissListener(null) removes it.
     */
    public void setDismissListener(final OnDismissListener listener) {
        // Wraps the app listener in the platform one; null clears any dismiss listener set before.
        setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    /**
     * The dialog's own clean-up, run on every dismiss.
     */
    public void setDismissCallback(OnDismissListener callback) {
        dismissCallback = callback;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancellListener {
        void onCancel();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
