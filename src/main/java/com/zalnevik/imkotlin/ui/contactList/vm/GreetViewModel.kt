/*
 * Holds no state or behaviour beyond what BaseViewModel gives.
 */
package com.zalnevik.imkotlin.ui.contactList.vm

import android.app.Application
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel

class GreetViewModel(application: Application) : BaseViewModel(application) {

}
