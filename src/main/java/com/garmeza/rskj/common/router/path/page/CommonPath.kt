/*
 * Holds a single module-internal path constant, formed at compile time from a private prefix.
 */
package com.garmeza.rskj.common.router.path.page

internal interface CommonPath {

    companion object {

        private const val COMMON_PAGE = "/common_page/"
        const val COMMON_EMPTY_ACTIVITY = COMMON_PAGE + "/common_empty_activity"


    }


}
