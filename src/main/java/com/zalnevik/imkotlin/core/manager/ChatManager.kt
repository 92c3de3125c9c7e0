/*
 * Sends chat messages and marks local messages for delivery and read receipts. A public send
 * method builds a Message for one kind of content. sendMessage stamps it, saves it to the local
 * database and reloads a clone, and prepareSendMessage uploads any media through OssUploader and
 * rewrites the attribute JSON with the returned keys. sendMessageRequestImpl then posts the
 * request on EventBus together with a PublishSubject that carries the reply to a ResultCallback.
 * Status changes during retry, upload and send go through MessageDispatcher, and failures reach
 * the caller's (code, text) callback with one of the ERROR_ constants.
 */
package com.zalnevik.imkotlin.core.manager

import android.annotation.SuppressLint
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.build.GroupMessageReqBuild
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.build.MessageReqBuild
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.message.MessageDispatcher
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.LargeGroupMsgArrivalReq
import com.zalnevik.imkotlin.data.packet.LargeGroupMsgArrivalResp
import com.zalnevik.imkotlin.data.packet.MsgArrivalReq
import com.zalnevik.imkotlin.data.packet.MsgArrivalResp
import com.zalnevik.imkotlin.data.packet.SendLargeGroupMsgResp
import com.zalnevik.imkotlin.data.packet.SendMsgResp
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.utils.OssUploader
import com.xm.xlog.XLog
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * Holds no per-message state apart from the lazily resolved context; each send carries its own
 * Message, destType and error callback down the call chain, so concurrent sends do not share data
 * here.
 */
class ChatManager {

    companion object {
        /**
         * These are the codes passed as the first argument of the error callbacks in this class;
         * the second argument is a human-readable text.
         */
        const val ERROR_PARAMS = 0x1        //参数错误
        const val ERROR_DB = 0x2            //数据库错误
        const val ERROR_SEND = 0x3          //发送错误

        const val TAG = "ChatManager"
    }

    /**
     * Resolved on first access, which happens only inside the upload methods, so text and game
     * sends never touch it.
     */
    private val mContext by lazy { App.getAppContext() }

    /**
     * 消息重发(只要message的本地id)
     */
    fun retrySendMessage(destType: Int, localId: Long, error: (Int, String) -> Unit) {
        // Reuses the stored row as it is: unlike sendMessage it neither saves again nor assigns a
        // new UUID or send time. Status is set to 1 and dispatched before the conversation check,
        // so a message whose conversation is missing is still left showing status 1 when ERROR_DB
        // is reported.
        MessageUtil.findMessageByLocalId(localId)?.let { message ->
            message.status = 1
            //通知状态更改
            MessageDispatcher.dispatch(message)
            // The conversation is looked up by receiverId, which the send methods set equal to the
            // destination id.
            if (MoClient.conversationManager.getConversation(message.receiverId) != null) {
                //发送流程
                prepareSendMessage(message, destType, error)
            } else {
                error(ERROR_DB, "本地未找到相关会话")
            }
        } ?: error(ERROR_DB, "重发失败，本地没有此条消息")
    }

    /**
     * 发送文本消息，只需要接收人ID和文案
     * destType=1为单聊，=2为群聊
     */
    fun sendTextMessage(destId: String, message: String, destType: Int, error: (Int, String) -> Unit) {
        // Only emptiness is checked, so a blank id such as " " passes and is sent as is; the same
        // check opens every send method below.
        if (destId.isEmpty()){
            error(ERROR_PARAMS,"接收者不能为空")
            return
        }
        // receiverId and belongToId both take destId; sender, id, time and status are filled in
        // later by sendMessage.
        Message().apply {
            this.content = message
            msgType = "text"
            receiverId = destId
            belongToId = destId
        }.let {
            sendMessage(it, destType, null, error)
        }
    }

    /**
     * 发送图片
     * destType=1为单聊，=2为群聊
     */
    fun sendImageMessage(destId: String, destType: Int, attribute: MediaAttribute, error: (Int, String) -> Unit) {
        if (destId.isEmpty()){
            error(ERROR_PARAMS,"接收者不能为空")
            return
        }
        // The content is only preview text; the media itself travels in the attribute JSON and is
        // uploaded in prepareSendMessage.
        Message().apply {
            this.content = "[图片]"
            msgType = "picture"
            receiverId = destId
            belongToId = destId
        }.let {
            sendMessage(it, destType, attribute, error)
        }
    }

