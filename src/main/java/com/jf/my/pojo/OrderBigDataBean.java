package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Order attribution data passed from a web page to analytics.
 */
public class OrderBigDataBean implements Serializable {
}
