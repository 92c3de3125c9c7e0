/*
 * Carries one comment page: an error code, a message of any type, and a DataBean holding the page
 * number and the comments; members only get and set fields.
 */
package com.zalnevik.imkotlin.bean.disvovery;

import java.util.ArrayList;
import java.util.List;

/** A page of a moment's comments. */
public class FriendCircleComment {

    private int error;
    private Object msg;
    /**
     * Null until set; check it before reading the page.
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

        private int current_page;
        /**
         * Starts empty, so getList returns null only after setList(null); callers get this list
         * itself, not a copy.
         */
        private List<CommentBean> list = new ArrayList<>();

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public List<CommentBean> getList() {
            return list;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }
    }
}
