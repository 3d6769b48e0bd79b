// Stand-in for the Alibaba Baichuan trade SDK (not available here): the commission attribution of
// an opened page.
package com.alibaba.alibcprotocol.param;

public class AlibcTaokeParams {

    /**
     * AlibcTrade here ignores these, whereas Baichuan uses them for commission attribution.
     */
    public String pid;
    public String unionId;
    public String subPid;
    public String relationId;

    public AlibcTaokeParams(String pid) {
        this.pid = pid;
    }

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
