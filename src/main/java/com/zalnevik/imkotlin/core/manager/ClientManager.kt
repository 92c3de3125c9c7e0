/*
 * Holds the signed-in user's session. The user is stored as JSON in a private SharedPreferences
 * file, and its uin is cached as the current id until logout or clearUserId. loginInit opens that
 * user's greenDAO database, and logout clears the id, drafts, MoClient.userManager and the
 * database, so loginInit must run before the next user's data is read.
 */
package com.zalnevik.imkotlin.core.manager

import android.content.Context
import com.google.gson.Gson
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.GreenDaoHelper
import com.zalnevik.imkotlin.data.packet.UserInfo

class ClientManager {

    private var userId: String? = null

    /**
     * Unsaved text keyed by string, emptied on logout.
     */
    val draftContent = HashMap<String, String>()

    /**
     * The first read parses the stored user and caches its uin as text, so uin 1001 becomes
     * "1001"; later reads reuse it.
     */
    val currentId: String get() {
        if (userId == null) {
            userId = currentUserFromSP.uin.toString()
        }
        return userId!!
    }

    val isLogin: Boolean
        get() {
            val sp = App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            // A missing login flag returns false before the stored user is parsed, so this getter
            // does not throw when the login flag is unset.
            if (!sp.getBoolean("SHARED_USER_LOGIN", false)) {
                return false
            }
            currentUserFromSP.uin
            return currentUserFromSP.uin != 0L
        }

    fun clearUserId() {
        userId = null
    }

    val currentUserFromSP: UserInfo
        get() {
            val sp = App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            val user = sp.getString("SHARED_USER_INFO", null)
            val userInfo = if (user != null && user.isNotEmpty()) {
                Gson().fromJson(user, UserInfo::class.java)
            } else null
            // Throws when no user JSON is stored, so it may only be read after a login has saved
            // one.
            return userInfo!!
        }

    val currentUser: User
        get() = MoClient.userManager.getLocalUserById(currentId)!!

    fun loginInit() {
        if (!isInit) {
            // After a logout the cached id may have been read again from the previous account's
            // stored user; the login that just stored its user opens that user's database.
            clearUserId()
            // Runs only when the database is not yet open, so repeated calls keep the open
            // database.
            GreenDaoHelper.getInstance().initDB(currentId)
        }
    }

    fun logout() {
        userId = null
        draftContent.clear()
        MoClient.userManager.clear()
        GreenDaoHelper.getInstance().release()
    }

    val isInit: Boolean
        get() = GreenDaoHelper.getInstance().isInit
}
