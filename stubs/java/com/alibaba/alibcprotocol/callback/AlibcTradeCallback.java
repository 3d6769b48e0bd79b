// Stand-in for the Alibaba Baichuan trade SDK (not available here): the answer to AlibcTrade's open calls.
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {

    void onSuccess(int code, Object result);

    void onFailure(int code, String msg);
}
