/*
 * Generic container that pairs a Header and a Tail with a body of type T. toString calls toString
 * on the body directly, so it throws NullPointerException while no body is set; Header and Tail
 * print in the default Object form.
 */
package com.zalnevik.framework.im.bean;

/**
 * @ClassName Message
 * @Description 消息体
 */

public class Message<T> {
    private Header mHeader;
    private T mBaseBody;
    private Tail mTail;

    public Header getHeader() {
        return mHeader;
    }

    public void setHeader(Header header) {
        mHeader = header;
    }

    public T getBaseBody() {
        return mBaseBody;
    }

    public void setBaseBody(T baseBody) {
        mBaseBody = baseBody;
    }

    public Tail getTail() {
        return mTail;
    }

    public void setTail(Tail tail) {
        mTail = tail;
    }

    @Override
    public String toString() {
        return "Message{" +
                "mHeader=" + mHeader +
                ", mBaseBody=" + mBaseBody.toString() +
                ", mTail=" + mTail +
                '}';
    }
}
