/*
 * Empty marker class that carries no data; only its type matters.
 */
package com.jf.my.pojo;

public class ActivityEnterCloseEvent {
}
