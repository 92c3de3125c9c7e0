package com.zalnevik.framework.widget.state

/**
 * Display states that StateFrameLayout exposes through its stateLayout property.
 */
enum class IStateLayout {
    //正常状态
    NORMAL,
    //空状态
    EMPTY,
    //加载状态
    LOADING,
    //刷新状态
    REFRESH,
}
