package com.zalnevik.framework.main.mvvm.lifecycle

/**
 * Lifecycle events of a ViewModel, for rxlifecycle: streams bound to a ViewModel end at CLEAR.
 */
enum class ViewModelEvent {
    CREATE,
    CLEAR
}
