/*
 * Wraps group and large-group operations: local reads and queries on the greenDAO group and member
 * tables, and server requests that each end in a success or error handler. Every request method
 * builds a packet stamped with MoClient.getClientPkg(), subscribes a fresh PublishSubject to a
 * ResponseObserver that routes to its own success and error handlers, then posts the packet and
 * subject together as a SendMessageEvent on the default EventBus. The subscription must exist
 * before the post, because a PublishSubject does not replay items to late subscribers. Methods
 * returning Observable defer all work to a subscriber class that runs again for each subscription.
 */
package com.zalnevik.imkotlin.core.helper

import android.content.Context

import com.google.gson.Gson
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.AddLargeGroupAdminReq
import com.zalnevik.imkotlin.data.packet.AddLargeGroupByInviteReq
import com.zalnevik.imkotlin.data.packet.AddLargeGroupByQrcodeReq
import com.zalnevik.imkotlin.data.packet.CreateGroupChatReq
import com.zalnevik.imkotlin.data.packet.CreateLargeGroupReq
import com.zalnevik.imkotlin.data.packet.GetLargeGroupDetailReq
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMemListResp
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMembersResp
import com.zalnevik.imkotlin.data.packet.GroupMemInfo
import com.zalnevik.imkotlin.data.packet.LargeGroupMemInfo
import com.zalnevik.imkotlin.data.packet.LargeGroupViewProfileChatSetReq
import com.zalnevik.imkotlin.data.packet.ModifyGroupNameReq
import com.zalnevik.imkotlin.data.packet.ModifyMyAliasInGroupReq
import com.zalnevik.imkotlin.data.packet.QrcodeContentReq
import com.zalnevik.imkotlin.data.packet.QueryUserIsInLargeGroupResp
import com.zalnevik.imkotlin.data.packet.QuitGroupReq
import com.zalnevik.imkotlin.data.packet.QuitLargeGroupReq
import com.zalnevik.imkotlin.data.packet.RemoveGroupFromContactReq
import com.zalnevik.imkotlin.data.packet.RemoveLargeGroupAdminReq
import com.zalnevik.imkotlin.data.packet.RemoveLargeGroupMemReq
import com.zalnevik.imkotlin.data.packet.SaveGroupToContactReq
import com.zalnevik.imkotlin.data.packet.UpdateLargeGroupIconReq
import com.zalnevik.imkotlin.data.packet.UpdateLargeGroupTitleOrIconReq
import com.zalnevik.imkotlin.data.packet.UpdateMyLargeGroupNicknameReq
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.EmptyAction
import com.zalnevik.imkotlin.extensions.ResultCallback

import greendao.GroupDao
import greendao.GroupMemberDao

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus

object GroupUtil {

    /**
     * Fetches the DAO from the GreenDaoHelper singleton's session on every call instead of caching
     * it, so each call uses whatever session that helper currently holds.
     */
    fun getGroupDao(): GroupDao {
        return GreenDaoHelper.getInstance().daoSession.groupDao
    }

    fun getGroupMemberDao(): GroupMemberDao {
        return GreenDaoHelper.getInstance().daoSession.groupMemberDao
    }

    /**
     * toMutableList always builds a new list, so callers can add or remove entries without
     * touching the list that loadAll returned.
     */
    fun loadGroups(): MutableList<Group> {
        val list = getGroupDao().loadAll()
        return list.toMutableList()
    }

    /**
     * Loads by primary key and returns null when no row has that id; no server call is made.
     */
    fun findFromLocal(id: String): Group? {
        val group = getGroupDao().load(id)
        return group
    }

    /**
     * Filters on the GroupId column only, so the result is every stored member of that group in
     * query order, or an empty list when none are stored.
     */
    fun getGroupMemsFormLocal(groupId: Long): List<GroupMember> {
        val list = getGroupMemberDao()
            .queryBuilder()
            .where(GroupMemberDao.Properties.GroupId.eq(groupId))
            .list()
        return list
    }

    /**
     * Nothing runs until subscription, and GroupMembersSource runs again for each subscriber.
     */
    fun getGroupMems(groupId: Long): Observable<List<GroupMember>> {
        return Observable.create(GroupMembersSource(groupId))
    }

    /**
     * Primary-key lookup on the member table; for rows built by wrapperLargeGroupMember the key is
     * the group uin followed directly by the member uin.
     */
    fun findGropMemFromLocal(id: String): GroupMember? {
        val groupMember = getGroupMemberDao().load(id)
        return groupMember
    }

