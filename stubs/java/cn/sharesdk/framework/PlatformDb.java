// Stand-in for ShareSDK (not available here): the account a platform holds after sign-in.
package cn.sharesdk.framework;

/**
 * Holds no token or expiry, unlike ShareSDK's PlatformDb.
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void setAccount(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }
}
