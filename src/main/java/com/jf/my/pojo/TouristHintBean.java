/*
 * Holds a notice, read-only: a description and a list of TouristHintListBean clause entries. The
 * list is null if it was never filled.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The tourist-mode notice with its clause links.
 */
public class TouristHintBean implements Serializable {

    private String description;
    private List<TouristHintListBean> clauses;

    public String getDescription() {
        return description;
    }

    public List<TouristHintListBean> getClauses() {
        return clauses;
    }
}
