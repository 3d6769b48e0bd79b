/*
 * Request bean adding nullable type and os fields to RequestBaseBean.
 */
package com.jf.my.pojo.request

class RequestIconBean():RequestBaseBean() {
    var type: Int? = null
    var os: Int? = null
}
