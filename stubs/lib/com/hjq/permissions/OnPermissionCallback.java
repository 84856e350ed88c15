// Stand-in for XXPermissions (com.hjq.permissions, not served here): the result of a request. In Java on purpose:
// the app overrides onGranted/onDenied with List<String> in one place and MutableList<String> in another, which
// only a Java List parameter accepts.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: these can not be granted at all (here: the manifest does not declare them). */
    default void onDenied(List<String> permissions, boolean never) {}
}
