/*
 * Empty Serializable base class; request beans in this package extend it to share that type.
 */
package com.jf.my.pojo.request;

import java.io.Serializable;

public class RequestBaseBean implements Serializable {
}
