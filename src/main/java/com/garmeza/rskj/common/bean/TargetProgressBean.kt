/*
 * Wraps a single Target, which defaults to a freshly constructed Target().
 */
package com.garmeza.rskj.common.bean

data class TargetProgressBean(
        var target: Target = Target()
)
