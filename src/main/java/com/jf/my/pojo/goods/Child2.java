/*
 * A read-only category node: a name plus its list of Child3 children, which stays null when no
 * children were filled in.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A second-level goods category with its third-level children.
 */
public class Child2 implements Serializable {

    private String name;
    private List<Child3> child3;

    public String getName() {
        return name;
    }

    public List<Child3> getChild3() {
        return child3;
    }
}
