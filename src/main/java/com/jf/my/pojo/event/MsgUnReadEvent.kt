/*
 * Carries one flag telling whether an unread-message view should be shown.
 */
package com.jf.my.pojo.event

class MsgUnReadEvent(var isShowUnReadView: Boolean)
