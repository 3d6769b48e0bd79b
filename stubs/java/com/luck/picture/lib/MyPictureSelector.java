// Stand-in for the app's customised PictureSelector (com.luck.picture.lib, not served here): only the members this app calls.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MyPictureSelector {

    /** The result extra a picker puts its List of LocalMedia under. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private MyPictureSelector() {
    }

    /** The pictures a picker returned in its result intent; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }
}
