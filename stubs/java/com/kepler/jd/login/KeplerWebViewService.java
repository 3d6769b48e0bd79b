// Stand-in for the JD Kepler SDK (not available here): opening JD pages. The real SDK hands the
// page to the JD client; here the same address goes to whatever the device offers for ACTION_VIEW,
// so the app's result shows. When nothing can show it, the status says the app is not installed.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerWebViewService {

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int status = OpenAppAction.STATUS_OPENED;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            status = OpenAppAction.STATUS_APP_NOT_INSTALLED;
        }
        if (action != null) {
            action.onStatus(status, url);
        }
    }
}
