package com.jf.my.pojo.request;

import java.io.Serializable;

/**
 * Data of getMyCurriculum (POST /api/business/commercial/myCurriculum).
 */
public class ClassroomBean implements Serializable {
}
