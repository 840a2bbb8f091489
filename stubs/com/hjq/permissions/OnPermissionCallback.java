/* Stand-in for the XXPermissions library (not served here): the result of a permission request. */
package com.hjq.permissions;

import java.util.List;

/**
 * Both methods are abstract here, while in the library onDenied is a default method with an empty
 * body.
 */
public interface OnPermissionCallback {
    /** permissions: those granted; all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: one of them was denied for good (no dialog any more). */
    void onDenied(List<String> permissions, boolean never);
}
