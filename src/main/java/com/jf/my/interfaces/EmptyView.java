/*
 * Declares the calls a list's empty state makes: show or hide it, show an error, and set a message
 * and an icon resource.
 */
package com.jf.my.interfaces;

import androidx.annotation.DrawableRes;

/**
 * The empty/error state view of a list, driven by CommonEmpty.
 */
public interface EmptyView {

    void setVisibility(int visibility);

    void onError(Throwable throwable);

    void setMessage(String message);

    void setIcon(@DrawableRes int resId);
}
