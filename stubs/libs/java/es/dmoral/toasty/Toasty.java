// Stands in for Toasty 1.3.0 (es.dmoral.toasty), which no registry serves: the styled toasts the
// app calls (normal, info, success, warning, error), built on android.widget.Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private static final int NORMAL = 0xFF353A3E;
    private static final int INFO = 0xFF3F51B5;
    private static final int SUCCESS = 0xFF388E3C;
    private static final int WARNING = 0xFFFFA900;
    private static final int ERROR = 0xFFD50000;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration, Drawable icon, boolean withIcon) {
        return custom(context, message, withIcon ? icon : null, NORMAL, duration);
    }

    /**
     * withIcon is ignored in this stub and no icon is ever drawn, unlike Toasty, which shows its
     * info icon when withIcon is true; success and warning below do the same.
     */
    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, null, INFO, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, null, SUCCESS, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, null, WARNING, duration);
    }

    /**
     * No icon is drawn here either, where Toasty shows its error icon.
     */
    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, null, ERROR, duration);
    }

    /** A toast whose view is a rounded text of the given colour, with the icon on its left. */
    private static Toast custom(Context context, CharSequence message, Drawable icon, int tint, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tint);
        background.setCornerRadius(pad * 2);
        text.setBackground(background);
        if (icon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            text.setCompoundDrawablePadding(pad / 2);
        }
        toast.setView(text);
        return toast;
    }
}
