/*
 * Gives the app one point of access to its managers, the current client package and the current
 * user id. Each manager is created lazily on first use and then reused. getUserId reads currentId
 * from clientManager, so the first call also builds that manager.
 */
package com.zalnevik.imkotlin.core

import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.manager.ChatManager
import com.zalnevik.imkotlin.core.manager.ClientManager
import com.zalnevik.imkotlin.core.manager.ContactManager
import com.zalnevik.imkotlin.core.manager.ConversationManager
import com.zalnevik.imkotlin.core.manager.GroupManager
import com.zalnevik.imkotlin.core.manager.NotifierManager
import com.zalnevik.imkotlin.core.manager.UserManager
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.service.ImSocketClient

object MoClient {

    /**
     * Kotlin's default lazy is synchronized, so each manager is built once even if several threads
     * touch it first.
     */
    val chatManager: ChatManager by lazy { ChatManager() }
    val conversationManager:ConversationManager by lazy { ConversationManager() }
    val groupManager: GroupManager by lazy { GroupManager() }
    val userManager: UserManager by lazy { UserManager() }
    val notifyManager: NotifierManager by lazy { NotifierManager() }
    val contactManager: ContactManager by lazy { ContactManager() }
    val clientManager:ClientManager by lazy { ClientManager() }

    /**
     * 获取clientPkg
     * @return ClientPkgBodyComm
     */
    fun getClientPkg(): ClientPkgBodyComm {
        // The package is loaded again on every call; nothing is cached here.
        return ImSocketClient.loadClientPkg(App.getContext())
    }

    /**
     * 获取userId
     */
    fun getUserId(): String {
        return clientManager.currentId
    }

}
