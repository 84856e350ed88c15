/*
 * Wraps one file string, empty by default, in a data class.
 */
package com.garmeza.rskj.common.bean

data class Upload(
    var file: String = ""
)
