/*
 * Immutable status and version strings, both required at construction.
 */
package com.jf.my.pojo

data class GeetestApiTwoBean(
    val status: String,
    val version: String,
)