    /**
     * 发送视频
     * destType=1为单聊，=2为群聊
     */
    fun sendVideoMessage(destId: String, destType: Int, attribute: MediaAttribute, error: (Int, String) -> Unit) {
        if (destId.isEmpty()){
            error(ERROR_PARAMS,"接收者不能为空")
            return
        }
        Message().apply {
            this.content = "[视频]"
            // The "vedio" spelling must match the "vedio" branch in prepareSendMessage, or the
            // video would never be uploaded or sent.
            msgType = "vedio"
            receiverId = destId
            belongToId = destId
        }.let {
            sendMessage(it, destType, attribute, error)
        }
    }

    /**
     * 发送定位
     * destType=1为单聊，=2为群聊
     */
    fun sendLocationMessage(destId: String, destType: Int, attribute: MediaAttribute, error: (Int, String) -> Unit) {
        if (destId.isEmpty()){
            error(ERROR_PARAMS,"接收者不能为空")
            return
        }
        Message().apply {
            this.content = "[位置]"
            msgType = "location"
            receiverId = destId
            belongToId = destId
        }.let {
            sendMessage(it, destType, attribute, error)
        }
    }

    /**
     * 发送音频
     * destType=1为单聊，=2为群聊
     */
    fun sendAudioMessage(destId: String, destType: Int, attribute: MediaAttribute, error: (Int, String) -> Unit) {
        if (destId.isEmpty()){
            error(ERROR_PARAMS,"接收者不能为空")
            return
        }
        Message().apply {
            this.content = "[语音]"
            msgType = "voice"
            receiverId = destId
            belongToId = destId
        }.let {
            sendMessage(it, destType, attribute, error)
        }
    }

    /**
     * 发送游戏消息
     * destType=1为单聊，=2为群聊
     */
    fun sendGameMessage(destId: String, destType: Int, attribute: MediaAttribute, error: (Int, String) -> Unit) {
        if (destId.isEmpty()){
            error(ERROR_PARAMS,"接收者不能为空")
            return
        }
        Message().apply {
            // The preview is the game name in brackets, e.g. gameName "Chess" gives "[Chess]"; a
            // null name would appear as "[null]" through the string template.
            this.content = "[${attribute.gameName}]"
            msgType = "game"
            receiverId = destId
            belongToId = destId
        }.let {
            sendMessage(it, destType, attribute, error)
        }
    }

    /**
     * Completes a new message and persists it before any network work, so the row exists locally
     * even if the upload or send later fails.
     */
    private fun sendMessage(message: Message, chatType: Int, attribute: MediaAttribute?, onError: (Int, String) -> Unit) {
        message.apply {
            senderId = MoClient.getUserId()
            this.chatType = chatType
            XLog.i("userId sendMessage->", senderId.toString())

            // A random UUID serves as the id until a successful send replaces it with the server
            // msgId.
            id = UUID.randomUUID().toString()
            msgSendTime = System.currentTimeMillis()
            status = 1

            // The caller's MediaAttribute object is mutated here (bucketName) before being
            // serialized into the message.
            attribute?.apply {
                bucketName = "cooing"
                message.attribute = JsonUtil.toJson(this)
            }
        }

        // The message is read back by id after saving; if that lookup finds nothing, ERROR_DB is
        // reported and nothing is sent.
        DbHelper.getInstance().save(Message::class.java, message)
        MessageUtil.findMessageById(message.id)?.let {
            // The rest of the send path works on the clone, so its later changes of id, status and
            // attribute land on the copy, not on the instance returned by the lookup.
            val messageClone = it.clone() as Message
            prepareSendMessage(messageClone, chatType, onError)
        } ?: onError(ERROR_DB, "本地数据消息插入失败")
    }

    /**
     * 过渡
     */
    private fun prepareSendMessage(message: Message, destType: Int, onError: (Int, String) -> Unit) {
        if (message.msgType == "text" || message.msgType == "game") {//文本和游戏无需上传OSS，其他类型都要上传OSS
            sendMessageRequestImpl(message, destType, onError)
            return
        }
        // Every non-text, non-game type needs an attribute JSON that parses into MediaAttribute;
        // an empty or unparsable value stops the send with ERROR_SEND before any upload.
        if (message.attribute.isNullOrEmpty()) {
            onError(ERROR_SEND, "要发送的媒体文件不能为空")
            return
        }
        val attribute = JsonUtil.fromJson(message.attribute, MediaAttribute::class.java)
        if (attribute == null) {
            onError(ERROR_SEND, "解析媒体文件出错")
            return
        }
        // Only these four types start an upload; any other msgType reaches no branch, so neither a
        // send nor an onError call follows.
        when (message.msgType) {
            "picture" -> {
                uploadImageOOS(message, destType, attribute, onError)
            }
            "voice" -> {
                uploadAudioOOS(message, destType, attribute, onError)
            }
            "vedio" -> {
                uploadVideoOOS(message, destType, attribute, onError)
            }
            "location" -> {
                // A location message uploads only its thumbnail image; no other key of the
                // attribute is uploaded.
                uploadThumbnailOOS(message, destType, attribute, onError)
            }
        }
    }

