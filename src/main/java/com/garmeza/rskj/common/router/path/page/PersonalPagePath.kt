/*
 * Holds three module-internal personal-page paths, each built at compile time by appending a
 * suffix to a private base.
 */
package com.garmeza.rskj.common.router.path.page

internal interface PersonalPagePath {


    companion object {

        /**
         * Private, so callers can use only the full paths below.
         */
        private const val PERSONAL_PAGE = "/personal_page/"

        const val PERSONAL_MINE_FRAGMENT = PERSONAL_PAGE + "/personal_mine_fragment" // 个人中心fragment

        const val PERSONAL_CHOICE_ADDRESS = PERSONAL_PAGE + "/personal_choice_address_fragment" // 选择地址fragment

        const val PERSONAL_MINE_FLAG = PERSONAL_PAGE + "/personal_mine_flag_fragment" // 个人中心信物

    }

}
