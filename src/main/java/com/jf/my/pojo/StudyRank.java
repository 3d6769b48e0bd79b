package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getBusinessModule (POST /api/business/commercial/module).
 */
public class StudyRank implements Serializable {
}
