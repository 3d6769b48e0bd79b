// Stand-in for the Alibaba Baichuan trade SDK (not available here): display options of an opened page.
package com.alibaba.alibcprotocol.param;

public class AlibcShowParams {

    /**
     * These have no getters, so nothing here reads them, whereas Baichuan uses them when opening
     * pages.
     */
    private OpenType openType = OpenType.Auto;
    private String clientType;
    private String backUrl;
    private AlibcDegradeType degradeType;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setDegradeType(AlibcDegradeType degradeType) {
        this.degradeType = degradeType;
    }
}