    /**
     * 上传图片OOS
     */
    @SuppressLint("CheckResult")
    private fun uploadImageOOS(message: Message, destType: Int, attribute: MediaAttribute, onError: (Int, String) -> Unit) {
        // The object key still holds the local source passed to the uploader; once the upload
        // succeeds it is replaced by the key the uploader emits.
        if (attribute.originalObjectKey.isNullOrEmpty()) {
            onError(ERROR_SEND, "要发送的媒体文件不能为空")
            return
        }
        // The Disposable returned by subscribe is not kept, which is what the CheckResult
        // suppression covers; the same pattern repeats in the other upload methods.
        OssUploader.uploadAsync(mContext, attribute.originalObjectKey!!).subscribe({ objectKey ->
            attribute.apply {
                originalObjectKey = objectKey
                // The thumbnail key is set to the same uploaded key as the original, so both point
                // at the full image.
                thumbnailObjectKey = objectKey
                isLocal = false
                message.attribute = JsonUtil.toJson(this)
            }
            sendMessageRequestImpl(message, destType, onError)
        }, { fail ->
            message.status = 2
            MessageDispatcher.dispatch(message)
            onError(ERROR_SEND, fail.message ?: "上传OSS文件失败")
        })
    }

    /**
     * 上传视频OOS
     */
    @SuppressLint("CheckResult")
    private fun uploadVideoOOS(message: Message, destType: Int, attribute: MediaAttribute, onError: (Int, String) -> Unit) {
        // Both keys are required; a video is sent only after two uploads finish in sequence, the
        // thumbnail first and then the video file.
        if (attribute.thumbnailObjectKey.isNullOrEmpty() || attribute.videoObjectKey.isNullOrEmpty()) {
            onError(ERROR_SEND, "要发送的媒体文件不能为空")
            return
        }
        OssUploader.uploadAsync(mContext, attribute.thumbnailObjectKey!!).subscribe({ thumbnail ->
            attribute.thumbnailObjectKey = thumbnail
            OssUploader.uploadAsync(mContext, attribute.videoObjectKey!!).subscribe({ videoKey ->
                attribute.apply {
                    videoObjectKey = videoKey
                    isLocal = false
                    message.attribute = JsonUtil.toJson(this)
                }
                sendMessageRequestImpl(message, destType, onError)
            }, { fail ->
                attribute.isLocal = true
                message.status = 2
                MessageDispatcher.dispatch(message)
                onError(ERROR_SEND, fail.message ?: "上传OSS文件失败")
            })
        }, { fail ->
            message.status = 2
            MessageDispatcher.dispatch(message)
            onError(ERROR_SEND, fail.message ?: "上传OSS文件失败")
            attribute.isLocal = true
        })
    }

    /**
     * 上传音频OOS
     */
    @SuppressLint("CheckResult")
    private fun uploadAudioOOS(message: Message, destType: Int, attribute: MediaAttribute, onError: (Int, String) -> Unit) {
        if (attribute.audioObjectKey.isNullOrEmpty()) {
            onError(ERROR_SEND, "要发送的媒体文件不能为空")
            return
        }
        OssUploader.uploadAsync(mContext, attribute.audioObjectKey!!).subscribe({ objectKey ->
            XLog.i()
            attribute.apply {
                audioObjectKey = objectKey
                isLocal = false
                message.attribute = JsonUtil.toJson(this)
            }
            sendMessageRequestImpl(message, destType, onError)
        }, { fail ->
            message.status = 2
            MessageDispatcher.dispatch(message)
            onError(ERROR_SEND, fail.message ?: "上传OSS文件失败")
        })
    }

