/*
 * A read-only leaf category: an int id that reads 0 if unset, a name, and a picture address held
 * in the field and getter spelled pictrue.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * A third-level goods category.
 */
public class Child3 implements Serializable {

    private int id;
    private String name;
    private String pictrue;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictrue() {
        return pictrue;
    }
}
