package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getRushHour (POST /api/system/getRushHour).
 */
public class PanicBuyTiemBean implements Serializable {
}
