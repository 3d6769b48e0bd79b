/*
 * Empty Serializable class with no fields or methods.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class BannerBean implements Serializable {
}
