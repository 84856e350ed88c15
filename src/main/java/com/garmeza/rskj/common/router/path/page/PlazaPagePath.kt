/*
 * Holds module-internal plaza path constants plus three argument key names. Every path is a
 * compile-time concatenation of the private base PLAZA_PAGE and a suffix, so changing the base
 * moves all of them together. The key names are plain strings that do not depend on that base.
 */
package com.garmeza.rskj.common.router.path.page

internal interface PlazaPagePath {

    companion object {

        /**
         * Private, so code outside the companion cannot read the base and sees only the full paths
         * built from it.
         */
        private const val PLAZA_PAGE = "/plaza_page/"

        const val PLAZA_MAIN_FRAGMENT = PLAZA_PAGE + "/plaza_main_fragment" //广场主页fragment
        const val PLAZA_DYNAMIC_FRAGMENT = PLAZA_PAGE + "/plaza_dynamic_fragment" //广场顶部动态fragment

        const val PLAZA_DYNAMIC_POST_QUICK_LOOK_FRAGMENT = PLAZA_PAGE + "/plaza_dynamic_post_quick_look_fragment" //广场动态快速查看fragment
        const val PLAZA_DYNAMIC_POST_QUICK_LOOK_ACTIVITY = PLAZA_PAGE + "/plaza_dynamic_post_quick_look_activity" //广场动态快速查看activity

        const val PLAZA_DYNAMIC_DETAILS_FRAGMENT = PLAZA_PAGE + "/plaza_dynamic_details_fragment" //广场动态详情fragment

        /**
         * PLAZA_PUBLISH and PLAZA_PUBLISH_ACTIVITY are different strings, so each names its own
         * destination.
         */
        const val PLAZA_PUBLISH = PLAZA_PAGE + "/plaza_publish" //广场动态发布页面
        const val PLAZA_PUBLISH_ACTIVITY = PLAZA_PAGE + "/plaza_publish_activity" //广场发布动态主页activity
        const val PLAZA_PUBLISH_ADD_TAG = PLAZA_PAGE + "/plaza_publish_add_tag" //广场动态添加标签页面
        const val PLAZA_PUBLISH_ADD_TAG_ACTIVITY = PLAZA_PAGE + "/plaza_publish_add_tag_activity" //广场动态添加标签
        const val PLAZA_PUBLISH_SELECT_LOCATION_ACTIVITY = PLAZA_PAGE + "/plaza_publish_select_location_activity" //广场动态选择位置

        //已关注discoverFragment
        const val PLAZA_ATTENTION_FRAGMENT = PLAZA_PAGE + "/plaza_attention_fragment"
        //发现 推荐discoverFragment
        const val PLAZA_RECOMMEND_FRAGMENT = PLAZA_PAGE + "/plaza_recommend_fragment"
        //发布 附近discoverFragment
        const val PLAZA_NEARBY_FRAGMENT = PLAZA_PAGE + "/plaza_nearby_fragment"
        // 最新 自己动态
        const val PLAZA_NEWEST_FRAGMENT = PLAZA_PAGE + "/plaza_newest_fragment"
        const val PLAZA_SELF_LIST_FRAGMENT = PLAZA_PAGE + "/plaza_self_list_fragment"

        /**
         * These are argument key names, not paths. They carry no PLAZA_PAGE prefix, so renaming
         * the base leaves them unchanged.
         */
        const val KEY_DYNAMIC_ITEM_INFO = "key_dynamic_item_info"
        const val KEY_DYNAMIC_POST_ID = "dynamic_post_id"

        const val KEY_DYNAMIC_DETAILS_AUTO_SHOW_KEYBOARD = "dynamic_details_auto_show_keyboard"


    }

}
