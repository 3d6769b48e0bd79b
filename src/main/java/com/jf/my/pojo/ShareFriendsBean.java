/*
 * Holds the invite poster settings, read-only. qrCodeSize, version and the poster switch are
 * Strings, so callers must parse them or compare them as text. posterList holds the poster images
 * as ImageInfo entries.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Invite-friends poster config: link, posters, QR code size and share texts.
 */
public class ShareFriendsBean implements Serializable {

    private String link;
    private String version;
    private String shareTitle;
    private String shareContent;
    private String qrCodeSize;
    /**
     * The switch is kept as text, and it stays null if it was never filled.
     */
    private String shareFriendPosterSwitch;
    private List<ImageInfo> posterList;

    public String getLink() {
        return link;
    }

    public String getVersion() {
        return version;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getQrCodeSize() {
        return qrCodeSize;
    }

    public String getShareFriendPosterSwitch() {
        return shareFriendPosterSwitch;
    }

    public List<ImageInfo> getPosterList() {
        return posterList;
    }
}
