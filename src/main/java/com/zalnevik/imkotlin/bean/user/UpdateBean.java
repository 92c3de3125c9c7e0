/*
 * Wraps an error code, a message of any type and a DataBean carrying one flag; accessors only.
 */
package com.zalnevik.imkotlin.bean.user;

/** The update check: whether the update must be taken. */
public class UpdateBean {

    private int error;
    private Object msg;
    /**
     * Null until set; check it before reading the flag.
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
         * Defaults to false; the accessors isForce and setForce name the bean property force.
         */
        private boolean isForce;

        public boolean isForce() {
            return isForce;
        }

        public void setForce(boolean isForce) {
            this.isForce = isForce;
        }
    }
}
