/*
 * Tracks groups for a list screen with loading, normal or empty states. isRequired keeps only
 * groups with a non-null, non-empty id. change maps dataList into layoutState and posts its size
 * to dataCount. refreshGroups starts a server sync and sets the state from dataList as it stands
 * right after.
 */
package com.zalnevik.imkotlin.ui.contactList.vm

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.ISame
import com.zalnevik.imkotlin.core.vm.BaseDbViewModel

class GroupListViewModel(application: Application) : BaseDbViewModel<Group, Group>(application) {

    /**
     * Starts as LOADING until change or refreshGroups sets NORMAL or EMPTY.
     */
    val layoutState : ObservableField<IStateLayout> = ObservableField(IStateLayout.LOADING)
    val dataCount : MutableLiveData<Int> = MutableLiveData()
    override fun isRequired(bean: Group): Boolean? {
        return isValidGroup(bean)
    }

    protected fun isValidGroup(bean: Group): Boolean? {
        return (bean.id != null && bean.id != "")
    }

    protected override fun change() {
        val state = if (dataList.size > 0) IStateLayout.NORMAL else IStateLayout.EMPTY
        layoutState.set(state)
        // postValue lets this run off the main thread.
        dataCount.postValue(dataList.size)
    }

    fun refreshGroups() {
        MoClient.groupManager.syncGroupsForServer()
        val state = if (dataList.size > 0) IStateLayout.NORMAL else IStateLayout.EMPTY
        layoutState.set(state)
    }
}
