// Part of stubs/server, the backend's replacement: members' works, likes and follows.
package cn.galderia.server

import com.garmeza.rskj.common.bean.Attention
import com.garmeza.rskj.common.bean.IsFreeze
import com.garmeza.rskj.common.bean.MemberAttentionList
import com.garmeza.rskj.common.bean.WorksList

/** A work as [viewer] sees it: its author, likes and whether the viewer likes it. */
fun Store.works(p: Production, viewer: Account): WorksList {
    val author = account(p.member_id)
    return WorksList(approvals.count { it.second == p.id }, author.archive, author.archive.id, 0, p.course_id, p.courseware_id,
        p.create_time, p.description, p.duration, p.id, (viewer.id to p.id) in approvals, p.is_recommend, p.level_id,
        author.member(), p.member_id, p.picture, courses.firstOrNull { it.id == p.course_id }?.title.orEmpty())
}

fun ApiServer.worksRoutes() {
    // type "": all (or one member's) works; 1: the works a member likes; 2: recommended; 3: the works I like
    route("GET", "production/list") { call ->
        val me = call.member
        val member = call.param("member_id").toIntOrNull()
        val newest = store.productions.sortedByDescending { it.id }
        val list = when (call.param("type")) {
            "1" -> newest.filter { (member ?: me.id) to it.id in store.approvals }
            "2" -> newest.filter { it.is_recommend == 1 }
            "3" -> newest.filter { me.id to it.id in store.approvals }
            else -> newest.filter { member == null || it.member_id == member }
        }
        store.page(list.map { store.works(it, me) }, call)
    }

    // the people I follow, each shown as `member` (the list shows and opens item.member) with their works count
    route("GET", "member/attention/list") { call ->
        val me = call.member
        store.page(store.follows.filter { it.first == me.id }.mapIndexed { i, (_, id) ->
            val a = store.account(id)
            MemberAttentionList(Attention("", a.avatar, a.create_time, a.id, 0, IsFreeze("正常", 0), 100000L + a.id, a.nickname, a.open_id, a.qr_code, a.username),
                a.id, a.create_time, i + 1, a.member().apply { asset = asset.copy(production = store.productions.count { it.member_id == a.id }) }, me.id)
        }, call)
    }
}
