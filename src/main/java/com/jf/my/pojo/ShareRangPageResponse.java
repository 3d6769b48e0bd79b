/*
 * Serializable page payload holding a category list, bottom notification images and a system
 * config map keyed by string.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShareRangPageResponse implements Serializable {
    private List<CategoryListDtos> categoryList;
    private List<ImageInfo> bottomNotification;
    /**
     * A lookup by a key that isn't present gives null from the map, and the map itself is null
     * when never set, so callers need both checks before reading a SystemConfigBean.
     */
    private Map<String, SystemConfigBean> systemConfig;

    public List<CategoryListDtos> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListDtos> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ImageInfo> getBottomNotification() {
        return bottomNotification;
    }

    public void setBottomNotification(List<ImageInfo> bottomNotification) {
        this.bottomNotification = bottomNotification;
    }

    public Map<String, SystemConfigBean> getSystemConfig() {
        return systemConfig;
    }

    public void setSystemConfig(Map<String, SystemConfigBean> systemConfig) {
        this.systemConfig = systemConfig;
    }
}
