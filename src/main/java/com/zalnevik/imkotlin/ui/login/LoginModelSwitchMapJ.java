/*
 * Holds a table indexed by ILoginModel ordinal that gives PW_LOGIN 1, CODE_LOGIN 2 and REGISTER 3,
 * so a switch can branch on fixed case numbers.
 */
package com.zalnevik.imkotlin.ui.login;

// Maps ILoginModel ordinals to switch case indexes.
public final class LoginModelSwitchMapJ {
    /**
     * Sized from values().length, so any constant not set below keeps 0.
     */
    public static final int[] $SwitchMap$com$ssf$imkotlin$ui$login$ILoginModel = new int[ILoginModel.values().length];

    static {
        $SwitchMap$com$ssf$imkotlin$ui$login$ILoginModel[ILoginModel.PW_LOGIN.ordinal()] = 1;
        $SwitchMap$com$ssf$imkotlin$ui$login$ILoginModel[ILoginModel.CODE_LOGIN.ordinal()] = 2;
        $SwitchMap$com$ssf$imkotlin$ui$login$ILoginModel[ILoginModel.REGISTER.ordinal()] = 3;
    }
}
