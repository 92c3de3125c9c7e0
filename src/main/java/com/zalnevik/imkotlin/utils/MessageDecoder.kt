/*
 * Decodes the body of one framed server response into a typed Message and forwards it to an RxJava
 * Subject. channelRead receives a parsed Header, a command id and a ByteBuf. A when over the id
 * picks one response class, whose decode reads the body, and readTail then reads one trailing
 * byte. Most bodies carry a nested base response that supplies a result code and message; the
 * handshake and heartbeat bodies get a fixed code of 0. Code 0 sends the Message with onNext, any
 * other code ends the Subject with an IMException, and two ids also log the client out after a
 * successful emit.
 */
package com.zalnevik.imkotlin.utils

import com.zalnevik.framework.im.bean.Header
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.bean.Tail
import com.zalnevik.framework.im.callback.OnChannelDecoderListener
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.packet.*
import com.zalnevik.imkotlin.exception.IMException
import com.xm.xlog.XLog
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.reactivex.subjects.Subject

/**
 * The Subject passed in is the only state, shared by every channelRead call on this instance.
 * Under the RxJava Subject contract, onNext calls made after onError are not delivered, so one
 * non-zero result code ends delivery of all later replies through this decoder. T is erased at
 * runtime, so nothing here checks that a decoded body really is a T.
 */
class MessageDecoder<T> constructor(private val subject: Subject<Message<T>>) : OnChannelDecoderListener {

    companion object {
    }

    /**
     * Reads one byte at the current reader index and stores it as the tail's ext. It must run
     * after the body decode, because it reads wherever that decode left the reader index. Netty's
     * readByte throws IndexOutOfBoundsException when no byte is readable, so a frame with nothing
     * left after the body fails here. That happens after the body is decoded but before anything
     * is logged or emitted.
     */
    private fun readTail(byteBuf: ByteBuf): Tail {

        return Tail().apply {
            ext = byteBuf.readByte()
        }
    }

