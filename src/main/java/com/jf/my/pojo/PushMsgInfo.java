package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A push message handed to the main screen or a Flutter route.
 */
public class PushMsgInfo implements Serializable {
}
