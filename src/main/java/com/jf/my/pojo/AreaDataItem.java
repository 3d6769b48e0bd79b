/*
 * Wraps a data value; subclasses mark heads and supply a group name.
 */
package com.jf.my.pojo;

public abstract class AreaDataItem<T> {

    public T data;

    public AreaDataItem(T data) {
        this.data = data;
    }

    public abstract boolean isHead();

    public abstract String getGroupName();
}
