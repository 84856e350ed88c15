/*
 * Mutable name/content String pair that defaults to empty strings, so it builds with no arguments.
 */
package com.garmeza.rskj.common.bean

data class CommonAgreementUser(
    var content: String = "",
    var name: String = ""
)
