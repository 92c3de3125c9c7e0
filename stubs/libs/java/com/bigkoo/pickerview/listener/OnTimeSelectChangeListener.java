/* Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview, not served by
 * any registry): the interface the app's listener object also implements. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** The date shown while the user is still turning the picker. */
    void onTimeSelectChanged(Date date);
}
