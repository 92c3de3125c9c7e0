package com.zalnevik.imkotlin.bean.disvovery;

/** Reply to posting a comment: only the envelope is read. */
public class CircleCommentResponseBean {

    private int error;
    private Object msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
