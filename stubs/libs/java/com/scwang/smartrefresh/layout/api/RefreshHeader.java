// Stands in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh), which no registry serves: only
// the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
