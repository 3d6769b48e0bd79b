/*
 * Request bean adding nullable oauthWx and oneKeyToken strings to RequestBaseBean.
 */
package com.jf.my.pojo.request

class RequestJiGuangLoginBean:RequestBaseBean() {
    var oauthWx: String? = null
    var oneKeyToken: String? = null
}
