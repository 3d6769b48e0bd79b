package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getJpushSwitch (POST /api/user/labelAffiliation/jpush/switch).
 */
public class ShieldMsgSwitch implements Serializable {
}
