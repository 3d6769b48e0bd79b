package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * A goods category of the start-up and first-screen responses.
 */
public class GoodCategoryInfo implements Serializable {
}
