/*
 * Holds a single live-page path; LIVE_ACTIVITY_PAGE resolves to "/live/live".
 */
package com.garmeza.rskj.common.router.path.page

internal interface LivePagePath {




    companion object {

        private const val LIVE_PAGE = "/live/"
        const val LIVE_ACTIVITY_PAGE = LIVE_PAGE + "live"


    }

}
