package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getQualificationInfo (POST /api/system/queryQualificationInfo).
 */
public class LicenseListBean implements Serializable {
}
