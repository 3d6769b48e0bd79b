/*
 * Carries the update's constraint flag; when it is true, AppDownloadHelper shows a dialog that
 * cannot be cancelled and has no option to postpone.
 */
package com.jf.my.utils.appDownload.update_app;

import java.io.Serializable;

/**
 * Settings of an app update download; constraint means the update cannot be skipped.
 */
public class UpdateAppBean implements Serializable {

    private boolean constraint;

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }
}
