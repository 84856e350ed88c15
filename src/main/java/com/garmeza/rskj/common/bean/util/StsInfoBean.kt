/*
 * Wraps one nullable StsInfo; callers must null-check it before reading credentials.
 */
package com.garmeza.rskj.common.bean.util

data class StsInfoBean(
    var stsInfo: StsInfo?
)
