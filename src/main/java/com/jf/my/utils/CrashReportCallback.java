/*
 * Crash callback for the Bugly reporter. It collects the app version, the current user id and the
 * crash details into a map that is returned to the reporter. It also writes the same data, plus
 * memory info, as text to a local log and flushes that log at once. Any failure while collecting
 * is caught, so the reporter may get a partly filled map.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.user.UserSession;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;
import java.util.TreeMap;

public class CrashReportCallback extends CrashReport.CrashHandleCallback {
    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        return buildCrashInfo(crashType, errorType, errorMessage, errorStack);
    }

    public Map<String, String> buildCrashInfo(int crashType, String errorType, String errorMessage, String errorStack) {
        // TreeMap keeps the keys in alphabetical order.
        Map<String, String> customDatas = new TreeMap<>();
        try {
            String versionName = ClickUtils.getVersionName(App.getAppContext());
            String versionCode = ClickUtils.getVersionCode(App.getAppContext());
            customDatas.put("versionName", versionName);
            customDatas.put("versionCode", versionCode);
            // The user id is added only when a current user exists and has a non-empty id. The
            // same check is repeated for the text log below.
            if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getId())) {
                customDatas.put("userid", UserSession.getCurrentUser().getId() + "");
            }
            customDatas.put("crashType", getCrashTypeName(crashType));
            customDatas.put("errorType", errorType);
            customDatas.put("errorMessage", errorMessage);
            customDatas.put("errorStack", errorStack);
            StringBuffer crashReport = new StringBuffer();
            crashReport.append("CrashReport-->\n");
            crashReport.append("内存：" + ClickUtils.getMemoryInfo() + "\n");
            crashReport.append("versionName：" + versionName + "\n");
            crashReport.append("versionCode：" + versionCode + "\n");
            if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getId())) {
                crashReport.append("userid：" + UserSession.getCurrentUser().getId() + "\n");
            }
            crashReport.append("crashType：" + getCrashTypeName(crashType) + "\n");
            crashReport.append("errorType：" + errorType + "\n");
            crashReport.append("errorMessage：" + errorMessage + "\n");
            crashReport.append("errorStack：" + errorStack + "\n");
            LoganCrashHandler.logToFile(crashReport.toString(), 1);
            // Flushing right away gives the entry a chance to reach storage before the crashing
            // process ends.
            LoganCrashHandler.flushLogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customDatas;
    }

    public String getCrashTypeName(int crashType) {
        // Codes not listed here, such as 3, fall back to their number as text, for example "3".
        switch (crashType) {
            case 0:
                return "JAVA_CRASH";
            case 1:
                return "JAVA_CATCH";
            case 2:
                return "NATIVE";
            case 4:
                return "ANR";
            default:
                return String.valueOf(crashType);
        }
    }
}
