/*
 * The outer class only namespaces three nested data classes.
 */
package com.jf.my.pojo

class ResponseData {
    data class OrderConfigBean(val categoryTitle : String ,
                               val vo : List<ImageInfo>)

    data class JiGuangLoginBean(
        val isRegister: Boolean,
        val phone: String,
        val verCode: String,
        val info: UserInfo
    )

    /**
     * The generated equals and hashCode compare this Array by reference, not by its contents.
     */
    data class ConcurrencyBean(
        var list: Array<Any>
    )
}
