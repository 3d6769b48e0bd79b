package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getReleaseManage (POST /api/business/sharerange/getReleaseManage).
 */
public class ReleaseManage implements Serializable {
}
