/*
 * Holds only a public base path, with no paths derived from it.
 */
package com.garmeza.rskj.common.router.path.page

internal interface OtherPagePath {



    companion object {

        const val OTHER_PAGE = "/other_page/"



    }

}
