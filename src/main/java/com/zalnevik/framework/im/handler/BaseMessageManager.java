package com.zalnevik.framework.im.handler;

import com.zalnevik.framework.im.bean.Message;
import com.zalnevik.framework.im.codec.MYMessageEncoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.Subject;

/**
 * @ClassName BaseMessageManager
 * @Description The dispatcher and encoder every channel's pipeline uses, and the requests still
 * waiting for a reply (request and subject under the reply key), kept across reconnects so they
 * can be resent.
 */
public class BaseMessageManager {

    private final MYClientChannelHandler myDispatcher = new MYClientChannelHandler();
    private final MYMessageEncoder myMessageEncoder = new MYMessageEncoder();
    private final Map<Long, Subject> subjects = new ConcurrentHashMap<>();
    private final Map<Long, Message> messages = new ConcurrentHashMap<>();

    public MYClientChannelHandler getMYDispatcher() {
        return myDispatcher;
    }

    public MYMessageEncoder getMYMessageEncoder() {
        return myMessageEncoder;
    }

    public Map<Long, Subject> getSubjects() {
        return subjects;
    }

    public Map<Long, Message> getMessages() {
        return messages;
    }
}