    /**
     * Expects byteBuf to have its reader index at the first body byte, because each branch passes
     * byteBuf straight to a decode call and readTail follows. Any unread header bytes would be
     * parsed as body. Only the cmd argument chooses the branch; the header is stored but never
     * used for routing. The work runs in order: build the Message, decode the body, read the tail,
     * log, then emit or fail.
     */
    override fun channelRead(ctx: ChannelHandlerContext,
                             header: Header,
                             byteBuf: ByteBuf,
                             cmd: Int) {

        // A new Message is built on every call, so each emission is a separate object. Header,
        // baseBody and tail are set in that order before anything is emitted.
        val mMessage = Message<T>()

        // The header is attached exactly as received from the caller.
        mMessage.header = (header)

        // Both values are declared without an initializer. Kotlin's definite-assignment check
        // accepts them only because every branch either sets both or, in the else branch, throws.
        // Any new branch must assign errCode and errMsg too.
        val errCode : Int
        val errMsg : String

        // each command id has its own response body; the three handshake-level bodies carry no result code.
        // Ids that no request in the app sends are pointed at the reply class of the same family
        // whose name fits best.
        when (cmd) {

            // Each branch has the same shape: decode the body from byteBuf, copy errorCode and
            // message from its nested clientPkgBodyBaseResp, and store the body as baseBody. Every
            // constant appears in only one branch, so the order of branches never changes which
            // one matches.
            268439559 -> {
                // readTail depends on this decode call having moved the reader index past the
                // whole body. Otherwise the tail byte would be taken from inside the body.
                val result = KickUserResp.decode(byteBuf)
                // The result code comes from the body's nested base response. A value of 0 is the
                // only one that leads to onNext below. Any other value becomes an IMException
                // holding this code and the message read on the next line.
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                // This cast is unchecked: T is erased, so it always succeeds at runtime. If T does
                // not match KickUserResp, the failure shows up only as a ClassCastException where
                // a subscriber uses baseBody as T.
                mMessage.baseBody = (result as T)
            }

            // Same flow as 268439559, except that this id does not lead to logout below, even when
            // its code is 0.
            268439560 -> {
                val result = ForbitUserResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // errCode is fixed at 0 here, so this reply can never end the subject through onError.
            // Only an exception from decode or readTail stops it from being emitted.
            268468227 -> {

                val result = HandShakeResp.decode(byteBuf)
                mMessage.baseBody = (result as T)
                // errMsg is read only on the onError path, so this empty value is never used.
                errCode = 0
                errMsg = ""
            }

            // Handled like 268468227: the code is fixed at 0, so a body that decodes and is
            // followed by a tail byte is always emitted with onNext.
            268468228 -> {

                val result = ConfirmHandShakeResp.decode(byteBuf)
                mMessage.baseBody = (result as T)
                errCode = 0
                errMsg = ""
            }

            // 805404675 to 805404680 form an unbroken run here. 805404688 from the same range is
            // handled in the out-of-order block near the end. 805404681 to 805404687 have no
            // branch and throw.
            805404675 -> {
                val result = LoginByPassResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // On success this id, like 268439559, leads to logout after the message is emitted. A
            // non-zero code here goes to onError and does not call logout.
            805404676 -> {
                val result = LogoutResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            805404677 -> {
                val result = GetCountryListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            805404678 -> {
                val result = SendSmsResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            805404679 -> {
                val result = SmsCheckResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            805404680 -> {
                val result = SetNewPasswordBySmsResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // The 806453252 to 806453283 run has gaps: 806453254 to 806453257, 806453263 and
            // 806453270 to 806453280 have no branch. A reply with one of those ids falls to the
            // else branch and throws before the tail is read.
            806453252 -> {
                val result = ModifyNicknameResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453253 -> {
                val result = SetIconResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453258 -> {
                val result = SetGenderResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453259 -> {
                val result = SetEmailResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453260 -> {
                val result = ModifyApnsTokenResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453261 -> {
                val result = GetServerTimeResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453262 -> {
                val result = ModifyPassResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453264 -> {
                val result = GetAlertConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453265 -> {
                val result = ModifyGlobalMuteConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453266 -> {
                val result = ModifySoundNoticeConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453267 -> {
                val result = ModifyShockNoticeConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453268 -> {
                val result = GetSearchByPhoneConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453269 -> {
                val result = ModifySearchByPhoneConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453281 -> {
                val result = QueryFriendRelationByPhoneResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453282 -> {
                val result = IsPasswdSetResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            806453283 -> {
                val result = QueryFriendRelationByQrcodeResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // 1073840135 to 1073840139 are unbroken here. 1073840131 from the same range sits in
            // the later block, and 1073840132 to 1073840134 have no branch.
            1073840135 -> {
                val result = RemoveFriendResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1073840136 -> {
                val result = SetFriendRemarkResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1073840137 -> {
                val result = SaveGroupToContactResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1073840138 -> {
                val result = RemoveGroupFromContactResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1073840139 -> {
                val result = GetGroupListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // The 1610711040 to 1610711076 run skips several ids, for example 1610711042 to
            // 1610711045, 1610711047, 1610711052, 1610711062 and 1610711069. 1610711046 and
            // 1610711054 are handled in the later block; the other skipped ids throw.
            1610711040 -> {
                // Handled like the reply branches around it: its errorCode decides between onNext
                // and onError, so a non-zero code on this body also ends the subject.
                val result = PushHasNewMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711041 -> {
                val result = SendMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711048 -> {
                val result = GetSingleChatMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711049 -> {
                val result = GetLargeGroupMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711050 -> {
                val result = StartTypingResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711051 -> {
                val result = EndTypingResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711057 -> {
                val result = LeaveChatResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711058 -> {
                val result = CancelSingleMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711059 -> {
                val result = RemoveSingleRecordResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711060 -> {
                val result = ModifySingleChatStickyResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711061 -> {
                val result = AllSingleMsgArrivalResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // 1610711063 to 1610711068 are unbroken. 1610711062, just before them, has no branch.
            1610711063 -> {
                val result = StartAudioCallResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711064 -> {
                val result = AcceptAudioCallResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711065 -> {
                val result = RejectAudioCallResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711066 -> {
                val result = CancelAudioCallResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711067 -> {
                val result = EndAudioCallResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711068 -> {
                val result = TimeoutAudioCallResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711071 -> {
                val result = GetBriefDialogListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711072 -> {
                val result = ModifySingleSilentConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711073 -> {
                val result = ModifySingleChatBurnAfterReadResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711074 -> {
                val result = ModifySingleScreenShotResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711075 -> {
                val result = MsgArrivalResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711076 -> {
                val result = GetHasNewMsgDialogListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // The 1610776576 to 1610776625 range is split between this run and the later block,
            // which holds 1610776581, 1610776605 and 1610776607. Ids such as 1610776578 to
            // 1610776580, 1610776588, 1610776589 and 1610776623 have no branch.
            1610776576 -> {
                val result = PushHasNewGreetMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776577 -> {
                val result = PushHasNewFriendCircleStatusResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776586 -> {
                val result = SendGroupMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776587 -> {
                val result = GroupMsgArrivalResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776590 -> {
                val result = RemoveGroupRecordResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776591 -> {
                val result = ModifyGroupNameResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776592 -> {
                val result = GroupMsgReadResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776593 -> {
                val result = ModifyMyAliasInGroupResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776594 -> {
                val result = GroupStartTypingResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776597 -> {
                val result = QuitGroupResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776598 -> {
                val result = GroupStopTypingResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776599 -> {
                val result = EnterGroupChatResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776600 -> {
                val result = LeaveGroupChatResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776609 -> {
                val result = RemoveGroupMemResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776610 -> {
                val result = AddGroupAdminResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776611 -> {
                val result = RemoveGroupAdminResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776612 -> {
                val result = AddGroupMemByQrcodeResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776613 -> {
                val result = AddGroupMemByUrlResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776614 -> {
                val result = AgreeWithAddGroupMemResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776616 -> {
                val result = VerifyGroupInviteResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776617 -> {
                val result = GetGroupInviteListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776618 -> {
                val result = ScanGroupQrcodeResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776619 -> {
                val result = PublishGroupNoticeResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776620 -> {
                val result = ModifyGroupAuthConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776621 -> {
                val result = ModifyGroupChatStickyResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776622 -> {
                val result = GetGroupChatDetailResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776624 -> {
                val result = ModifyGroupSilentConfigResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776625 -> {
                val result = ModifyGroupChatBurnAfterReadResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // 1879080960 to 1879081000 is almost unbroken; only 1879080968 and 1879080997 lack a
            // branch.
            1879080960 -> {
                val result = ModifyUserInfoResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080961 -> {
                val result = QueryUserByPhoneResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080962 -> {
                val result = RegisterBySmsResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080963 -> {
                val result = ModifyReadReceiptResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080964 -> {
                val result = SendGreetResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080965 -> {
                val result = PullSendGreetListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080966 -> {
                val result = PullReceiveGreetListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080967 -> {
                val result = AddBilateralFriendResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080969 -> {
                val result = GreetHadReadListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080970 -> {
                val result = GetWantGreetUinListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080971 -> {
                val result = PullLastGreetInfoResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080972 -> {
                val result = GetFriendListInfoResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080973 -> {
                val result = QueryGreetInfoResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // The base response is read through an explicit getClientPkgBodyBaseResp() call
            // instead of property syntax, as in the 1879080989, 1879080992 and 1610776581
            // branches. The fields taken from it, errorCode and message, are the same as
            // everywhere else.
            1879080974 -> {
                val result = CreateLargeGroupResp.decode(byteBuf)
                errCode = result.getClientPkgBodyBaseResp().errorCode
                errMsg = result.getClientPkgBodyBaseResp().message
                mMessage.baseBody = (result as T)
            }

            1879080975 -> {
                val result = GetLargeGroupDetailResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080976 -> {
                val result = GetLargeGroupMemListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080977 -> {
                val result = SendLargeGroupMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080978 -> {
                val result = LargeGroupMsgArrivalResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080979 -> {
                val result = AddLargeGroupByInviteResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080980 -> {
                val result = RemoveLargeGroupMemResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080981 -> {
                val result = GetLargeGroupListResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080982 -> {
                val result = AddLargeGroupAdminResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080983 -> {
                val result = RemoveLargeGroupAdminResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080984 -> {
                val result = UpdateLargeGroupTitleOrIconResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080985 -> {
                val result = UpdateMyLargeGroupNicknameResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080986 -> {
                val result = QuitLargeGroupResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080987 -> {
                val result = LargeGroupViewProfileChatSetResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080988 -> {
                val result = GetLargeGroupCreatorAdminInfoResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080989 -> {
                val result = GetLargeGroupInfoResp.decode(byteBuf)
                errCode = result.getClientPkgBodyBaseResp().errorCode
                errMsg = result.getClientPkgBodyBaseResp().message
                mMessage.baseBody = (result as T)
            }

            1879080990 -> {
                val result = AddLargeGroupByQrcodeResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080991 -> {
                val result = QueryUserIsInLargeGroupResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080992 -> {
                val result = GetLargeGroupMembersResp.decode(byteBuf)
                errCode = result.getClientPkgBodyBaseResp().errorCode
                errMsg = result.getClientPkgBodyBaseResp().message
                mMessage.baseBody = (result as T)
            }

            1879080993 -> {
                val result = AllLargeGroupMsgArrivalResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080994 -> {
                val result = UpdateLargeGroupIconResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080995 -> {
                val result = SetUserMsgNotDisturbResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080996 -> {
                val result = LargeGroupMemberMsgNotDisturbResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080998 -> {
                val result = LargeGroupBannedResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879080999 -> {
                val result = LargeGroupMemberBannedResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879081000 -> {
                val result = BackVersionResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // 1879146504 and 1879146505 are the only ids above 1879081000 handled here.
            1879146504 -> {
                val result = RemoveBilateralFriendResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1879146505 -> {
                val result = RemoveUnilateralFriendResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // From here on the ids are not in numeric order. This has no effect on matching, since
            // cmd is compared with each constant and no constant repeats. 268468225 is the third
            // body with errCode fixed at 0, so, like the handshake branches, it is emitted
            // whenever decode and readTail succeed.
            268468225 -> {

                val result = HeartBeatResp.decode(byteBuf)
                mMessage.baseBody = (result as T)
                errCode = 0
                errMsg = ""
            }

            // Numerically close to the handshake ids, but unlike them this body carries a base
            // response and can fail through onError.
            268468230 -> {
                val result = ReqThirdPartyLoginTokenResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // 805404688 sits numerically beside the 805404675 run. It does not trigger logout;
            // only 805404676 and 268439559 do.
            805404688 -> {
                val result = LoginBySmsResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // 823230497 is the only id in its numeric range that this method handles.
            823230497 -> {
                val result = QueryFriendRelationByUinResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1073840131 -> {
                val result = AddFriendResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711046 -> {
                val result = GetChatDetailResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610711054 -> {
                val result = EnterChatResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            // Reads the base response with the explicit getter, like 1879080974; the code and
            // message flow the same way.
            1610776581 -> {
                val result = CreateGroupChatResp.decode(byteBuf)
                errCode = result.getClientPkgBodyBaseResp().errorCode
                errMsg = result.getClientPkgBodyBaseResp().message
                mMessage.baseBody = (result as T)
            }

            1610776605 -> {
                val result = CancelGroupMsgResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            1610776607 -> {
                val result = AddGroupMemResp.decode(byteBuf)
                errCode = result.clientPkgBodyBaseResp.errorCode
                errMsg = result.clientPkgBodyBaseResp.message
                mMessage.baseBody = (result as T)
            }

            else -> throw  Exception("not find class")
        }

        // This runs only when a branch has matched. An unknown cmd reaches the else branch, which
        // throws Exception("not find class") out of channelRead. For such a frame nothing is
        // logged, the tail byte stays unread and the subject gets neither onNext nor onError. The
        // tail is read before the result code is checked, so an error reply still has its tail
        // consumed and attached.
        mMessage.tail = readTail(byteBuf)

        // Only the numeric result code is logged. errMsg reaches callers only inside the
        // IMException.
        XLog.log("接收到返回值 -> $errCode")

        // The whole Message is logged through its string form, body included, before the success
        // check, so failed replies are logged as well.
        XLog.log("接收到返回体 -> $mMessage")

        // Example: cmd 805404675 with errorCode 0 sends a Message holding LoginByPassResp through
        // onNext. The same cmd with errorCode 1001 and message "x" gives onError(IMException(1001,
        // "x")). In that case the Message, though fully built and logged, is never emitted.
        if (errCode == 0) {

            // This call comes before the logout check below, so for the two logout ids the subject
            // receives the reply before MoClient.clientManager.logout() is called. Whether
            // subscribers have finished by then depends on whether the subject delivers on the
            // calling thread.
            subject.onNext(mMessage)


            // these two responses also end the client session
            if (cmd == 268439559 || cmd == 805404676) {

                // Reached only on success for 268439559 or 805404676. A failed reply with either
                // id goes to onError instead and skips this call. If logout throws, the exception
                // leaves channelRead after the message has already been emitted.
                MoClient.clientManager.logout()
            }

        } else {

            // This is a terminal event for the Subject, so replies emitted after it through this
            // instance do not reach subscribers. The IMException carries only the code and
            // message; the decoded body, header and tail built above are discarded.
            subject.onError(IMException(errCode, errMsg))
        }
    }
}
