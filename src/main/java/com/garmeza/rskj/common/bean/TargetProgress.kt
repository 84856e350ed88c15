/*
 * Records a member id with totals for courses, invitations and uploads, next to a nested Target
 * object.
 */
package com.garmeza.rskj.common.bean

data class TargetProgress(
        var course_total: Int = 0,
        var create_time: String = "",
        var id: Int = 0,
        var invitation_total: Int = 0,
        var member_id: Int = 0,
        var target: Target = Target(),
        var upload_total: Int = 0
)
