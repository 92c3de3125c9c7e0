package com.zalnevik.imkotlin.utils

import com.zalnevik.framework.im.bean.Header
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.bean.Tail
import com.zalnevik.framework.im.callback.OnChannelDecoderListener
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.packet.*
import com.zalnevik.imkotlin.exception.IMException
import com.xm.xlog.XLog
import io.netty.buffer.c
import io.netty.channel.h

/**
 * Turns one framed response into a Message and hands it to the subject. Successes go through
 * onNext and failures through onError, so a subscriber gets either the decoded body or an
 * IMException for a given response, never both.
 */
class MessageDecoder<T> constructor(private val subject: io.reactivex.subjects.c<Message<T>>) : OnChannelDecoderListener {

    companion object {
    }

    /**
     * Reads exactly one byte from the buffer's current position. It must run only after the body
     * decoder has consumed all of the body's bytes. If a decoder reads too few or too many, this
     * byte comes from the wrong place and the tail's ext value is wrong.
     */
    private fun readTail(byteBuf: c): Tail {

        return Tail().apply {
            ext = byteBuf.readByte()
        }
    }

    /**
     * Called once per received frame, after the header has been parsed. cmd selects the body
     * layout, and byteBuf is read strictly in order: body first, then the tail byte. Any cmd
     * without a branch below throws out of this method, and in that case nothing is sent to the
     * subject and the tail is not read.
     */
    override fun channelRead(ctx: h,
                             header: Header,
                             byteBuf: c,
                             cmd: Int) {

        // A new Message is built on every call, so each emission to the subject is its own object
        // and is not reused for a later frame.
        val mMessage = Message<T>()

        // The header is attached before the body is decoded. That way the logged message and an
        // emitted one always carry the header of the frame they came from.
        mMessage.header = (header)

        // Both values are declared without initial values. Kotlin's definite-assignment check
        // therefore forces every branch below to set both before use. A new branch that forgets
        // one will not compile, and the else branch is allowed to skip them only because it
        // throws.
        val errCode : Int
        val errMsg : String

        // each command id has its own response body; the three handshake-level bodies carry no result code
        when (cmd) {

            // This value is also tested in the logout check after emission. If it is renumbered
            // here, it must be changed there as well, or a successful reply will stop ending the
            // session.
            268439559 -> {
                val result = Resp10001007.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            268439560 -> {
                val result = Resp10001008.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            // This body is not read for a result code. errCode is pinned to 0, so this response
            // always reaches onNext and can never produce an IMException.
            268468227 -> {

                val result = Resp10008003.decode(byteBuf)
                mMessage.baseBody = (result)
                errCode = 0
                errMsg = ""
            }

            // Same as the branch above: there is no result code, so this reply is always treated
            // as a success.
            268468228 -> {

                val result = Resp10008004.decode(byteBuf)
                mMessage.baseBody = (result)
                errCode = 0
                errMsg = ""
            }

            805404675 -> {
                val result = Resp30018003.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            // Like the first branch, this value is repeated in the logout check below. Both places
            // must stay in step.
            805404676 -> {
                val result = Resp30018004.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            805404677 -> {
                val result = Resp30018005.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            805404678 -> {
                val result = Resp30018006.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            805404679 -> {
                val result = Resp30018007.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            805404680 -> {
                val result = Resp30018008.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453252 -> {
                val result = Resp30118004.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453253 -> {
                val result = Resp30118005.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453258 -> {
                val result = Resp3011800A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453259 -> {
                val result = Resp3011800B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453260 -> {
                val result = Resp3011800C.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453261 -> {
                val result = Resp3011800D.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453262 -> {
                val result = Resp3011800E.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453264 -> {
                val result = Resp30118010.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453265 -> {
                val result = Resp30118011.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453266 -> {
                val result = Resp30118012.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453267 -> {
                val result = Resp30118013.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453268 -> {
                val result = Resp30118014.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453269 -> {
                val result = Resp30118015.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453281 -> {
                val result = Resp30118021.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453282 -> {
                val result = Resp30118022.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            806453283 -> {
                val result = Resp30118023.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1073840135 -> {
                val result = Resp40018007.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1073840136 -> {
                val result = Resp40018008.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1073840137 -> {
                val result = Resp40018009.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1073840138 -> {
                val result = Resp4001800A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1073840139 -> {
                val result = Resp4001800B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711040 -> {
                val result = Resp60018000.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711041 -> {
                val result = Resp60018001.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711048 -> {
                val result = Resp60018008.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711049 -> {
                val result = Resp60018009.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711050 -> {
                val result = Resp6001800A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711051 -> {
                val result = Resp6001800B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711057 -> {
                val result = Resp60018011.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711058 -> {
                val result = Resp60018012.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711059 -> {
                val result = Resp60018013.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711060 -> {
                val result = Resp60018014.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711061 -> {
                val result = Resp60018015.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711063 -> {
                val result = Resp60018017.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711064 -> {
                val result = Resp60018018.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711065 -> {
                val result = Resp60018019.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711066 -> {
                val result = Resp6001801A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711067 -> {
                val result = Resp6001801B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711068 -> {
                val result = Resp6001801C.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711071 -> {
                val result = Resp6001801F.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711072 -> {
                val result = Resp60018020.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711073 -> {
                val result = Resp60018021.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711074 -> {
                val result = Resp60018022.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711075 -> {
                val result = Resp60018023.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711076 -> {
                val result = Resp60018024.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776576 -> {
                val result = Resp60028000.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776577 -> {
                val result = Resp60028001.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776586 -> {
                val result = Resp6002800A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776587 -> {
                val result = Resp6002800B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776590 -> {
                val result = Resp6002800E.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776591 -> {
                val result = Resp6002800F.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776592 -> {
                val result = Resp60028010.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776593 -> {
                val result = Resp60028011.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776594 -> {
                val result = Resp60028012.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776597 -> {
                val result = Resp60028015.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776598 -> {
                val result = Resp60028016.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776599 -> {
                val result = Resp60028017.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776600 -> {
                val result = Resp60028018.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776609 -> {
                val result = Resp60028021.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776610 -> {
                val result = Resp60028022.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776611 -> {
                val result = Resp60028023.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776612 -> {
                val result = Resp60028024.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776613 -> {
                val result = Resp60028025.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776614 -> {
                val result = Resp60028026.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776616 -> {
                val result = Resp60028028.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776617 -> {
                val result = Resp60028029.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776618 -> {
                val result = Resp6002802A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776619 -> {
                val result = Resp6002802B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776620 -> {
                val result = Resp6002802C.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776621 -> {
                val result = Resp6002802D.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776622 -> {
                val result = Resp6002802E.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776624 -> {
                val result = Resp60028030.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776625 -> {
                val result = Resp60028031.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080960 -> {
                val result = Resp70008000.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080961 -> {
                val result = Resp70008001.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080962 -> {
                val result = Resp70008002.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080963 -> {
                val result = Resp70008003.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080964 -> {
                val result = Resp70008004.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080965 -> {
                val result = Resp70008005.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080966 -> {
                val result = Resp70008006.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080967 -> {
                val result = Resp70008007.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080969 -> {
                val result = Resp70008009.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080970 -> {
                val result = Resp7000800A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080971 -> {
                val result = Resp7000800B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080972 -> {
                val result = Resp7000800C.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080973 -> {
                val result = Resp7000800D.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080974 -> {
                val result = Resp7000800E.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080975 -> {
                val result = Resp7000800F.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080976 -> {
                val result = Resp70008010.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080977 -> {
                val result = Resp70008011.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080978 -> {
                val result = Resp70008012.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080979 -> {
                val result = Resp70008013.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080980 -> {
                val result = Resp70008014.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080981 -> {
                val result = Resp70008015.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080982 -> {
                val result = Resp70008016.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080983 -> {
                val result = Resp70008017.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080984 -> {
                val result = Resp70008018.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080985 -> {
                val result = Resp70008019.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080986 -> {
                val result = Resp7000801A.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080987 -> {
                val result = Resp7000801B.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080988 -> {
                val result = Resp7000801C.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080989 -> {
                val result = Resp7000801D.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080990 -> {
                val result = Resp7000801E.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080991 -> {
                val result = Resp7000801F.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080992 -> {
                val result = Resp70008020.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080993 -> {
                val result = Resp70008021.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080994 -> {
                val result = Resp70008022.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080995 -> {
                val result = Resp70008023.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080996 -> {
                val result = Resp70008024.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080998 -> {
                val result = Resp70008026.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879080999 -> {
                val result = Resp70008027.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879081000 -> {
                val result = Resp70008028.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879146504 -> {
                val result = Resp70018008.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1879146505 -> {
                val result = Resp70018009.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            // These later branches are not in numeric order with the ones above. Order does not
            // matter as long as every value is unique, because `when` takes the first match. A
            // duplicated value would silently shadow the later branch. When adding a command,
            // check the whole list for the value and keep the new branch before `else`.
            268468225 -> {

                // This third no-code body also fixes errCode at 0. Only these three branches skip
                // baseResp, and every other branch takes both the code and the message from the
                // decoded body.
                val result = Resp10008001.decode(byteBuf)
                mMessage.baseBody = (result)
                errCode = 0
                errMsg = ""
            }

            // Unlike its neighbours in the same numeric range, this body does carry baseResp. Its
            // retCode can send the reply to onError.
            268468230 -> {
                val result = Resp10008006.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            805404688 -> {
                val result = Resp30018010.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            823230497 -> {
                val result = Resp31118021.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1073840131 -> {
                val result = Resp40018003.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711046 -> {
                val result = Resp60018006.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610711054 -> {
                val result = Resp6001800E.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776581 -> {
                val result = Resp60028005.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776605 -> {
                val result = Resp6002801D.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            1610776607 -> {
                val result = Resp6002801F.decode(byteBuf)
                errCode = result.baseResp.retCode
                errMsg = result.baseResp.errMsg
                mMessage.baseBody = (result)
            }

            else -> throw  Exception("not find class")
        }

        // The tail has to be read here, after the `when`, because only then has the body been
        // consumed. Moving this above the body decode would shift every field by one byte.
        mMessage.tail = readTail(byteBuf)

        // Both log lines run before the success check. Failed responses are therefore logged with
        // their code and full message just like successful ones, and this happens before anything
        // is emitted or thrown.
        XLog.log("接收到返回值 -> $errCode")

        // This relies on Message's string form, so the whole decoded body is written to the log on
        // every response.
        XLog.log("接收到返回体 -> $mMessage")

        // A result code of 0 is the only success value. Any other number, negative ones included,
        // takes the onError path, and errMsg is passed along exactly as decoded, even if it is
        // empty.
        if (errCode == 0) {

            // Subscribers receive the message before any logout below runs. Code reacting to one
            // of the two session-ending replies still sees the client as it was before logout.
            subject.onNext(mMessage)


            // these two responses also end the client session
            if (cmd == 268439559 || cmd == 805404676) {

                // This is reached only when errCode is 0. A failed reply to either of these two
                // commands goes to onError and leaves the session in place.
                MoClient.clientManager.logout()
            }

        } else {

            // The decoded body is not delivered on this path. The subscriber gets only the code
            // and message wrapped in IMException, and the header and tail read above are dropped
            // with the Message.
            subject.onError(IMException(errCode, errMsg))
        }
    }
}