    fun modifyGroupName(groupUin: Long, name: String) {
        val packet = ModifyGroupNameReq(MoClient.getClientPkg(), groupUin, name)
        // A new subject per call, so concurrent requests never share a response stream.
        val observable = PublishSubject.create<Any>()
        // Subscribing here, before the post, is what lets the response reach
        // ModifyGroupNameSuccessListener, which is handed groupUin and name so the success path
        // has the values that were requested.
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        ModifyGroupNameSuccessListener(groupUin, name),
                        ModifyGroupNameErrorListener,
                        EmptyAction
                    )
                )
            )
        // Posting hands the packet and its subject to whichever EventBus subscriber sends
        // SendMessageEvent; if nothing is registered for that event, the subject never emits and
        // neither handler runs.
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Same request pattern as modifyGroupName; the success listener receives groupUin and alias,
     * the error listener is a shared object with no per-call state.
     */
    fun modifyGroupMemberAlias(groupUin: Long, alias: String) {
        val packet = ModifyMyAliasInGroupReq(MoClient.getClientPkg(), groupUin, alias)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        ModifyGroupMemberAliasSuccessListener(groupUin, alias),
                        ModifyGroupMemberAliasErrorListener,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    fun createGroup(checkList: ArrayList<Long>) {
        // The count argument is taken from checkList.size, so it always matches the list sent; an
        // empty list sends a count of 0.
        val packet = CreateGroupChatReq(MoClient.getClientPkg(), checkList.size, checkList)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        CreateGroupResultHandler,
                        CreateGroupErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Only the group uin is sent; both handlers are shared objects, so nothing about this call
     * reaches them except the response.
     */
    fun saveGroupToContact(groupUin: Long) {
        val packet = SaveGroupToContactReq(MoClient.getClientPkg(), groupUin)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        SaveGroupToContactHandler,
                        SaveGroupToContactErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * The caller's callback is given only to the success listener, along with groupUin; the error
     * listener receives neither.
     */
    fun quitGroup(groupUin: Long, callback: () -> Unit) {
        val packet = QuitGroupReq(MoClient.getClientPkg(), groupUin)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        QuitGroupSuccessListener(callback, groupUin),
                        QuitGroupErrorListener,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Sends a remove-from-contact request for the group, not a quit request; both handlers are
     * shared objects with no per-call arguments.
     */
    fun deleteGroup(groupUin: Long) {
        val packet = RemoveGroupFromContactReq(MoClient.getClientPkg(), groupUin)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        DeleteGroupResultHandler,
                        DeleteGroupErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Copies fields from a GroupMemInfo into a new GroupMember; the admin field becomes memberType
     * and memberUid becomes the string userId. Unlike wrapperLargeGroupMember it leaves id unset,
     * so no primary key is derived here.
     */
    fun wrapperGroupMember(groupUin: String, groupMemInfo: GroupMemInfo): GroupMember {
        val mem = GroupMember()
        mem.groupId = groupUin
        mem.memberType = (groupMemInfo.admin)
        mem.alias = (groupMemInfo.memberName)
        mem.avatar = (groupMemInfo.memberSmallAvatarUrl)
        mem.userId = (groupMemInfo.memberUid.toString())
        return mem
    }

    /**
     * checkList.size is sent as the member count next to the list, nick and icon; the caller's
     * callback, typed to take a Group, goes only to CreateLargeGroupResultListener.
     */
    fun createLargeGroup(checkList: ArrayList<Long>, nick: String, icon: String, callback:(Group) -> Unit) {
        val packet = CreateLargeGroupReq(MoClient.getClientPkg(), checkList.size, checkList, nick, icon)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        CreateLargeGroupResultListener(callback),
                        CreateLargeGroupErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Deferred: LargeGroupCreatorAdminInfoSubscriber does nothing until subscribed, and runs once
     * for each subscriber.
     */
    fun getLargeGroupCreatorAdminInfo(groupUin: Long): Observable<List<GroupMember>> {
        return Observable.create(LargeGroupCreatorAdminInfoSubscriber(groupUin))
    }

    /**
     * Rewrites the stored login user's uinType from the matching member entry, saves the user back
     * as JSON, sets the login flag and refreshes the in-memory user and its dispatch. With no
     * stored JSON or an empty string, userInfo is null and no member can match.
     */
    fun updateMyUinTypeFromGroupMems(list: ArrayList<GroupMember>) {
        val context: Context = App.getContext()
        val userInfoString = context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            .getString("SHARED_USER_INFO", null)
        val userInfo: UserInfo? = if (userInfoString != null && userInfoString.isNotEmpty()) {
            Gson().fromJson(userInfoString, UserInfo::class.java)
        } else {
            null
        }

        // Refresh the stored login user's uin type from its entry in the member list
        list.forEach {
            // When userInfo is null, userInfo?.uin.toString() yields the string "null", so a
            // member whose userId were "null" would pass the first test; the userInfo != null
            // check rejects that case and also smart-casts userInfo for the assignment below.
            // Example: stored uin 42 matches only a member whose userId is "42".
            if (it.userId == userInfo?.uin.toString() && userInfo != null) {
                userInfo.uinType = it.uinType
                val memberContext: Context = App.getContext()
                val editor = memberContext.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                    .edit()
                editor.putString("SHARED_USER_INFO", Gson().toJson(userInfo))
                // The loop does not stop after a match, so a list holding the same user twice
                // repeats this save and dispatch, with the last entry's uinType winning.
                editor.apply()
                // loginInit runs only when the client manager reports it is not yet initialised,
                // so repeated matches do not initialise it twice.
                if (!MoClient.clientManager.isInit) {
                    MoClient.clientManager.loginInit()
                }
                // The login flag is written with a second editor after the user JSON, each
                // committed asynchronously by apply.
                val loginEditor = memberContext.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                    .edit()
                loginEditor.putBoolean("SHARED_USER_LOGIN", true)
                loginEditor.apply()
                // The converted user goes to the memory cache before UserDispatcher.dispatch, so
                // listeners reached by the dispatch can read the updated cache.
                val user = UserInfoStructHandle.convert(userInfo)
                MoClient.userManager.updateUserMemoryCache(user)
                UserDispatcher.dispatch(userInfo)
            }
        }
    }

    /**
     * Builds a member row whose primary key is the group uin string followed directly by the
     * member uin, with no separator: group "100" and uin 25 give id "10025". findGropMemFromLocal
     * must be called with a key built the same way.
     */
    fun wrapperLargeGroupMember(groupUin: String, groupMemInfo: LargeGroupMemInfo): GroupMember {
        val mem = GroupMember()
        mem.id = groupUin + groupMemInfo.uin
        mem.groupId = groupUin
        mem.memberType = (groupMemInfo.memberType)
        mem.uinType = (groupMemInfo.uinType)
        mem.alias = (groupMemInfo.nickName)
        mem.avatar = (groupMemInfo.smallAvatarUrl)
        mem.userId = (groupMemInfo.uin.toString())
        mem.joinTime = (groupMemInfo.joinTime)
        mem.belongToUin = (groupMemInfo.belongToUin)
        // The server-side entry id is kept as rangeId, separate from the composed primary key
        // above.
        mem.rangeId = (groupMemInfo.id)
        mem.banned = (groupMemInfo.memberBanned)
        return mem
    }

    fun getLargeGroupMems(groupUin: Long, nextUin: Long, count: Int): Observable<GetLargeGroupMemListResp> {
        // Deferred: LargeGroupMemsSubscriber runs once per subscriber with the given nextUin and
        // count.
        return Observable.create(LargeGroupMemsSubscriber(groupUin, nextUin, count))
    }

    /**
     * Sends the invitee list with its size as the count; the callback reaches only the success
     * listener.
     */
    fun addLargeGroupMemByInvite(groupUin: Long, checkList: ArrayList<Long>, callback:() -> Unit) {
        val packet = AddLargeGroupByInviteReq(MoClient.getClientPkg(), groupUin, checkList.size, checkList)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        AddLargeGroupMemByInviteResultListener(callback),
                        AddLargeGroupMemByInviteErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * RemoveMemberHandler is handed the same checkList and groupUin that were sent, plus the
     * callback, so the success path knows which members were removed.
     */
    fun removeMember(groupUin: Long, checkList: ArrayList<Long>, callback: () -> Unit) {
        val packet = RemoveLargeGroupMemReq(MoClient.getClientPkg(), groupUin, checkList.size, checkList)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        RemoveMemberHandler(checkList, groupUin, callback),
                        RemoveMemberErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Title and icon travel in one request, so both are sent even when only one changed.
     */
    fun updateLargeGroupTitle(groupUin: Long, groupTitle: String, groupIcon: String, callback: () -> Unit) {
        val packet = UpdateLargeGroupTitleOrIconReq(MoClient.getClientPkg(), groupUin, groupTitle, groupIcon)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        UpdateLargeGroupTitleHandler(callback),
                        UpdateLargeGroupTitleErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    fun updateLargeGroupIcon(groupUin: Long, groupIc: String, callback: () -> Unit) {
        // The fourth packet field is a fixed literal, the same on every call regardless of
        // groupUin or groupIc.
        val packet = UpdateLargeGroupIconReq(MoClient.getClientPkg(), groupUin, groupIc, "不要乱码")
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        UpdateLargeGroupIconHandler(callback),
                        UpdateLargeGroupIconErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Same request pattern; the error side is GroupUtilUpdateMyLargeGroupNickname2, a shared
     * object with no per-call state.
     */
    fun updateMyLargeGroupNickname(groupUin: Long, nickName: String, callback: () -> Unit) {
        val packet = UpdateMyLargeGroupNicknameReq(MoClient.getClientPkg(), groupUin, nickName)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        UpdateMyLargeGroupNicknameHandler(callback),
                        GroupUtilUpdateMyLargeGroupNickname2,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * callback defaults to null and is passed on as is, so LargeGroupDetailCallback receives a
     * nullable function along with groupUin.
     */
    fun getLargeGroupDetail(groupUin: Long, callback: ((Group) -> Unit)? = null) {
        val packet = GetLargeGroupDetailReq(MoClient.getClientPkg(), groupUin)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                            LargeGroupDetailCallback(groupUin, callback),
                            LargeGroupDetailErrorHandler,
                            EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Sends the same GetLargeGroupDetailReq as getLargeGroupDetail; only the handler pair differs,
     * with LargeGroupInfoCallback taking the uin but no caller callback.
     */
    fun getLargeGroupInfo(groupUin: Long) {
        val packet = GetLargeGroupDetailReq(MoClient.getClientPkg(), groupUin)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        LargeGroupInfoCallback(groupUin),
                        LargeGroupInfoErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Admin candidates are sent with their count taken from checkList.size; the callback reaches
     * only AddLargeGroupAdminResultListener.
     */
    fun addLargeGroupAdmin(groupUin: Long, checkList: ArrayList<Long>, callback: () -> Unit) {
        val packet = AddLargeGroupAdminReq(MoClient.getClientPkg(), groupUin, checkList.size, checkList)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        AddLargeGroupAdminResultListener(callback),
                        AddLargeGroupAdminErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Mirror of addLargeGroupAdmin with the remove request and its own handler pair.
     */
    fun removeLargeGroupAdmin(groupUin: Long, checkList: ArrayList<Long>, callback: () -> Unit) {
        val packet = RemoveLargeGroupAdminReq(MoClient.getClientPkg(), groupUin, checkList.size, checkList)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        RemoveLargeGroupAdminHandler(callback),
                        RemoveLargeGroupAdminErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * viewProfileChatSet is forwarded unchanged as an Int; no range is checked here.
     */
    fun largeGroupViewProfileChatSet(groupUin: Long, viewProfileChatSet: Int, callback: () -> Unit) {
        val packet = LargeGroupViewProfileChatSetReq(MoClient.getClientPkg(), groupUin, viewProfileChatSet)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        LargeGroupViewProfileChatSetSuccessListener(callback),
                        LargeGroupViewProfileChatSetErrorListener,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * Deferred like the other Observable methods; count is passed separately from userList and is
     * not derived from its size, and queryCurrentMember defaults to true.
     */
    fun queryUserIsInLargeGroup(groupUin: Long, count: Int, userList: ArrayList<Long>, queryCurrentMember: Boolean = true): Observable<QueryUserIsInLargeGroupResp> {
        return Observable.create(QueryUserIsInLargeGroupSubscriber(groupUin, count, userList, queryCurrentMember))
    }

    /**
     * Only the QR code string is sent; the group is identified by the server from that content.
     */
    fun joinGroup(qrCode: String, callback:() -> Unit) {
        val packet = AddLargeGroupByQrcodeReq(MoClient.getClientPkg(), qrCode)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        JoinGroupSuccessListener(callback),
                        JoinGroupErrorListener,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * The callback is typed to receive the GetLargeGroupMembersResp and is given only to the
     * success listener.
     */
    fun getGroupInfoByQrCode(qrCode: String, callback: (GetLargeGroupMembersResp) -> Unit) {
        val packet = QrcodeContentReq(MoClient.getClientPkg(), qrCode)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        GetGroupInfoByQrCodeResultListener(callback),
                        GetGroupInfoByQrCodeErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    /**
     * QuitLargeGroupHandler receives groupUin as well as the callback, so the success path knows
     * which group was left.
     */
    fun quitLargeGroup(groupUin: Long, callback: () -> Unit) {
        val packet = QuitLargeGroupReq(MoClient.getClientPkg(), groupUin)
        val observable = PublishSubject.create<Any>()
        observable
            .compose(LoadingTransformer(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback
                        (
                        QuitLargeGroupHandler(groupUin, callback),
                        QuitLargeGroupErrorHandler,
                        EmptyAction
                    )
                )
            )
        EventBus.getDefault().post(SendMessageEvent(packet, observable))
    }

    fun findGroupCreatorAdminInfoFromLocal(groupId:String): MutableList<GroupMember> {
        findFromLocal(groupId)
        // Members of the group whose member type is 1 or 2 (creator and admins)
        val mems = getGroupMemberDao()
            .queryBuilder()
            .where(GroupMemberDao.Properties.GroupId.eq(groupId))
            .whereOr(
                GroupMemberDao.Properties.MemberType.eq(1),
                GroupMemberDao.Properties.MemberType.eq(2))
            .list()
        return mems
    }

    fun deleteGroupMember(groupId: Long, list: List<GroupMember>) {

    }

}
