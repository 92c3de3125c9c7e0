package com.zalnevik.imkotlin.core.helper

import android.util.Log
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.Greet
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.greet.GreetDispatcher
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GreetHadReadListReq
import com.zalnevik.imkotlin.data.packet.GreetHadReadListResp
import com.zalnevik.imkotlin.data.packet.GreetInfo
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoReq
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoResp
import com.zalnevik.imkotlin.data.packet.PullReceiveGreetListReq
import com.zalnevik.imkotlin.data.packet.PullReceiveGreetListResp
import com.zalnevik.imkotlin.data.packet.PullSendGreetListReq
import com.zalnevik.imkotlin.data.packet.PullSendGreetListResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.ResultCallback
import greendao.GreetDao
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Helpers that store greets locally, pull them from the server and keep the "我的招呼" conversation
 * summary up to date.
 */
object GreetUtil {

    /**
     * Looked up from GreenDaoHelper on every access rather than cached in this object.
     */
    val greetDao: GreetDao
        get() = GreenDaoHelper.getInstance().daoSession.greetDao

    /**
     * 从本地的greet中找到最新的打招呼信息
     *
     */
    fun getLastGreetFromLocal(): Greet? {
        val queryBuilder = greetDao.queryBuilder()
        // Only greets that have an id and greetStatus 0, newest sendTime first; limit(1) keeps
        // unique() to at most one row, and null when none match.
        return queryBuilder.where(
            GreetDao.Properties.Id.isNotNull(), GreetDao.Properties.GreetStatus.eq(0)
        ).limit(1).orderDesc(GreetDao.Properties.SendTime)?.unique()
    }

    /**
     * 请求最新的招呼消息
     */
    fun pullLastGreetInfo() {
        val packet = PullLastGreetInfoReq(MoClient.getClientPkg())
        val subject = PublishSubject.create<Message<PullLastGreetInfoResp>>()
        // The PublishSubject is subscribed before the event is posted, because a PublishSubject
        // does not replay to later subscribers and the reply would otherwise be lost.
        subject.compose(LoadingTransformer<Message<PullLastGreetInfoResp>>(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback<PullLastGreetInfoResp, Any>(
                        {
                            if (it.baseBody != null) {
                                val greetInfo = it.baseBody.greetInfo
                                val userInfo = greetInfo.userInfo
                                GreetDispatcher.dispatch(greetWrapper(greetInfo))
                                val conversation = Conversation()
                                // This id must match the one allGreetsRead looks up when it clears
                                // the unread count.
                                conversation.id = "100000"
                                conversation.title = "我的招呼"
                                if (it.baseBody.exist == 1) {
                                    // The summary depends on direction: greets sent by the current
                                    // user read differently from greets received.
                                    if (greetInfo.sendUin == MoClient.getUserId().toLong()) {
                                        conversation.content = "你已向" + userInfo.nickName + "打了招呼"
                                    } else {
                                        conversation.content = userInfo.nickName + "跟你打了声招呼:" + greetInfo.content
                                    }
                                } else {
                                    conversation.content = "暂无新招呼"
                                }
                                val message = com.zalnevik.imkotlin.core.db.Message()
                                conversation.setMessage(message)
                                conversation.unReadCount = it.baseBody.unreadCount
                                // sendTime is in seconds and Date takes milliseconds, so 90
                                // becomes 90_000.
                                conversation.modifyAt = Date(greetInfo.sendTime * 1000)
                                // Saved even when exist is not 1, so the conversation always shows
                                // the "暂无新招呼" placeholder.
                                DbHelper.getInstance().save(Conversation::class.java, conversation)
                            }
                        }, {
                            it.code
                        }, {
                        }
                    )
                )
            )
        EventBus.getDefault()
                .post(SendMessageEvent(packet, subject))
    }

    /**
     * 分页拉取收到的招呼
     *
     * @param startGreetId 起始的greetId，默认为0
     */
    fun pullReceiveListGreet(startGreetId: Long = 0): Observable<List<GreetInfo>> {
        // Each subscription sends a new request, and nothing is sent until someone subscribes.
        return Observable.create<List<GreetInfo>> { emitter ->
            val packet = PullReceiveGreetListReq(MoClient.getClientPkg(), startGreetId, 20)
            val subject = PublishSubject.create<Message<PullReceiveGreetListResp>>()
            subject.compose(LoadingTransformer<Message<PullReceiveGreetListResp>>(true))
                .subscribe(
                    ResponseObserver(
                        ResultCallback<PullReceiveGreetListResp, Any>(
                            {
                                val greetInfo = it.baseBody.greetInfo
                                val greets = ArrayList<Greet>()
                                val userInfos = ArrayList<UserInfo>()
                                for (greet in greetInfo) {
                                    greets.add(GreetUtil.greetWrapper(greet))
                                    userInfos.add(greet.userInfo)
                                }
                                // The caller gets the raw GreetInfo list before the local dispatch
                                // and the read marking run.
                                emitter.onNext(greetInfo)
                                emitter.onComplete()
                                GreetDispatcher.dispatch(*greets.toTypedArray())
                                UserDispatcher.dispatch(*userInfos.toTypedArray())
                                // 设置greet已读
                                allGreetsRead(greets)
                            },
                            {
                                emitter.onError(it)
                            },
                            {
                            }
                        )
                    )
                )
            EventBus.getDefault()
                    .post(SendMessageEvent(packet, subject))
        }
    }

