/*
 * Holds the contact list for data binding: it keeps only users with a non-null id and userStatus
 * 5, wraps each in ContactWrapper, and sorts them by first letter before the base class inserts
 * them. A DbHelper listener registered at construction and removed in onCleared reloads contacts
 * when users are saved, limited by a 100 ms gap. loadContacts and syncFriend read local contacts
 * into the base list, and change keeps count equal to its size. searchContact filters that list by
 * nickname into mSearchList on a background task.
 */
package com.zalnevik.imkotlin.core.vm

import lib.util.task.core.executor.task.Task
import lib.util.task.core.executor.TaskExecutor
import android.app.Application
import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper

/**
 * @description :通讯录vm
 */
class ContactViewModel (application: Application) : BaseDbViewModel<User, ContactWrapper>(application) {
    override fun isRequired(bean: User): Boolean {
        return bean.id != null && bean.userStatus == 5
    }

    /**
     * Starts as NORMAL, and stateChanged sets it back to NORMAL after inserts, deletes and
     * changes.
     */
    val state = ObservableField<IStateLayout>(IStateLayout.NORMAL)
    val count = ObservableInt()
    override fun covertToWrapper(bean: User): ContactWrapper {
        return ContactWrapper(bean)
    }

    /**
     * Time of the last user-save callback, used to space out reloads.
     */
    var time = System.currentTimeMillis()

    val mSearchList: ObservableArrayList<ContactWrapper>

    /**
     * Property initializers and init blocks run in declaration order, so this listener already
     * exists when init registers it.
     */
    private val userChangedListener = object : DbHelper.OnChangedListener<User> {

        // Reloads only when more than 100 ms have passed since the previous save, and updates time
        // on every call. For saves at 0, 50 and 120 ms after a long pause, only the first reloads,
        // because each later gap is under 100 ms.
        override fun onDataSave(vararg list: User) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - time > 100){
                loadContacts()
            }
            time = currentTimeMillis

        }

        override fun onDataDelete(vararg list: User) {

        }

        private fun isRequired(user : User):Boolean{
            dataList.forEach {
                if (it.id == user.id){
                    return true
                }
            }
            return false
        }

    }



    override fun insert(list: List<ContactWrapper>) {
        // Sorting and insertion run on TaskExecutor, not on the caller's thread.
        TaskExecutor.execute(Task {
            kotlin.run {
                val mutableList = list as ArrayList<ContactWrapper>
                if (mutableList.size > 1){
                    // Maps "#" to the key "Z1", which sorts after "Z", so keys A, #, Z become A,
                    // Z, #. Lists of one element skip the sort.
                    mutableList.sortBy { if (it.firstLetter == "#") "Z1" else it.firstLetter }
                }
                super.insert(list)
                stateChanged()
            }
        })
    }

    override fun onDataDelete(vararg list: User) {
        super.onDataDelete(*list)
        stateChanged()
    }

    init {
        DbHelper.getInstance().addChangedListener(User::class.java, userChangedListener)
        mSearchList = ObservableArrayList<ContactWrapper>()
    }

    /**
     * The preference flag defaults to true when unset, which starts a server sync. Local contacts
     * are then read either way, and an empty result leaves the current list as it is.
     */
    fun loadContacts() {
        val shared = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        if (shared.getBoolean("SHARED_NEED_LOAD_CONTACT",true)) {
            MoClient.contactManager.syncContactsForServer()
        }
        val contacts = UserUtil.loadContacts()
        if (contacts.isNotEmpty()){
            onRequiredListReplace(contacts)
        }
    }

    /**
     * Unlike loadContacts, an empty local result clears dataList and calls change, so the count
     * drops to 0.
     */
    fun syncFriend(){
        val contacts = UserUtil.loadContacts()
        if (contacts.isNotEmpty()){
            onRequiredListReplace(contacts)
        }else{
            dataList.clear()
            change()
        }
    }

    override fun change() {
        super.change()
        count.set(dataList.size)
        stateChanged()
    }

    /**
     * An empty query shows a toast and returns without touching mSearchList. Otherwise the match
     * is a case-insensitive substring test on nick. On a match, mSearchList is replaced with the
     * results. With no match, it is cleared and a toast is shown.
     */
    fun searchContact(query:String){
        if (query.isEmpty()) {
            toast.showToast("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd")
            return
        }else{
            TaskExecutor.execute(Task{
                val filter = dataList.filter {
                    it.nick.contains(query,true)
                }
                if (!filter.isEmpty()) {
                    mSearchList.clear()
                    mSearchList.addAll(filter)
                }else{
                    mSearchList.clear()
                    toast.showToast("\u672a\u67e5\u8be2\u5230\u7ed3\u679c")
                }
            })
        }
    }

    private fun stateChanged() {
        state.set(IStateLayout.NORMAL)
    }

    override fun onCleared() {
        super.onCleared()
        DbHelper.getInstance().removeChangedListener(User::class.java, userChangedListener)
    }

}