    /**
     * 上传缩略图OOS
     */
    @SuppressLint("CheckResult")
    private fun uploadThumbnailOOS(message: Message, destType: Int, attribute: MediaAttribute, onError: (Int, String) -> Unit) {
        if (attribute.thumbnailObjectKey.isNullOrEmpty()) {
            onError(ERROR_SEND, "要发送的媒体文件不能为空")
            return
        }
        OssUploader.uploadAsync(mContext, attribute.thumbnailObjectKey!!).subscribe({ objectKey ->
            attribute.apply {
                thumbnailObjectKey = objectKey
                isLocal = false
                message.attribute = JsonUtil.toJson(this)
            }
            sendMessageRequestImpl(message, destType, onError)
        }, { fail ->
            message.status = 2
            MessageDispatcher.dispatch(message)
            onError(ERROR_SEND, fail.message ?: "上传OSS文件失败")
        })
    }

    /**
     * 发送消息请求
     */
    internal fun sendMessageRequestImpl(message: Message, destType: Int, onError: (Int, String) -> Unit) {
        // destType 1 sends through MessageReqBuild and 2 through
        // GroupMessageReqBuild.buildLargeGroupMsg; any other value matches neither branch and
        // nothing is sent or reported.
        when (destType) {
            1 -> {
                val callbackA = ResultCallback<SendMsgResp, Any?>(
                        { it ->
                            message.apply {
                                // The local UUID is replaced by the server msgId on success, so
                                // lookups by id afterwards must use the server value.
                                id = it.baseBody.msgId.toString()
                                XLog.i(TAG, "SendMsgResp-->" + it.baseBody.msgSendTime)
                                // The server time is multiplied by 1000, e.g. a msgSendTime of 12
                                // is stored as 12000.
                                msgSendTime = it.baseBody.msgSendTime * 1000
                                status = 4
                            }
                            MessageDispatcher.dispatch(message)
                        },
                        { it ->
                            // 50000：会话不存在，先创建会话再重发
                            if (it.code == 50000) {
                                // The conversation is created with type 1 for single chat, then
                                // this same method runs again with the same message and callback.
                                MoClient.conversationManager.createConversation(message.receiverId, 1).subscribe({
                                    sendMessageRequestImpl(message, destType, onError)
                                }, { error ->
                                    val exception = error as IMException
                                    message.status = 2
                                    MessageDispatcher.dispatch(message)
                                    onError(ERROR_SEND, exception.message ?: "发送失败")
                                })
                            } else {
                                message.status = 2
                                MessageDispatcher.dispatch(message)
                                onError(ERROR_SEND, it.message ?: "发送失败")
                            }
                        },
                        {}
                )
                // The subject is subscribed before the event is posted because a PublishSubject
                // passes on only items emitted after subscription, so a fast reply is not lost.
                PublishSubject.create<com.zalnevik.framework.im.bean.Message<*>>().let {
                    it.compose(LoadingTransformer(true)).subscribe(ResponseObserver(callbackA))
                    EventBus.getDefault().post(SendMessageEvent(MessageReqBuild.build(message), it))
                }
            }
            2 -> {
                //大群
                val callbackA = ResultCallback<SendLargeGroupMsgResp, Any?>(
                        { it ->
                            message.apply {
                                id = it.baseBody.msgId.toString()
                                // Unlike the single-chat branch, the send time comes from the
                                // device clock, not from the response.
                                msgSendTime = System.currentTimeMillis()
                                status = 4
                            }
                            MessageDispatcher.dispatch(message)
                        },
                        { it ->
                            // 50000：会话不存在，先创建会话再重发
                            if (it.code == 50000) {
                                // Same recovery as in the single-chat branch, but the conversation
                                // is created with type 2.
                                MoClient.conversationManager.createConversation(message.receiverId, 2).subscribe({
                                    sendMessageRequestImpl(message, destType, onError)
                                }, { error ->
                                    val exception = error as IMException
                                    message.status = 2
                                    MessageDispatcher.dispatch(message)
                                    onError(ERROR_SEND, exception.message ?: "发送失败")
                                })
                            } else {
                                message.status = 2
                                MessageDispatcher.dispatch(message)
                                onError(ERROR_SEND, it.message ?: "发送失败")
                            }
                        },
                        {}
                )
                PublishSubject.create<com.zalnevik.framework.im.bean.Message<*>>().let {
                    it.compose(LoadingTransformer(true)).subscribe(ResponseObserver(callbackA))
                    EventBus.getDefault().post(SendMessageEvent(GroupMessageReqBuild.buildLargeGroupMsg(message), it))
                }
            }
        }
    }

