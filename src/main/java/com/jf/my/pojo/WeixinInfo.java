package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The WeChat account of a WeChat login, handed on to registration.
 */
public class WeixinInfo implements Serializable {
}
