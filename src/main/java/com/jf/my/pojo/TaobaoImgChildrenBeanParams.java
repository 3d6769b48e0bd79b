package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Parameters of a node in the Taobao detail image tree.
 */
public class TaobaoImgChildrenBeanParams implements Serializable {
}
