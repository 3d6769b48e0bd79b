// Stand-in for the Alibaba Baichuan trade SDK (not available here): the answer to AlibcTradeSDK.asyncInit.
package com.baichuan.nb_trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
