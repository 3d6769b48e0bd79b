package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of findWechatInfo (POST /api/user/findWechatInfo).
 */
public class AccountDestroy implements Serializable {
}
