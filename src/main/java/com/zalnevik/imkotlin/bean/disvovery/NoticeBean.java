/*
 * Holds one page of notices: an error code, a message of any type, and a DataBean with the page
 * number and a list of ListBean rows, each a notice with its ids, read status, sender name and
 * icon, text and creation time. Every member only gets or sets a field.
 */
package com.zalnevik.imkotlin.bean.disvovery;

import java.util.ArrayList;
import java.util.List;

/** A page of moments notices (comments and likes on my posts); status 0 unread, 1 read. */
public class NoticeBean {

    private int error;
    private Object msg;
    /**
     * Null until setData is called; check it before reading the page.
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
         * Defaults to 0 when never set.
         */
        private int current_page;
        /**
         * Starts empty, so getList is non-null unless setList(null) is called; the returned list
         * is the stored one, so edits through it change the bean.
         */
        private List<ListBean> list = new ArrayList<>();

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            /**
             * Like the other int fields, reads 0 if never set.
             */
            private int circle_friend_id;
            /**
             * Nothing here limits it to the two values in the class comment; any int is stored as
             * given.
             */
            private int status;
            private String nick_name;
            private String small_icon;
            private String content;
            /**
             * A long with no unit fixed here; the setter stores it unchanged.
             */
            private long created_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCircle_friend_id() {
                return circle_friend_id;
            }

            public void setCircle_friend_id(int circle_friend_id) {
                this.circle_friend_id = circle_friend_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getSmall_icon() {
                return small_icon;
            }

            public void setSmall_icon(String small_icon) {
                this.small_icon = small_icon;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }
    }
}
