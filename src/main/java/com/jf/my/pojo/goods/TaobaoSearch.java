/*
 * The count arrives as a string, so callers parse it; an entry shorter than two items has no
 * count.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Taobao search suggestions: each entry is [word, count].
 */
public class TaobaoSearch implements Serializable {

    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }
}
