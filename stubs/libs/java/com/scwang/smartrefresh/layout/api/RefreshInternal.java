// Stands in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh), which no registry serves: only
// the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header or footer: a view told when a refresh or load starts and ends. */
public interface RefreshInternal {
    View getView();

    void onStart(RefreshLayout layout);

    void onFinish(RefreshLayout layout, boolean success);
}
