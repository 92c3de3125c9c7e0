/*
 * Lists the six toast kinds a caller can choose between.
 */
package com.zalnevik.framework.widget.ex

enum class IToast {
    SYSTEM,
    NORMAL,
    INFO,
    SUCCESS,
    WARING,
    ERROR

}
