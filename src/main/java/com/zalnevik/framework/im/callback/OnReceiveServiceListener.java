/*
 * Callbacks that pass received text to a listener, for normal messages, new messages and
 * server-ended service.
 */
package com.zalnevik.framework.im.callback;

/**
 * @ClassName OnReceiveServiceListener
 * @Description 接收消息回调
 */

public interface OnReceiveServiceListener {
    /**
     * 服务器主动断开时候调用
     */
    void endService(String msg);

    void receiveMsg(String msg);

    void receiveNewMsg(String msg);

}
