// Part of stubs/server, the backend's replacement: posting a work (frame templates, picture and voice uploads, one
// work per unit, lollipops for posting it and for its first share), a work's detail and comments, likes, follows and
// members' pages. Templates and the first comments are seeded from seed-works.json.
package cn.galderia.server

import com.garmeza.rskj.common.bean.Comment
import com.garmeza.rskj.common.bean.IsFreeze
import com.garmeza.rskj.common.bean.OtherHome
import com.garmeza.rskj.common.bean.Suffix
import com.garmeza.rskj.common.bean.Template
import com.google.gson.Gson
import java.io.File

class WorksSeed(val templates: List<Template> = listOf(), val comments: List<Comment> = listOf())

fun ApiServer.productionRoutes() {
    val seed = Gson().fromJson(File("stubs/server/seed-works.json").readText(), WorksSeed::class.java)
    val rewards = settings.lollipop
    val comments = seed.comments.toMutableList()
    val sharedWorks = mutableSetOf<Int>() // the works whose share earned its reward
    var lastWork = 0 // work ids are never given twice

    fun work(id: String) = store.productions.firstOrNull { "${it.id}" == id } ?: throw ApiError(404, "作品不存在")

    fun view(p: Production, viewer: Account) = store.works(p, viewer).copy(comment_total = comments.count { it.production_id == p.id })

    fun unitWork(call: Call) = store.productions.firstOrNull {
        it.member_id == call.member.id && "${it.course_id}" == call.param("course_id") && "${it.unit_id}" == call.param("unit_id")
    }

    route("GET", "template/select") { seed.templates.sortedBy { it.sort } }

    route("POST", "file/picture") { call -> upload(call) }

    route("POST", "file/audio") { call -> upload(call) }

    // one work per unit
    route("POST", "member/production/status") { call -> unitWork(call) != null }

    // a unit's work, once all the unit's points are finished; posting it earns upload_production lollipops
    route("POST", "member/production/handle") { call ->
        val me = call.member
        val enrollment = store.enrollments.firstOrNull { it.member_id == me.id && "${it.course_id}" == call.param("course_id") }
            ?: throw ApiError(422, "请先购买课程")
        val unit = store.unitsOf(enrollment).firstOrNull { "${it.id}" == call.param("unit_id") } ?: throw ApiError(404, "单元不存在")
        if (unitWork(call) != null) throw ApiError(422, "本单元已上传作品")
        if (store.pointsOf(unit.id).any { (me.id to it.id) !in store.finishedPoints }) throw ApiError(422, "请先学完本单元的课程")
        if (call.param("picture").isEmpty()) throw ApiError(422, "请上传作品图片")
        lastWork = maxOf(lastWork, store.productions.maxOfOrNull { it.id } ?: 0) + 1
        val work = Production(lastWork, me.id, enrollment.course_id, unit.courseware_id,
            unit.level_id, unit.id, call.param("picture"), call.param("description"), call.param("duration").toIntOrNull() ?: 0)
        store.productions += work
        store.lollipops(me, rewards.upload_production.toInt(), "上传作品", work.course_id)
        work.id
    }

    route("GET", "member/production/list") { call ->
        store.page(store.productions.filter { it.member_id == call.member.id }.sortedByDescending { it.id }.map { view(it, call.member) }, call)
    }

    route("GET", "member/production/view/{id}") { call ->
        view(work(call.arg()).takeIf { it.member_id == call.member.id } ?: throw ApiError(404, "作品不存在"), call.member)
    }

    // sharing my work to Moments earns share_production lollipops, the first time only
    route("POST", "member/production/share") { call ->
        val work = work(call.param("id"))
        if (work.member_id == call.member.id && sharedWorks.add(work.id)) {
            store.lollipops(call.member, rewards.share_production.toInt(), "分享作品", work.course_id)
        }
        null
    }

    route("GET", "production/view/{id}") { call -> view(work(call.arg()), call.member) }

    route("GET", "production/comment/list") { call ->
        val work = work(call.param("production_id"))
        store.page(comments.filter { it.production_id == work.id }.sortedByDescending { it.id }
            .map { it.copy(member = store.account(it.member_id).member()) }, call)
    }

    // suffix 1: a text; 2: a voice comment, content the recording's url and duration its seconds
    route("POST", "member/comment/handle") { call ->
        val work = work(call.param("production_id"))
        val suffix = call.param("suffix").toIntOrNull()
        if (suffix != 1 && suffix != 2) throw ApiError(422, "评论类型不正确")
        if (call.param("content").isBlank()) throw ApiError(422, if (suffix == 1) "请输入评论" else "请先录音")
        comments += Comment(call.param("content").trim(), work.course_id, now(), call.param("duration").toIntOrNull() ?: 0,
            (comments.maxOfOrNull { it.id } ?: 0) + 1, 0, member_id = call.member.id, production_id = work.id,
            suffix = Suffix(if (suffix == 1) "文字" else "语音", suffix))
        "评论成功"
    }

    // a like and a follow each toggle: the second time takes them back
    route("POST", "member/approval/handle") { call ->
        val like = call.member.id to work(call.param("production_id")).id
        if (store.approvals.remove(like)) "已取消点赞" else "点赞成功".also { store.approvals += like }
    }

    route("POST", "member/approval/status") { call -> (call.member.id to work(call.param("production_id")).id) in store.approvals }

    route("POST", "member/attention/handle") { call ->
        val other = store.account(call.param("attention_member_id").toIntOrNull() ?: 0)
        if (other.id == call.member.id) throw ApiError(422, "不能关注自己")
        val follow = call.member.id to other.id
        if (store.follows.remove(follow)) "已取消关注" else "关注成功".also { store.follows += follow }
    }

    route("POST", "member/attention/status") { call -> call.member.id to (call.param("attention_member_id").toIntOrNull() ?: 0) in store.follows }

    route("GET", "member/view/{id}") { call ->
        val a = store.account(call.arg().toIntOrNull() ?: 0)
        OtherHome(a.archive, a.avatar, a.create_time, a.id, IsFreeze("正常", 0), 100000L + a.id, a.nickname, a.open_id, a.username)
    }
}
