/*
 * Wraps an error code, a message of any type and a DataBean of picture and status; members only
 * get and set fields.
 */
package com.zalnevik.imkotlin.bean.user;

/** My avatar certification: the picture under review and its status. */
public class CertificateBean {

    private int error;
    private Object msg;
    /**
     * Null until set, so check it before reading picture or status.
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

        private String picture;
        /**
         * Any int is stored; this class gives no meaning to the values and reads 0 when unset.
         */
        private int status;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
