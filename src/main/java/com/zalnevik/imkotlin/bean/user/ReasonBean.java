/*
 * Wraps an error code, a message of any type and the reason map; accessors only.
 */
package com.zalnevik.imkotlin.bean.user;

import java.util.LinkedHashMap;
import java.util.Map;

/** Report reasons: id to text. */
public class ReasonBean {

    private int error;
    private Object msg;
    /**
     * LinkedHashMap keeps reasons in insertion order; setData may swap in a map without that
     * order.
     */
    private Map<Integer, String> data = new LinkedHashMap<>();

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

    public Map<Integer, String> getData() {
        return data;
    }

    public void setData(Map<Integer, String> data) {
        this.data = data;
    }
}