    /**
     * 分页拉取发出的招呼
     *
     * @param startGreetId 起始的greetId，默认为0
     */
    fun pullSendListGreet(startGreetId: Long = 0): Observable<List<GreetInfo>> {
        // Same paging as pullReceiveListGreet, for greets the current user sent.
        return Observable.create<List<GreetInfo>> { emitter ->
            val packet = PullSendGreetListReq(MoClient.getClientPkg(), startGreetId, 20)
            val subject = PublishSubject.create<Message<PullSendGreetListResp>>()
            subject.compose(LoadingTransformer<Message<PullSendGreetListResp>>(true))
                .subscribe(
                    ResponseObserver(
                        ResultCallback<PullSendGreetListResp, Any>(
                            {
                                val greetInfo = it.baseBody.greetInfo
                                val greets = ArrayList<Greet>()
                                for (greet in greetInfo) {
                                    greets.add(GreetUtil.greetWrapper(greet))
                                }
                                emitter.onNext(greetInfo)
                                emitter.onComplete()
                                GreetDispatcher.dispatch(*greets.toTypedArray())
                                // 设置greet已读
                                allGreetsRead(greets)
                            },
                            {
                                emitter.onError(it)
                            },
                            {
                            }
                        )
                    )
                )
            EventBus.getDefault()
                    .post(SendMessageEvent(packet, subject))
        }
    }

    /**
     * 转换greetinfo到greet，并分发用户信息；本地没有该用户时附带生成的用户
     * @param greetInfo 招呼数据
     * @return Greet 生成的对象
     */
    fun greetWrapper(greetInfo: GreetInfo): Greet {
        val userInfo = greetInfo.userInfo
        UserDispatcher.dispatch(userInfo)
        val greet = Greet()
        // Ids are stored as strings; allGreetsRead parses them back with toLong().
        greet.id = greetInfo.greetId.toString()
        greet.sendUin = greetInfo.sendUin.toString()
        greet.receiveUin = greetInfo.receiveUin.toString()
        greet.content = greetInfo.content
        greet.sendTime = greetInfo.sendTime
        greet.setGreetStatus(greetInfo.greetStatus)
        greet.setRead(greetInfo.read)
        // otherId is always the counterpart: the receiver when the current user sent the greet,
        // otherwise the sender.
        greet.otherId = (if (greetInfo.sendUin.toString() == MoClient.getUserId())
            greetInfo.receiveUin
        else
            greetInfo.sendUin).toString()
        // A User is attached only when none is stored locally; otherwise greet.user is left unset.
        if (UserUtil.findFromLocal(userInfo.uin.toString()) == null) {
            val user = User()
            user.id = userInfo.uin.toString()
            user.userType = userInfo.uinType
            user.nick = userInfo.nickName
            user.setAvatar(userInfo.smallAvatarUrl)
            user.setAlias("")
            user.birthday = userInfo.birthday
            user.sex = userInfo.gender
            user.phone = userInfo.phoneNumber
            user.certificateStatus = userInfo.certificateStatus
            user.friendIntention = userInfo.friendIntention
            user.maritalStatus = userInfo.maritalStatus
            user.userStatus = 1
            greet.user = user
        }
        return greet
    }

    /**
     * 获取招呼未读数
     *
     * @return 未读数
     */
    fun getGreetUnreadCount(): Int {
        // Greets with readFlag 0 count as unread; the whole list is loaded only to take its size.
        val greetList = greetDao.queryBuilder()
            .where(GreetDao.Properties.Read.eq(0))
            .list()
        // An empty or null result gives 0.
        return if (greetList != null && !greetList.isEmpty()) {
            greetList.size
        } else 0
    }

    /**
     * 设置greet已读
     *
     * @param list 待设置的greet列表
     */
    fun allGreetsRead(list: ArrayList<Greet>) {
        // An empty list sends no request.
        if (list.size == 0)
            return
        val unReadGreetsId = ArrayList<Long>()
        val unReadGreets = ArrayList<Greet>()
        for (g in list) {
            if (g.read == 0)
                unReadGreets.add(g)
        }

        for (greet in unReadGreets)
            unReadGreetsId.add(greet.id.toLong())
        // If every greet is already read, no request is sent.
        if (unReadGreetsId.size == 0)
            return
        val greetHadReReq = GreetHadReadListReq(MoClient.getClientPkg(), unReadGreetsId.size, unReadGreetsId)
        val subject = PublishSubject.create<Message<GreetHadReadListResp>>()
        subject.compose(LoadingTransformer<Message<GreetHadReadListResp>>(true))
            .subscribe(
                ResponseObserver(
                    ResultCallback<GreetHadReadListResp, Any>(
                        { greetHadReadListResp ->
                            val conversation = ConversationUtil.findFromLocal("100000")
                            if (conversation != null) {
                                conversation.unReadCount = 0
                                DbHelper.getInstance().save(Conversation::class.java, conversation)
                            }
                            // Local greets are marked read only after the server replies. The
                            // whole list is then dispatched, including greets that were already
                            // read.
                            val unReadGreets = ArrayList<Greet>()
                            for (g in list) {
                                if (g.read == 0)
                                    unReadGreets.add(g)
                            }
                            for (g in unReadGreets) {
                                g.read = 1
                            }
                            GreetDispatcher.dispatch(*list.toTypedArray())
                        },
                        {
                            Log.d("error", it.message!!)
                        },
                        {
                        }
                    )
                )
            )
        EventBus.getDefault()
                .post(SendMessageEvent(greetHadReReq, subject))
    }
}
