/*
 * Fills, once at class load, a table indexed by IToast ordinal that gives NORMAL through ERROR the
 * indexes 1 to 5, so a switch on a toast kind can branch on fixed numbers.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat;

import com.zalnevik.framework.widget.ex.IToast;

// Maps each IToast constant to its switch index
public final class ChatToastSwitchMap {

    /**
     * Any constant not assigned below keeps index 0.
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
