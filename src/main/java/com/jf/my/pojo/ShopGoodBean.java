/*
 * Holds one result page: the goods list plus the values used to request the following page. page
 * and minId are Strings, while searchType and isPageEnd are ints. isPageEnd reads 0 unless it was
 * filled.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search results with the cursor (page, minId, searchType) of the next page.
 */
public class ShopGoodBean implements Serializable {

    private List<ShopGoodInfo> data;
    private String page;
    private String minId;
    private int searchType;
    private int isPageEnd;
    /**
     * The super-subsidy address and items travel alongside the main list and stay null if they
     * were not filled.
     */
    private String superSubsidyActivityUrl;
    private List<ShopGoodInfo> superSubsidyItems;

    public List<ShopGoodInfo> getData() {
        return data;
    }

    public String getPage() {
        return page;
    }

    public String getMinId() {
        return minId;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getIsPageEnd() {
        return isPageEnd;
    }

    public String getSuperSubsidyActivityUrl() {
        return superSubsidyActivityUrl;
    }

    public List<ShopGoodInfo> getSuperSubsidyItems() {
        return superSubsidyItems;
    }
}
