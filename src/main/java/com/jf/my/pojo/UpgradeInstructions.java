package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getMakeMoneyPlanPopup (POST /api/system/getMakeMoneyPlanPopup).
 */
public class UpgradeInstructions implements Serializable {
}
