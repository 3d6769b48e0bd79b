// Stand-in for the Alibaba Baichuan login SDK (not available here): the answer to showLogin and logout.
package com.alibaba.alibcprotocol.callback;

public interface AlibcLoginCallback {

    void onSuccess(String openId, String nickName);

    void onFailure(int code, String msg);
}
