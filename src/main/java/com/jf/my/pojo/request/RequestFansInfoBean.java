/*
 * Write-only body carrying a fan id and the search keyWord; each is stored as given and stays null
 * until set.
 */
package com.jf.my.pojo.request;

/**
 * Body of the fan detail request: the fan's id.
 */
public class RequestFansInfoBean extends RequestBaseBean {

    private String id;
    /** Search text of the fans search: nickname, phone or remark. */
    private String keyWord;

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
