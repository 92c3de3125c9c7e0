/*
 * Assigns each IToast constant a fixed number via its ordinal, from NORMAL as 1 up to ERROR as 5,
 * so results do not depend on the enum's declaration order.
 */
package com.zalnevik.imkotlin.ui.user;

import com.zalnevik.framework.widget.ex.IToast;

public final class ToastLevelOrdinals {
  /**
   * Indexed by ordinal; slots left unassigned hold 0.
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
