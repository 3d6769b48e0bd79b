package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getCarousel (POST /api/business/commercial/getCarousel).
 */
public class MiyuanInformation implements Serializable {
}
