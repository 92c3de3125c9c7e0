package com.zalnevik.imkotlin.bean;

/** The social API's reply envelope where no data is read: error 0 means done, msg says why not. */
public class BaseResponse {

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