    /**
     * 发送接收回执(long)
     */
    fun sendMessageArrival(destId: String, vararg ids: String, type: Int) {
        // Each id string is parsed with toLong, so a non-numeric id throws NumberFormatException
        // before any request is built.
        val list = ids.map { it.toLong() }.toList()
        sendMessageArrival(destId, ArrayList(list), type)
    }

    /**
     * 发送接收回执
     */
    fun sendMessageArrival(destId: String, msgIds: ArrayList<Long>, type: Int) {
        // type 1 sends a single-chat receipt and type 2 a large-group receipt; other values do
        // nothing.
        when (type) {
            1 -> {
                //单聊
                val request = MsgArrivalReq(MoClient.getClientPkg(), destId.toLong(), msgIds.size, msgIds)
                val callbackA = ResultCallback<MsgArrivalResp, Any?>(
                        { it ->
                            val messages = msgIds.map { id -> MessageUtil.findMessageById(id.toString()) }
                            val list = ArrayList<Message>()
                            messages.map {
                                it?.apply {
                                    status = 5
                                    list.add(this)
                                }
                            }
                            if (list.isNotEmpty()) {
                                MessageDispatcher.dispatchUnNotify(*ArrayList(list).toTypedArray())
                            }
                        },
                        { it ->
                            XLog.e(TAG, "$destId=>发送消息已到达回执失败")
                        },
                        {}
                )
                PublishSubject.create<com.zalnevik.framework.im.bean.Message<*>>().let {
                    it.compose(LoadingTransformer(true)).subscribe(ResponseObserver(callbackA))
                    EventBus.getDefault().post(SendMessageEvent(request, it))
                }
            }
            2 -> {
                //大群
                val request = LargeGroupMsgArrivalReq(MoClient.getClientPkg(), destId.toLong(), msgIds.size, msgIds)
                val callbackA = ResultCallback<LargeGroupMsgArrivalResp, Any?>(
                        { it ->
                            XLog.i(TAG, "$destId=>发送消息已到达回执成功")
                            val messages = msgIds.map { id -> MessageUtil.findMessageById(id.toString()) }
                            val list = ArrayList<Message>()
                            messages.map {
                                it?.apply {
                                    status = 5
                                    list.add(this)
                                }
                            }
                            if (list.isNotEmpty()) {
                                MessageDispatcher.dispatchUnNotify(*ArrayList(list).toTypedArray())
                            }
                        },
                        { it ->
                            XLog.e(TAG, "$destId=>发送消息已到达回执失败")
                        },
                        {}
                )
                PublishSubject.create<com.zalnevik.framework.im.bean.Message<*>>().let {
                    it.compose(LoadingTransformer(true)).subscribe(ResponseObserver(callbackA))
                    EventBus.getDefault().post(SendMessageEvent(request, it))
                }
            }
        }
    }

    /**
     * 客户端发送消息【已读回执】
     */
    fun sendMessageMarkRead(destType: Int, destId:String, vararg ids: String, success:()->Unit = {
        XLog.i(TAG, "$destId=>发送消息已读回执成功")
    }, error:(Int, String)->Unit = {code, message ->
        XLog.e(TAG, message)
    }) {
        // Read receipts are applied locally only: matching messages get status 6 and are saved
        // with saveNotNotify, so no dispatcher listener is triggered.
        when(destType){
            1 -> {
                //单聊
                val msgIds = ids.map{it.toLong()}.toList()
                val messages = ids.map { id -> MessageUtil.findMessageById(id) }
                val list = ArrayList<Message>()
                messages.map { it?.apply {
                    status = 6
                    list.add(this)
                } }
                if(list.isNotEmpty()){
                    DbHelper.getInstance().saveNotNotify(Message::class.java, *list.toTypedArray())
                }
                // success runs after the local save whether or not any message was found.
                success()
            }
            2 -> {
                //大群
                val msgIds = ids.map{it.toLong()}.toList()
                val messages = ids.map { id -> MessageUtil.findMessageById(id) }
                val list = ArrayList<Message>()
                messages.map { it?.apply {
                    status = 6
                    list.add(this)
                } }
                if(list.isNotEmpty()){
                    DbHelper.getInstance().saveNotNotify(Message::class.java, *list.toTypedArray())
                }
                // Same as the single-chat branch: matching rows get status 6, and success runs
                // even if no id matched.
                success()
            }
        }
    }
}
