/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.jf.my.utils;

public class EmptyUtils {

}
