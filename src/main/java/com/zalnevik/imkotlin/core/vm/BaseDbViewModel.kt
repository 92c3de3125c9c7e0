/*
 * A generic view model that mirrors database changes for one entity class into an observable
 * dataList. It registers with DbHelper when constructed and unregisters in onCleared. Saves are
 * filtered by isRequired, converted to wrappers and matched to existing entries by isSame, which
 * replaces them in place or appends them. Deletes are converted and removed. These merges run
 * inside TaskRunner.run, and every mutation ends with the change hook.
 */
package com.zalnevik.imkotlin.core.vm

import android.app.Application
import android.databinding.ObservableArrayList
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.db.ISame
import com.zalnevik.imkotlin.core.helper.DbHelper
import java.lang.reflect.ParameterizedType
import task.thread.core.util.runner.TaskRunner
import task.thread.core.util.runner.action.Action

abstract class BaseDbViewModel<DB : ISame<DB>, Wrapper : DB>(application: Application) : BaseViewModel(application), DbHelper.OnChangedListener<DB> {


    var dataList: ObservableArrayList<Wrapper> = ObservableArrayList()
    /**
     * Resolved during init, before subclass fields exist, so an override of getDbClass must not
     * read subclass state.
     */
    private val dataClass: Class<DB> by lazy { getDbClass() }

    init {
        registerDbChangedListener()
    }

    protected abstract fun isRequired(bean: DB): Boolean?

    open fun getDbClass(): Class<DB> {
        // Reads the first type argument of the direct superclass. This only works when the
        // concrete class directly extends this one with a concrete type, and otherwise the cast
        // fails.
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        return genericSuperclass.actualTypeArguments[0] as Class<DB>
    }

    override fun onCleared() {
        super.onCleared()
        unRegisterDbChangedListener()
    }

    private fun registerDbChangedListener() {
        DbHelper.getInstance().addChangedListener(dataClass, this)
    }

    private fun unRegisterDbChangedListener() {
        DbHelper.getInstance().removeChangedListener(dataClass, this)
    }

    override fun onDataSave(vararg list: DB?) {
        val filter = mutableListOf<DB>()
        list.forEach {
            it?.let {
                // A null from isRequired throws here.
                if (isRequired(it)!!) filter.add(it)
            }
        }
        if (filter.size > 0) {
            onRequiredListSave(filter)
        }
    }

    override fun onDataDelete(vararg list: DB) {
        if (list.isNotEmpty()) {
            onRequiredListDelete(list.toList())
        }
    }

    protected open fun covertToWrapper(bean: DB): Wrapper {
        return bean as Wrapper
    }

    protected open fun onRequiredListSave(list: List<DB>) {
        TaskRunner.run(object : Action {
            override fun call() {
                val wrapperList = ArrayList<Wrapper?>(list.size)
                val insertList = ArrayList<Wrapper>()
                list.forEach { wrapperList.add(covertToWrapper(it)) }
                wrapperList.forEach {
                    it?.let {
                        // Matching uses isSame, so an entity that is saved again replaces its
                        // earlier entry instead of adding a duplicate.
                        val indexOf = indexOf(it)
                        if (indexOf >= 0) {
                            replace(indexOf, it)
                        } else {
                            insertList.add(it)
                        }
                    }
                }
                if (insertList.isNotEmpty()) insert(insertList)
            }
        })

    }

    /**
     * Discards the current contents and rebuilds the list from the given rows in their given
     * order.
     */
    protected open fun onRequiredListReplace(list: List<DB>) {
        TaskRunner.run(object : Action {
            override fun call() {
                val wrapperList = ArrayList<Wrapper>(list.size)
                list.forEach { wrapperList.add(covertToWrapper(it)) }
                dataList.clear()
                dataList.addAll(wrapperList)
                change()
            }
        })
    }

    protected open fun onRequiredListDelete(list: List<DB>) {
        TaskRunner.run(object : Action {
            override fun call() {
                val wrapperList = ArrayList<Wrapper>(list.size)
                list.forEach { wrapperList.add(covertToWrapper(it)) }
                if (wrapperList.isNotEmpty()) removeAll(wrapperList)
            }
        })

    }

    protected open fun indexOf(bean: DB): Int {
        var index = -1
        dataList.forEach {
            // Incremented before the test, so the first element reports 0.
            index++
            if (it.isSame(bean)) return index
        }
        return -1
    }

    open fun replace(i: Int, bean: Wrapper) {
        // When the bean equals the current entry, a clone is stored, so the slot always receives a
        // new value.
        if (bean == dataList[i]) dataList[i] = bean.clone() as Wrapper else dataList[i] = bean
        change()
    }

    protected open fun insert(list: List<Wrapper>) {
        dataList.addAll(list)
        change()
    }

    protected open fun removeAll(list: List<Wrapper>) {
        // Matched by isSame, as indexOf does: a replaced slot holds a clone of the stored bean.
        list.forEach { val i = indexOf(it); if (i >= 0) dataList.removeAt(i) }
        change()
    }

    /**
     * A no-op hook here. Every mutation in this class calls it last.
     */
    protected open fun change() {

    }


}
