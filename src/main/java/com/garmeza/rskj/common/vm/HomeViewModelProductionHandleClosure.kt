/*
 * Captures one production's ids and texts and, when invoked, posts them as a single
 * ProductionHandle to apiService.productionHandle.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.ProductionHandle
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelProductionHandleClosure(
    private val courseId : Int,
    private val coursewareId : Int,
    private val levelId : Int,
    private val unitId : Int,
    private val picture : String,
    private val description : String,
    private val duration : String
) : suspend () -> ApiResponse<Int> {
    /**
     * The four Int ids are turned into strings in the order courseId, coursewareId, levelId,
     * unitId, followed by picture, description and duration.
     */
    override suspend fun invoke() : ApiResponse<Int> = apiService.productionHandle(
        ProductionHandle(
            courseId.toString(),coursewareId.toString(),levelId.toString(),unitId.toString(),picture,description,duration)
    )
}
