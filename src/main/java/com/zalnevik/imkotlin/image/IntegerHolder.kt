/*
 * An Int-valued BaseEventLiveData, with an empty companion object.
 */
package com.zalnevik.imkotlin.image

import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData

class IntegerHolder  : BaseEventLiveData<Int>(){

    companion object
}
