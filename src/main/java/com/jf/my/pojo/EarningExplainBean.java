package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Explanation texts of the earnings detail page.
 */
public class EarningExplainBean implements Serializable {
}
