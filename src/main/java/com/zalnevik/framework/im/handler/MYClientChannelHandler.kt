/*
 * A Netty inbound handler, shareable across pipelines, that splits each received frame into a
 * header and a payload and routes it to a registered listener. channelRead0 reads the fixed header
 * first and offers the frame to a per-command global listener. If there is none, it decrypts the
 * payload (except for three command ids), reads an id from the payload and looks up a one-shot
 * listener keyed by that id and the command. A one-shot listener is removed after it fires,
 * together with matching entries in the base message manager. When the channel is unregistered,
 * the client is marked disconnected.
 */
package com.zalnevik.framework.im.handler

import android.util.Log
import android.util.SparseArray
import com.zalnevik.framework.im.NettyClient
import com.zalnevik.framework.im.bean.Header
import com.zalnevik.framework.im.callback.OnChannelDecoderListener
import com.zalnevik.framework.im.callback.OnServerConnectListener
import com.zalnevik.framework.im.utils.ECCUtils
import com.zalnevik.framework.im.utils.EncryptUtils
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import java.util.concurrent.ConcurrentHashMap

/**
 * @Description:数据接收处理
 */
@ChannelHandler.Sharable
class MYClientChannelHandler : SimpleChannelInboundHandler<ByteBuf>() {

    var onServerConnectListener: OnServerConnectListener? = null

    /**
     * One-shot listeners, keyed either by (payload id shl 32) + cmdID or by cmdID alone. An entry
     * is removed after it handles one frame.
     */
    val channelDecoderListeners = ConcurrentHashMap<Long, OnChannelDecoderListener>()
    /**
     * Persistent listeners by cmdID. They take precedence over channelDecoderListeners and are
     * never removed after use.
     */
    private val globeDecoderListener = SparseArray<OnChannelDecoderListener>()

    fun addOnChannelDecoderListener(key: Long, listener: OnChannelDecoderListener) {
        channelDecoderListeners[key] = listener
    }

    fun addGlobeDecoderListener(cmdId: Int, listener: OnChannelDecoderListener) {
        globeDecoderListener.put(cmdId, listener)
    }

    fun removeGlobeDecoderListener(cmdId: Int) {
        globeDecoderListener.remove(cmdId)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        super.exceptionCaught(ctx, cause)
    }

    override fun channelUnregistered(ctx: ChannelHandlerContext) {
        super.channelUnregistered(ctx)
        // The client is flagged disconnected before the listener is notified, so the listener sees
        // isConnect as false.
        NettyClient.getInstance().isConnect = false
        onServerConnectListener?.onDisConnect()
    }

    @Throws(Exception::class)
    override fun channelRead0(
            channelHandlerContext: ChannelHandlerContext,
            buf: ByteBuf
    ) {
        // Measured before the header is read, so the logged size includes the 14 header bytes.
        val length = buf.readableBytes()
        val header = createAndWriteHead(buf)
        val cmdID = header.cmdID
        Log.d("IM", String.format("包大小: %d cmdID: 0x%x", length, cmdID))
        val globeDecoderListener = this.globeDecoderListener.get(cmdID)
        if (globeDecoderListener != null) {
            // Global listeners always get the decrypted payload, even for the three commands that
            // are otherwise passed through undecrypted.
            globeDecoderListener.channelRead(channelHandlerContext, header, decode(buf), cmdID)
            return
        }
        // 这三个指令的数据不解密
        var decode = buf
        when (cmdID) {
            0x10008001, 0x10008003, 0x10008004 -> {
            }
            else -> decode = decode(buf)
        }
        var handlerId = 0L
        when (cmdID) {
            0x10008001, 0x10008003, 0x10008004 -> {
            }
            else -> if (decode.readableBytes() > 16) {
                decode.markReaderIndex()
                handlerId = decode.skipBytes(8).readLongLE()
                decode.resetReaderIndex()
            }
        }
        // 先按 cmdID 加数据中的 id 查找监听, 找不到再只按 cmdID 查找
        var id = (handlerId shl 32) + cmdID  // the key IMMessageManager files the request under
        var listener = channelDecoderListeners[id.toLong()]
        if (listener == null) {
            // id is reassigned here so that the removals below use whichever key actually matched.
            id = cmdID.toLong()
            listener = channelDecoderListeners[id]
        }
        if (listener != null) {
            // For the three undecrypted commands the listener gets the original frame.
            // SimpleChannelInboundHandler releases that frame after channelRead0 returns, so the
            // listener must use it before returning.
            listener.channelRead(channelHandlerContext, header, decode, cmdID)
            // Removing under the matched key makes the listener one-shot. The manager's subjects
            // and messages entries under the same key are dropped too.
            channelDecoderListeners.remove(id)
            NettyClient.getInstance().getBaseMessageManager()?.run { subjects?.remove(id) }
            NettyClient.getInstance().getBaseMessageManager()?.run { messages?.remove(id) }
        }
    }

    /**
     * 创建并写入头部数据
     */
    private fun createAndWriteHead(buf: ByteBuf): Header {
        // Reads the 14-byte header in wire order: stx (1 byte), pad (1 byte), then dataSize, crc
        // and cmdID as little-endian ints. Afterwards the reader index sits at the payload.
        val header = Header()
        header.stx = buf.readByte()
        header.pad = buf.readByte().toInt()
        header.dataSize = buf.readIntLE()
        header.crc = buf.readIntLE()
        header.cmdID = buf.readIntLE()
        return header
    }

    /**
     * Decrypts everything readable except the final byte with AES/CBC/PKCS7Padding, using the
     * ECCUtils key and IV. It returns a new heap buffer holding the plaintext plus one zero byte.
     * Example: 33 readable bytes means 32 are decrypted, and a 20-byte plaintext gives a 21-byte
     * result.
     */
    private fun decode(buf: ByteBuf): ByteBuf {
        var buf = buf
        // The last readable byte is left unread. At least one readable byte is needed for a valid
        // array size.
        val bytes = ByteArray(buf.readableBytes() - 1)
        buf.readBytes(bytes)
        val decryptAES = EncryptUtils.decryptAES(
                bytes,
                ECCUtils.aesKey.toByteArray(),
                "AES/CBC/PKCS7Padding",
                ECCUtils.aesIV.toByteArray()
        )
        buf = Unpooled.buffer(decryptAES.size + 1)
        buf.writeBytes(decryptAES, 0, decryptAES.size)
        buf.writeByte(0)
        return buf
    }

}
