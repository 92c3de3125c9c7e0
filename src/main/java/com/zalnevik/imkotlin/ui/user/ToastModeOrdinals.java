/*
 * Keys fixed numbers 1 to 5 by IToast ordinal, NORMAL 1, INFO 2, SUCCESS 3, WARING 4, ERROR 5, so
 * reordering the enum leaves every lookup result unchanged.
 */
package com.zalnevik.imkotlin.ui.user;

import com.zalnevik.framework.widget.ex.IToast;

public final class ToastModeOrdinals {
  /**
   * Covers every enum constant; those not set below stay 0.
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
