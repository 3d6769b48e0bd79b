// Stand-in for the Alibaba Baichuan trade SDK (not available here): start-up of the trade pages.
// The stand-in needs no set-up of its own, so it reports success on the main thread, as the
// asynchronous start does.
package com.baichuan.nb_trade.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

public class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, Map<String, Object> extraInfo, final AlibcTradeInitCallback callback) {
        if (callback == null) {
            return;
        }
        // Always reports success and ignores extraInfo, whereas Baichuan's start-up can call
        // onFailure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
