/*
 * Read-only upgrade notice. version and versionType are ints, while every other value, upgradde
 * and the download link included, is kept as a string.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Upgrade notice of the start-up response: version number, kind (1 normal, 2 gray release),
 * whether it may be skipped and the download link.
 */
public class AppUpgradeInfo implements Serializable {

    private int version;
    private int versionType;
    private String upgradde;
    private String download;
    private String edition;
    private String popUpsContent;
    private String jumpUrl;

    public int getVersion() {
        return version;
    }

    /**
     * The raw int is returned, so telling 1 from 2 is left to the caller.
     */
    public int getVersionType() {
        return versionType;
    }

    public String getUpgradde() {
        return upgradde;
    }

    public String getDownload() {
        return download;
    }

    public String getEdition() {
        return edition;
    }

    public String getPopUpsContent() {
        return popUpsContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
