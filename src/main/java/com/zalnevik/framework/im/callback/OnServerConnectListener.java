package com.zalnevik.framework.im.callback;

/**
 * @ClassName OnServerConnectListener
 * @Description 服务连接回调
 */

public interface OnServerConnectListener {
    // 连接成功
    void onConnectSuccess();

    // 连接失败
    void onConnectFailed();

    // 连接断开
    void onDisConnect();

    /**
     * Called from NettyClient.closeChannel when the client closes an open channel itself.
     */
    void onActiveDisconnect();
}
