/*
 * Holds login-related paths built from SPLASH_PAGE, a base left public, unlike most sibling bases.
 */
package com.garmeza.rskj.common.router.path.page

internal interface SplashLoginPagePath {




    companion object {

        const val SPLASH_PAGE = "/login/"

        /**
         * The template is inlined at compile time, giving "/login/loginActivity".
         */
        const val LOGIN_ACTIVITY = "$SPLASH_PAGE" + "loginActivity"

        const val WELCOME_ACTIVITY = "$SPLASH_PAGE" + "welcome_activity"
        const val FRAGMENT_SETTING_VIDEO = "$SPLASH_PAGE" + "settingVideoFragment"
    }

}
