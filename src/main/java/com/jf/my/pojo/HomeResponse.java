/*
 * Empty serializable base type; subclasses such as FirstScreenResponse add all of the fields.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class HomeResponse implements Serializable {

    public HomeResponse() {

    }

}
