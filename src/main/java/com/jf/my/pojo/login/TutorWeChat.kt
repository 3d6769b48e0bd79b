/*
 * Serializable holder of four read-only nullable strings, each defaulting to empty.
 */
package com.jf.my.pojo.login

import java.io.Serializable

class TutorWeChat : Serializable {
    val wxNumber: String? = ""
    val prompt: String? = ""
    val content: String? = ""
    val headImg: String? = ""
}
