// Stands in for com.android.databinding:viewbinding, which no registry serves:
// android.databinding.ViewDataBinding (data binding runtime 9.x) implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
