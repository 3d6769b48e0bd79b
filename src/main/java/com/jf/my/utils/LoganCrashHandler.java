/*
 * Installs itself as the default uncaught exception handler, writes a crash report through
 * logToFile, then kills the process. logToFile only forwards text to LogUtil.logTagged and ignores
 * the level argument. startLogging, stopLogging, flushLogs and uploadLogs have empty bodies. The
 * class also deletes one log file matched by a parsed time, builds a link message with the log
 * header, and logs the size of a disk cache directory.
 */
package com.jf.my.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.velnovia.miyuan.cache.DiskCacheHelper;
import com.jf.my.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class LoganCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String appClassName = App.class.getName();

    private static boolean crashHandling;

    private static boolean reporting = false;

    private static final String loganDirName = "logan_v1";

    private static LoganCrashHandler instance;

    public static LoganCrashHandler getInstance() {
        if (instance == null) {
            instance = new LoganCrashHandler();
        }
        return instance;
    }

    public void setAsDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void startLogging() {
    }

    public void stopLogging() {
    }


    public static void logToFile(final String info, int level) {
        LogUtil.logTagged("LoganLog",info);
    }

    public static void flushLogs() {

    }

    public static void uploadLogs() {

    }

    public static void deleteLoganFile(String heapDumpFileName){
        // Looks in the logan_v1 directory under the app's external files dir.
        File file = new File(App.getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + loganDirName);
        if (file.exists()){
            File[] files = file.listFiles();
            if(files.length>0){
                // The argument is parsed to milliseconds, and only a file whose name is exactly
                // that number is deleted.
                long millies = DateUtils.parseDateToMillis(heapDumpFileName);
                String deleteLoganFileName = String.valueOf(millies);
                for (File f : files){
                    try {
                        if (f.getName().equals(deleteLoganFileName)){
                            FileUtils.delete(f);
                        }
                    } catch (NumberFormatException e){
                    }
                }
            }
        }
    }


    /**
     * 程序异常处理
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable ex) {
        try {
            StringBuffer sb = new StringBuffer();
            // The report is the crash info from ClickUtils followed by the full stack trace.
            sb.append(ClickUtils.getCrashInfo() + "\n");
            sb.append(Log.getStackTraceString(ex) + "\n");
            logToFile(sb.toString(), 1);
            flushLogs();
            // Waits one second after flushing, before the process is killed below. Any failure in
            // this block is logged and the kill still happens.
            Thread.sleep(1000);
        } catch (Exception c) {
            LogUtil.logError("crash handler", c.getCause());
        }
        ex.printStackTrace();
        // No earlier handler is called. The process ends here.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String buildLinkMessage(String linkSource) {
        // The message is the log header, a newline, then the link source after a label.
        return ClickUtils.getLogHeader() + "\n" + "打开的链接:" + linkSource;
    }

    /**
     * 上报拍好货目录大小
     */
    public static void reportCacheSize() {
        try {
            // The size is emitted and then logged on the main thread. Errors raised while setting
            // up the chain are caught and logged as a message.
            getCacheSizeObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long size) throws Exception {
                            logCacheSize(size);
                        }

                        public void logCacheSize(Long size) throws Exception {
                            LoganCrashHandler.logToFile("拍好货目录大小:" + size, 2);
                        }
                    });
        } catch (Exception e) {
            LogUtil.logMessage(e.getMessage());
        }
    }

    private static Observable<Long> getCacheSizeObservable() {
        // The size is measured here, on the calling thread, when this method runs. The callable
        // only emits that precomputed value, so subscribeOn(io) moves only the emission.
        final Long cacheSize = FileUtils.getLength(DiskCacheHelper.getInstance(App.getAppContext()).getCacheDir());
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return cacheSize;
            }
        });
    }
}
