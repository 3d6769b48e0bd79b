package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getNewcomerTutorial (POST /api/main/getNewcomerTutorial).
 */
public class GuideVideoBean implements Serializable {
}
