package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The Pinduoduo subsidy block of the home second screen.
 */
public class HomePddSubsidy implements Serializable {
}
