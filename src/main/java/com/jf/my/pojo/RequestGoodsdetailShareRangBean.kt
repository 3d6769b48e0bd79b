package com.jf.my.pojo

import java.io.Serializable

/**
 * Serializable holder for one content string, null until set.
 */
class RequestGoodsdetailShareRangBean : Serializable {
    /**
     * content	String	推广语
     */
    var content: String? = null
}
