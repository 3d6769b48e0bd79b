package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 */

public class PushMessageCountChangeEvent {
}
