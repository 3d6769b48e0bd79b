package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A gray-release upgrade notice of the home dialog queue.
 */
public class GrayUpgradeInfo implements Serializable {
}
