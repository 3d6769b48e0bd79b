/*
 * Holds the first captcha step's gt and challenge strings plus the server and success status
 * codes.
 */
package com.jf.my.pojo

import java.io.Serializable

class GeetestApiOneBean : Serializable {
    var gt: String? = null
    var challenge: String? = null

    /**
     * 0：极验服务宕机状态
     * 1：极验服务正常状态
     */
    var serverStatus = 0

    /**
     * 验证状态码：登录结果返回值为1
     * 验证失败为0
     */
    var success = 0
}
