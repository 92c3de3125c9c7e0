/*
 * Declares no state or methods beyond what BaseViewModel already provides.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel

class FontSizeViewModel(application: Application) : BaseViewModel(application)
