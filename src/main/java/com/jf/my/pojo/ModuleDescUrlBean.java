/*
 * Wraps one TaobaoImgDataBean under the key data, matching the JSON sample in the field's comment,
 * where data holds a version string and a list of image entries each with a url.
 */
package com.jf.my.pojo;

public class ModuleDescUrlBean {


    /**
     * data : {"v":"1.0.1","imageList":[{"url":"https://i.taobaocdn.com/sns_logo/TB1aeUmRFXXXXcqXFXXSutbFXXX.jpg"},{"url":"https://i.taobaocdn.com/sns_logo/TB1aeUmRFXXXXcqXFXXSutbFXXX.jpg"},{"url":"https://i.taobaocdn.com/sns_logo/TB1aeUmRFXXXXcqXFXXSutbFXXX.jpg"},{"url":"https://i.taobaocdn.com/sns_logo/TB1aeUmRFXXXXcqXFXXSutbFXXX.jpg"}]}
     */

    private TaobaoImgDataBean data;

    public TaobaoImgDataBean getData() {
        return data;
    }

    public void setData(TaobaoImgDataBean data) {
        this.data = data;
    }

}
