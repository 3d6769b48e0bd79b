package com.jf.my.pojo;

/**
 * Event carrying one FansCountBean, fixed at construction because no setter exists.
 */
public class FansEvent {
    private FansCountBean fansCountBean;

    public FansEvent(FansCountBean fansCountBean) {
        this.fansCountBean = fansCountBean;
    }

    public FansCountBean getFansCountBean() {
        return fansCountBean;
    }

}
