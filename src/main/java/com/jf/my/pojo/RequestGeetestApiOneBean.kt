package com.jf.my.pojo

import java.io.Serializable

/**
 * All fields start null, so the caller must set them before sending this request.
 */
class RequestGeetestApiOneBean : Serializable {
    /**
     * user_id	String	request_token_2认证所需的User_id
     * type		int	request_token_2认证所需的type 登录方式
     * phone		String	request_token_2认证所需的手机号
     */
    var userId: String? = null
    var type: Int? = null
    var phone: String? = null
}
