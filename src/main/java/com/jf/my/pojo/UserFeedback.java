package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getUserFeedback (POST /api/business/commercial/getUserFeedback).
 */
public class UserFeedback implements Serializable {
}
