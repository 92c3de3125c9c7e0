/*
 * Holds a private observable list of strings that is filled once at construction; application
 * keeps the Application passed in.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.databinding.ObservableArrayList
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel

class MessageViewModel(app: Application) : BaseViewModel(app) {

    private val application: Application = app

    //下面定义界面items相关数据
    private val items = ObservableArrayList<String>()

    //构造函数初始化还需要另外显示的界面数据
    init {
        // 0..2 is inclusive, so items starts as "0", "1", "2".
        for (i in 0..2) {
            items.add(i.toString())
        }
    }

}
