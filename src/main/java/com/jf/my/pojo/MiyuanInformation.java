/*
 * A read-only title-and-link pair; both stay null unless deserialization fills them.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getCarousel (POST /api/business/commercial/getCarousel).
 */
public class MiyuanInformation implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
