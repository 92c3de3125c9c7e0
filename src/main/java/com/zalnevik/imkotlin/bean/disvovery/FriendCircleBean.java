package com.zalnevik.imkotlin.bean.disvovery;

/** A moment's detail; data is null when it is gone or hidden, msg then says so. */
public class FriendCircleBean {

    private int error;
    private Object msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
