/*
 * Wraps an unread count as an error code, a message and a DataBean whose num carries the count;
 * accessors only.
 */
package com.zalnevik.imkotlin.bean.disvovery;

/** An unread counter (notices, friends' new posts, visits): data.num. */
public class NoReadAccessLogBean {

    private int error;
    private Object msg;
    /**
     * Null until set; read data.num only after checking it.
     */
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

    public static class DataBean {

        /**
         * An int field, so it reads 0 when never set.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
