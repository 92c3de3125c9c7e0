/*
 * Holds a table indexed by IToast ordinal that gives NORMAL 1, INFO 2, SUCCESS 3, WARING 4 and
 * ERROR 5. A switch on an IToast value can then branch on these fixed case numbers rather than on
 * the ordinals.
 */
package com.zalnevik.imkotlin.ui.login;

import com.zalnevik.framework.widget.ex.IToast;

// Maps IToast ordinals to switch case indexes.
public final class ToastSwitchMapD {
    /**
     * Sized from values().length, so any IToast constant not set in the static block keeps 0.
     */
    public static final int[] $SwitchMap$com$ssf$framework$widget$ex$IToast = new int[IToast.values().length];

    static {
        $SwitchMap$com$ssf$framework$widget$ex$IToast[IToast.NORMAL.ordinal()] = 1;
        $SwitchMap$com$ssf$framework$widget$ex$IToast[IToast.INFO.ordinal()] = 2;
        $SwitchMap$com$ssf$framework$widget$ex$IToast[IToast.SUCCESS.ordinal()] = 3;
        $SwitchMap$com$ssf$framework$widget$ex$IToast[IToast.WARING.ordinal()] = 4;
        $SwitchMap$com$ssf$framework$widget$ex$IToast[IToast.ERROR.ordinal()] = 5;
    }
}
