/*
 * Holds the user-page data: profile, withdraw and upgrade flags, income figures, upgrade popup
 * images and tips, a tutor WeChat popup and a head-image border switch. Two nested classes group
 * the upgrade-tip fields and the income fields. Getters and setters only read and store fields,
 * with no checks. The outer class and both nested classes implement Serializable.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.login.TutorWeChat;

import java.io.Serializable;
import java.util.List;

public class UserPageDataResponse implements Serializable {
    private UserInfo userInfo;
    private boolean canWithdraw;
    private UserIncomeInfo incomeInfo;
    /**
     * Boxed, so it is null until set; unboxing a null result of getCanUpgrade into an int throws
     * NullPointerException.
     */
    private Integer canUpgrade;
    private List<ImageInfo> upgradePopupInfo;
    /**
     * These three fields have package access, unlike the private fields above; headImgBorderSwitch
     * is 0 until set.
     */
    UpgradeEquityTips upgradeEquityTips;
    TutorWeChat tutorWechatPopup;
    int headImgBorderSwitch;

    public UpgradeEquityTips getUpgradeEquityTips() {
        return upgradeEquityTips;
    }

    public void setUpgradeEquityTips(UpgradeEquityTips upgradeEquityTips) {
        this.upgradeEquityTips = upgradeEquityTips;
    }

    public TutorWeChat getTutorWechatPopup() {
        return tutorWechatPopup;
    }

    public void setTutorWechatPopup(TutorWeChat tutorWechatPopup) {
        this.tutorWechatPopup = tutorWechatPopup;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing instance, as in
     * response.new UpgradeEquityTips(), and each instance keeps a reference to that enclosing
     * object.
     */
    public class UpgradeEquityTips implements Serializable{
        private String name;
        private String tips;
        private int userType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    /**
     * Also a non-static inner class; all five amounts are kept as Strings, so no number parsing or
     * rounding happens here.
     */
    public class UserIncomeInfo implements Serializable {
        private String amount;
        private String accumulatedAmount;
        private String todayAllEstimateMoney;
        private String thisMonthAllEstimateMoney;
        private String lastMonthAllEstimateMoney;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAccumulatedAmount() {
            return accumulatedAmount;
        }

        public void setAccumulatedAmount(String accumulatedAmount) {
            this.accumulatedAmount = accumulatedAmount;
        }

        public String getTodayAllEstimateMoney() {
            return todayAllEstimateMoney;
        }

        public void setTodayAllEstimateMoney(String todayAllEstimateMoney) {
            this.todayAllEstimateMoney = todayAllEstimateMoney;
        }

        public String getThisMonthAllEstimateMoney() {
            return thisMonthAllEstimateMoney;
        }

        public void setThisMonthAllEstimateMoney(String thisMonthAllEstimateMoney) {
            this.thisMonthAllEstimateMoney = thisMonthAllEstimateMoney;
        }

        public String getLastMonthAllEstimateMoney() {
            return lastMonthAllEstimateMoney;
        }

        public void setLastMonthAllEstimateMoney(String lastMonthAllEstimateMoney) {
            this.lastMonthAllEstimateMoney = lastMonthAllEstimateMoney;
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Named getCanWithdraw rather than isCanWithdraw; returns false until a setter stores true.
     */
    public boolean getCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }


    public UserIncomeInfo getIncomeInfo() {
        return incomeInfo;
    }

    public void setIncomeInfo(UserIncomeInfo incomeInfo) {
        this.incomeInfo = incomeInfo;
    }

    public Integer getCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(Integer canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    /**
     * Returns the stored list itself, or null if none was set, so changes made through the
     * returned list show in this object.
     */
    public List<ImageInfo> getUpgradePopupInfo() {
        return upgradePopupInfo;
    }

    public int getHeadImgBorderSwitch() {
        return headImgBorderSwitch;
    }

    public void setHeadImgBorderSwitch(int headImgBorderSwitch) {
        this.headImgBorderSwitch = headImgBorderSwitch;
    }

    public void setUpgradePopupInfo(List<ImageInfo> upgradePopupInfo) {
        this.upgradePopupInfo = upgradePopupInfo;
    }


}
