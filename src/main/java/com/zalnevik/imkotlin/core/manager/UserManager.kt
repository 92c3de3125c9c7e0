/*
 * Caches user profiles in memory and fills gaps from local storage or the server. Lookups check
 * the in-memory map first, then local storage (or the saved current-user record for the logged-in
 * id), and start a server query when a profile lacks nick, avatar or phone. A server query posts a
 * SendMessageEvent carrying a PublishSubject; its response callback converts the result, stores it
 * in the map, dispatches it and emits it. Ids being fetched are tracked in a set that is added to
 * on subscribe and emptied in the callback's finally, and clear() empties both collections.
 */
package com.zalnevik.imkotlin.core.manager

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.UserStatusUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinReq
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.Callbacks.ResultCallback
import com.xm.xlog.XLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class UserManager {
    /**
     * Keyed by User.id and holding the same instances handed to callers, so edits made by
     * updateUserMemoryCache are seen through references returned earlier.
     */
    private val users by lazy {
        HashMap<String, User>()
    }

    /**
     * 正在从服务器拉取信息的用户id
     */
    private val fetchUserInfoQueue by lazy {
        // Only asyncFetchUserInfo consults this set; getUserInfo, getUserInfoForNet and direct
        // fetch calls send a request even when one for the same id is pending.
        HashSet<String>()
    }

    /**
     * Never returns null: an unknown id yields a placeholder with only id set. The fetch it starts
     * fills the memory cache, not the returned object, so callers see the data on a later lookup
     * or through UserDispatcher.
     */
    fun getUserOrNullFetch(id: String): User {
        var user = getMemoryUserById(id)
        if (user != null) return user
        user = getLocalUserById(id)
        if (user == null) user = User().apply { this.id = id }
        if (!isFullUser(user)) {
            asyncFetchUserInfo(id)
        } else {
            putUserToMemory(user)
        }
        return user
    }

    /**
     * Copies only non-null nick, avatar and phone into the passed object, so on a first call for
     * an uncached id the placeholder changes nothing and later calls pick up fetched values.
     */
    fun getUserOrNullFetch(user: User): User {
        if (!isFullUser(user)) {
            val fetchedUser = getUserOrNullFetch(user.id)
            fetchedUser.nick?.let { user.nick = it }
            fetchedUser.avatar?.let { user.avatar = it }
            fetchedUser.phone?.let { user.phone = it }
        }
        return user
    }

    /**
     * A local hit is cached only when full. For the logged-in id with no local record, the saved
     * current-user info is converted, dispatched and cached even if incomplete.
     */
    fun getLocalUserById(id: String): User? {
        var user = getMemoryUserById(id)
        if (user == null) {
            user = findUserFromLocal(id)
            if (user != null && isFullUser(user)) putUserToMemory(user)
            if (user == null && id == MoClient.getUserId()) {
                user = getCurrentUser()
                putUserToMemory(user)

            }
        }
        return user
    }

    private fun getCurrentUser(): User {
        val userInfo = MoClient.clientManager.currentUserFromSP
        val user = UserInfoStructHandle.convert(userInfo)
        UserDispatcher.dispatch(user)
        return user
    }

    private fun findUserFromLocal(id: String): User? {
        return UserUtil.findFromLocal(id)
    }


    /**
     * 异步从服务器拉取用户信息，已在拉取中则跳过
     */
    fun asyncFetchUserInfo(
        id: String
    ) {
        // The id enters the set inside the subscribe call below, so a second call made before the
        // response returns is skipped. The empty error handler keeps RxJava from passing the
        // already logged error to its global handler.
        if (fetchUserInfoQueue.contains(id)) return
        fetchServerUserInfo(id)
            .doOnError { XLog.error(TAG, "获取id为${id}用户信息失败") }
            .subscribe({}, {})
    }


    /**
     * 获取用户信息，本地信息完整时直接返回，否则从服务器拉取
     */
    fun getUserInfo(
        id: String
    ): Observable<User> {
        val user = getLocalUserById(id)
        // Both a missing and an incomplete local user go to the server; only a full local user is
        // emitted without a request.
        return if (user == null) {
            fetchServerUserInfo(id).map { UserInfoStructHandle.convert(it) }
        } else {
            if (isFullUser(user)) {
                Observable.just(user)
            } else {
                fetchServerUserInfo(id).map { UserInfoStructHandle.convert(it) }
            }
        }
    }

    /**
     * 从服务器获取最新用户信息
     */
    fun getUserInfoForNet(
        id: String
    ): Observable<User> {
        // Always queries the server, ignoring the cache and the set of pending ids.
        return fetchServerUserInfo(id).map { UserInfoStructHandle.convert(it) }
    }

    /**
     * 向服务器请求用户信息，并更新内存缓存和免打扰状态
     */
    fun fetchServerUserInfo(
        id: String
    ): Observable<UserInfo> {
        // Nothing is sent until subscription, and each subscription sends a new request. A
        // non-numeric id makes toLong throw before the id is recorded, which create delivers as
        // onError.
        return Observable.create { emitter ->
            val req =
                QueryFriendRelationByUinReq(
                    MoClient.getClientPkg(),
                    id.toLong()
                )
            fetchUserInfoQueue.add(id)
            val listener = ResultCallback<Message<QueryFriendRelationByUinResp>>(
                onResponse = {
                    val userInfo = it.baseBody.userInfo
                    val user = UserInfoStructHandle.convert(userInfo)
                    when (it.baseBody.userStatus) {
                        // Server status 0 is stored as userStatus 1 and 1 as 5; any other value
                        // keeps what convert set.
                        0 -> {
                            user.userStatus = 1
                        }
                        1 -> {
                            user.userStatus = 5
                        }
                    }
                    putUserToMemory(user)
                    UserDispatcher.dispatch(user)
                    UserStatusUtil.modifyDisturbFlag(id.toLong(), it.baseBody.state)
                    emitter.onNext(userInfo)
                    emitter.onComplete()
                },
                onError = {
                    emitter.onError(it)
                },
                finally = {
                    fetchUserInfoQueue.remove(id)
                }
            )
            // The observer is attached before posting because a PublishSubject does not replay, so
            // a response emitted during post would otherwise be lost.
            val sendMessageSubject = PublishSubject.create<Message<QueryFriendRelationByUinResp>>().apply {
                compose(LoadingTransformer(true)) //自动处理加载框
                    .subscribe(ResponseObserver(listener))
            }
            EventBus.getDefault().post(
                SendMessageEvent(req, sendMessageSubject)
            )
        }

    }

    /**
     * 向服务器请求用户信息，并更新内存缓存（不更新免打扰状态）
     */
    fun fetchDeleteServerUserInfo(
        id: String
    ): Observable<UserInfo> {
        // Same request and handling as fetchServerUserInfo except that the disturb flag is left
        // unchanged.
        return Observable.create { emitter ->
            val req =
                QueryFriendRelationByUinReq(
                    MoClient.getClientPkg(),
                    id.toLong()
                )
            fetchUserInfoQueue.add(id)
            val listener = ResultCallback<Message<QueryFriendRelationByUinResp>>(
                onResponse = {
                    val userInfo = it.baseBody.userInfo
                    val user = UserInfoStructHandle.convert(userInfo)
                    when (it.baseBody.userStatus) {
                        0 -> {
                            user.userStatus = 1
                        }
                        1 -> {
                            user.userStatus = 5
                        }
                    }
                    putUserToMemory(user)
                    UserDispatcher.dispatch(user)
                    emitter.onNext(userInfo)
                    emitter.onComplete()
                },
                onError = {
                    emitter.onError(it)
                },
                finally = {
                    fetchUserInfoQueue.remove(id)
                }
            )
            val sendMessageSubject = PublishSubject.create<Message<QueryFriendRelationByUinResp>>().apply {
                compose(LoadingTransformer(true)) //自动处理加载框
                    .subscribe(ResponseObserver(listener))
            }
            EventBus.getDefault().post(
                SendMessageEvent(req, sendMessageSubject)
            )
        }
    }

    fun isFullUser(user: User?): Boolean {
        // Alias and desc are not checked. Example: nick "a", avatar "x", phone " " gives false
        // because the phone is blank.
        return user != null && !user.nick.isNullOrBlank() && !user.avatar.isNullOrBlank() && !user.phone.isNullOrBlank()
    }

    fun updateUserMemoryCache(vararg list: User) {
        // Only users already in the map are updated; other ids are ignored. A null field keeps the
        // old value, so this cannot clear a field.
        list.forEach {
            val user = users[it.id]
            if (user != null) {
                it.avatar?.let { sr ->
                    user.avatar = sr
                }
                it.alias?.let { sr ->
                    user.alias = sr
                }
                it.desc?.let { sr ->
                    user.desc = sr
                }
                it.phone?.let { sr ->
                    user.phone = sr
                }
                it.nick?.let { sr ->
                    user.nick = sr
                }
                putUserToMemory(user)
            }
        }
    }

    fun putUserToMemory(user: User?) {
        user?.let {
            // Replaces any entry with the same id, so references returned earlier stop receiving
            // later cache updates.
            users[it.id] = it
        }
    }

    fun getMemoryUserById(id: String): User? {
        return users[id]
    }

    /**
     * Requests still in flight will put their users back into the emptied map, and their finally
     * blocks remove ids that are already gone without effect.
     */
    fun clear() {
        users.clear()
        fetchUserInfoQueue.clear()
    }

    companion object {

        const val TAG = "UserManager"
        const val ERROR_FETCH_USER_INFO = 1
    }
}
