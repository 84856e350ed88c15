/*
 * Holds one module-internal path, MAIN_ACTIVITY, which resolves to "/main_page/main_activity".
 */
package com.garmeza.rskj.common.router.path.page

internal interface MainPagePath {


    companion object {

        private const val MAIN_PAGE = "/main_page/"

        const val MAIN_ACTIVITY = MAIN_PAGE + "main_activity"


    }

}
