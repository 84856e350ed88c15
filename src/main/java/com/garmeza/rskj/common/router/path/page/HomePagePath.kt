/*
 * Holds module-internal home-page paths, each formed by joining the private base "/home_page/"
 * with a suffix at compile time.
 */
package com.garmeza.rskj.common.router.path.page

internal interface HomePagePath {




    companion object {

        private const val HOME_PAGE = "/home_page/"
        /**
         * Yields "/home_page/home_main_fragment"; the next three constants follow the same
         * pattern.
         */
        const val HOME_MAIN_FRAGMENT = HOME_PAGE + "home_main_fragment"
        const val HOME_MAIN_MOOD = HOME_PAGE + "home_current_mood_fragment"
        const val HOME_MAIN_SAME_MOOD = HOME_PAGE + "home_current_same_mood_fragment"
        const val HOME_MAIN_FOOT_MARK = HOME_PAGE + "home_current_user_foot_fragment"
        const val HOME_MATCHING = HOME_PAGE + "/home_matching"


        const val HOME_TEST = HOME_PAGE + "/test"



    }

}
