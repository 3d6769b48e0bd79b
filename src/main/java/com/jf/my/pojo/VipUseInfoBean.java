package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getUserApplyToUpgradeList (POST /api/user/userApplyToUpgrade/list).
 */
public class VipUseInfoBean implements Serializable {
}
