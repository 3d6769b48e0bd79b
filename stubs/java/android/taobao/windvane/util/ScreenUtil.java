// Stand-in for the WindVane web container's ScreenUtil (Alibaba SDK, not available here): the
// device's screen width in pixels.
package android.taobao.windvane.util;

import android.content.res.Resources;

public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
