/*
 * Holds access keys, security token, bucket, endpoint and expiry; every field is nullable.
 */
package com.garmeza.rskj.common.bean.util

data class StsInfo(
    var AccessKeyId: String?,
    var AccessKeySecret: String?,
    var Bucket: String?,
    var Endpoint: String?,
    var Expiration: String?,
    var SecurityToken: String?,
    var StatusCode: Int?
)
