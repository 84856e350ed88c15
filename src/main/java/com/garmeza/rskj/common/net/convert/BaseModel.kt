package com.garmeza.rskj.common.net.convert

/**
 * 描述　:返回结果的状态码和提示
 */
data class BaseModel(val status: Int, val message: String)
