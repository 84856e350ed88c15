/*
 * Wraps a single share_picture string, empty by default, with data-class equality.
 */
package com.garmeza.rskj.common.bean

data class SharePicture constructor(
    var share_picture: String=""
)
