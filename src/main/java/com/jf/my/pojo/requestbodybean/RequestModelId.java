/*
 * Carries the module id as text, while RequestTwoLevel and RequestVideoList hold it as an int.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getTwoLevelModules (POST /api/business/commercial/getTwoLevel).
 */
public class RequestModelId extends RequestBaseBean {
    private String modelId;

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
