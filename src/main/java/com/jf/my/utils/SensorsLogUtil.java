/*
 * Keeps one shared logger that turns each entry into "title: message" or "[CATEGORY/TYPE] message"
 * and records it through write. write is the single path: it appends to a bounded history under a
 * lock, hands the entry to the file log, and returns the same text so the upload methods send
 * exactly what was stored. Callers reach it only through getInstance, so all of them share the
 * history.
 */
package com.jf.my.utils;

import com.jf.my.App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's diagnostic log. Every entry goes to the local log (LoganCrashHandler) and to a short
 * in-memory history; uploadLog and uploadException also send it to the backend's error log.
 */
public class SensorsLogUtil {
    /**
     * Cap on kept entries: the 201st write drops the oldest, so at most 200 remain.
     */
    private static final int HISTORY_SIZE = 200;
    private static final SensorsLogUtil instance = new SensorsLogUtil();

    private final LinkedList<String> history = new LinkedList<>();

    public enum ExceptionCategory {
        OTHER(0), GOODS(1), AUTH(2), H5(3);

        public final int code;

        ExceptionCategory(int code) {
            this.code = code;
        }

        /**
         * Searches the constants one by one; a code not listed, such as 99 or -1, maps to OTHER
         * instead of failing.
         */
        public static ExceptionCategory fromCategoryCode(int code) {
            for (ExceptionCategory c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return OTHER;
        }
    }

    public enum ExceptionType {
        OTHER(0), NET_PARSE_ERROR(1), H5_URL_NULL(2), ORDER_TAOBO_AUTH(3), OPEN_TB_ERROR(4),
        OPEN_JD_ERROR(5), OPEN_KL_ERROR(6), OPEN_WPH_ERROR(7), OPEN_PDD_ERROR(8), OPEN_SN_ERROR(9),
        OPEN_JX_ERROR(10), OPEN_MEITUAN_ERROR(11), OPEN_OTHER_APP_ERROR(12);

        public final int code;

        ExceptionType(int code) {
            this.code = code;
        }

        public static ExceptionType fromTypeCode(int code) {
            for (ExceptionType t : values()) {
                if (t.code == code) {
                    return t;
                }
            }
            return OTHER;
        }
    }

    public static SensorsLogUtil getInstance() {
        return instance;
    }

    /**
     * The lock covers only the history change and the file write runs outside it, so two threads
     * may reach the file in a different order than they entered the history.
     */
    private String write(String entry) {
        synchronized (history) {
            history.addLast(entry);
            if (history.size() > HISTORY_SIZE) {
                history.removeFirst();
            }
        }
        LoganCrashHandler.logToFile(entry, 2);
        return entry;
    }

    public List<String> getHistory() {
        synchronized (history) {
            // Copies under the lock, so the caller gets a list, oldest first, that later writes
            // will not change.
            return new ArrayList<>(history);
        }
    }

    public void logInfo(String title, String message) {
        write(title + ": " + message);
    }

    public void record(String title, String message) {
        write(title + ": " + message);
    }

    public void logException(ExceptionCategory category, ExceptionType type, String message) {
        // Enums print by their constant names, so an entry reads like "[GOODS/OPEN_JD_ERROR] msg"
        // rather than showing the numeric codes.
        write("[" + category + "/" + type + "] " + message);
    }

    public void uploadLog(String title, String message) {
        PutErrorUtils.putMyServerLog(App.getAppContext(), write(title + ": " + message));
    }

    public void uploadException(ExceptionCategory category, ExceptionType type, String message) {
        PutErrorUtils.putMyServerLog(App.getAppContext(), write("[" + category + "/" + type + "] " + message));
    }
}
