/* Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served by any
 * registry): told the date a user confirmed in a TimePickerView. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view the picker was shown for, or null when it was shown without one. */
    void onTimeSelect(Date date, View v);
}
