// Stand-in for the WindVane web container's DPUtil (Alibaba SDK, not available here): converts dp
// to pixels with the device's display density.
package android.taobao.windvane.util;

import android.content.res.Resources;

public class DPUtil {

    private DPUtil() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
