/*
 * The table is populated once at class load, and a switch finds the case number stored at an
 * IToast constant's ordinal().
 */
package com.zalnevik.imkotlin.ui.main.message.activity;

import com.zalnevik.framework.widget.ex.IToast;

// Maps IToast constants to switch case indices.
public final class IToastSwitchMap6 {
  /**
   * The array length tracks IToast.values(), so an unassigned constant gives 0 and hits no case.
   * For example, the ERROR slot holds 5.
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
