package com.zalnevik.framework.main.mvvm.vm

import android.app.Application

/**
 * The application-wide ViewModel: every screen's ViewModel map holds it under this key, and
 * [SuperViewModelProvider] hands out the one instance kept by the app's provider.
 */
open class AppViewModel(application: Application) : BaseViewModel(application)
