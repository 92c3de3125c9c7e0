/*
 * Keeps one process-wide TCP client connection to a message server using Netty.
 * setBaseMessageManager must be called before connect, because connect hands the listener to the
 * manager's dispatcher and the pipeline takes its encoder and dispatcher from the manager. connect
 * builds the Bootstrap once and blocks until the socket connects, and mConnectFutureListener then
 * stores the channel and reports success. reConnect, closeAndConnect and closeChannel reuse or
 * tear down that stored channel, and isConnect tracks the state.
 */
package com.zalnevik.framework.im;

import com.zalnevik.framework.im.callback.OnServerConnectListener;
import com.zalnevik.framework.im.codec.MYMessageDecoder;
import com.zalnevik.framework.im.handler.BaseMessageManager;
import com.zalnevik.framework.im.handler.ConnectorIdleStateTrigger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.util.HashedWheelTimer;
import io.netty.util.ResourceLeakDetector;

/**
 * @ClassName NettyClient
 * @Description Netty客户端
 */

public class NettyClient {
    /**
     * Created lazily by getInstance under a class lock, checked again inside the lock so two
     * racing callers still make only one instance.
     */
    private static NettyClient INSTANCE = null;
    private EventLoopGroup mWorkerGroup;
    private Bootstrap mBootstrap;
    /**
     * Assigned by the connect listener on success and reset to null by the close methods.
     */
    public Channel mChannel;
    private final HashedWheelTimer timer = new HashedWheelTimer();
    private final ConnectorIdleStateTrigger idleStateTrigger = new ConnectorIdleStateTrigger();
    /**
     * Last target passed to connect, reused by reConnect.
     */
    public String address;
    public int port;

    private BaseMessageManager mBaseMessageManager;
    private OnServerConnectListener onServerConnectListener;
    /**
     * Set true by a successful connect and false on failure or close; setConnect lets other code
     * overwrite it.
     */
    private boolean isConnect;

    public BaseMessageManager getBaseMessageManager() {
        return mBaseMessageManager;
    }

    public void setBaseMessageManager(BaseMessageManager baseMessageManager) {
        mBaseMessageManager = baseMessageManager;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    private NettyClient() {

    }

    public static NettyClient getInstance() {
        if (INSTANCE == null) {
            synchronized (NettyClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NettyClient();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void connect(String address, int port, OnServerConnectListener onServerConnectListener) {
        // Skips a second connect while the current channel is still active, leaving the earlier
        // address and listener in place.
        if (null != mChannel && mChannel.isActive()) {
            System.out.println("connect is exist");
            return;
        }
        this.address = address;
        this.port = port;
        this.onServerConnectListener = onServerConnectListener;
        mBaseMessageManager.getMYDispatcher().setOnServerConnectListener(onServerConnectListener);

        // 可重用 EventLoop
        if (null == mBootstrap) {
            mWorkerGroup = new NioEventLoopGroup();
            mBootstrap = new Bootstrap();
            // The leak detection level is a static Netty setting, so it applies to every buffer in
            // the process, not just this client.
            ResourceLeakDetector.setLevel(ResourceLeakDetector.Level.ADVANCED);
            mBootstrap.group(mWorkerGroup)
                    // 使用NioSocketChannel来作为连接用的channel类
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            ChannelPipeline pipeline = ch.pipeline();
                            // 添加Log日志的handler
                            pipeline.addLast("log", new LoggingHandler(LogLevel.INFO));
                            // 添加解码器
                            pipeline.addLast(new MYMessageDecoder());
                            // 添加编码器
                            pipeline.addLast(mBaseMessageManager.getMYMessageEncoder());
                            // 自定义的handler
                            pipeline.addLast("handler", mBaseMessageManager.getMYDispatcher());
                        }
                    })
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);
        }
        try {
            ChannelFuture f = mBootstrap.connect(address, port);
            // sync blocks the calling thread until the connect finishes. A failed connect throws
            // here, so only the catch runs and reports onConnectFailed itself.
            f.sync();
            // The future is already complete after sync, so Netty runs the listener as soon as it
            // is added; that is where mChannel and isConnect are set and onConnectSuccess fires.
            f.addListener(mConnectFutureListener);
        } catch (Exception e) {
            isConnect = false;
            e.printStackTrace();
            if (onServerConnectListener != null) {
                onServerConnectListener.onConnectFailed();
            }
        }
    }

    /**
     * Does nothing until a prior connect has stored a listener, then reuses that call's address,
     * port and listener.
     */
    public void reConnect() {
        if (onServerConnectListener != null) {
            connect(address, port, onServerConnectListener);
        }
    }

    /**
     * Closes the open channel and resets the state without calling any listener and without
     * clearing the manager's subjects and messages.
     */
    public void closeAndConnect() {
        if (onServerConnectListener != null && mChannel != null && mChannel.isOpen()) {
            mChannel.disconnect();
            mChannel.close();
            mChannel = null;
            isConnect = false;
        }
    }

    /**
     * Closes the open channel and reports onActiveDisconnect to the stored listener, and, whenever
     * a manager is set, clears its subjects and messages even if no channel was open.
     */
    public void closeChannel() {
        if (mChannel != null && mChannel.isOpen()) {
            mChannel.disconnect();
            mChannel.close();
            mChannel = null;
            onServerConnectListener.onActiveDisconnect();
            isConnect = false;
        }
        if (mBaseMessageManager != null) {
            mBaseMessageManager.getSubjects().clear();
            mBaseMessageManager.getMessages().clear();
        }
    }

    /**
     * Runs when the connect future completes and records the outcome in mChannel and isConnect and
     * through the listener.
     */
    private ChannelFutureListener mConnectFutureListener = new ChannelFutureListener() {
        @Override
        public void operationComplete(ChannelFuture f) throws Exception {
            if (f.isSuccess()) {
                mChannel = f.channel();
                if (onServerConnectListener != null) {
                    onServerConnectListener.onConnectSuccess();
                }
                isConnect = true;
            } else {
                if (onServerConnectListener != null) {
                    onServerConnectListener.onConnectFailed();
                }
                isConnect = false;
            }
        }
    };
}
