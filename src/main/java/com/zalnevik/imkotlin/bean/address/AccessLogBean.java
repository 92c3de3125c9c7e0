/*
 * Holds one paged reply: the error and msg envelope, and data with the page number and that page's
 * entries, each entry describing one visitor. Fields are named in snake_case and reached only
 * through getters and setters, with no logic.
 */
package com.zalnevik.imkotlin.bean.address;

import java.util.ArrayList;
import java.util.List;

/** A page of the visits to my profile. */
public class AccessLogBean {

    private int error;
    /**
     * Typed Object, so msg holds whatever value it is given, and callers cast or convert it.
     */
    private Object msg;
    /**
     * data is null until setData is called, so callers check it before reading the page.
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
         * int defaults to 0, so an unset page reads as 0.
         */
        private int current_page;
        /**
         * Starts as an empty list, so getList returns empty rather than null until setList
         * replaces it; setList(null) still stores null, and getList hands out this list itself,
         * not a copy.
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

            /**
             * from_uin is an int, while DataBean keeps its poster's uin as a long.
             */
            private int from_uin;
            private String nick_name;
            private String small_icon;
            private int gender;
            /**
             * Kept as a long with no conversion; formatting is left to callers.
             */
            private long birthday;
            private int certificate_status;
            /**
             * Stored as the int it is given; nothing here maps its values.
             */
            private int has_greet;
            /**
             * Unlike list, this is not initialized, so getChat_tag returns null until it is set.
             */
            private List<String> chat_tag;
            private long created_at;

            public int getFrom_uin() {
                return from_uin;
            }

            public void setFrom_uin(int from_uin) {
                this.from_uin = from_uin;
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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public int getCertificate_status() {
                return certificate_status;
            }

            public void setCertificate_status(int certificate_status) {
                this.certificate_status = certificate_status;
            }

            public int getHas_greet() {
                return has_greet;
            }

            public void setHas_greet(int has_greet) {
                this.has_greet = has_greet;
            }

            public List<String> getChat_tag() {
                return chat_tag;
            }

            public void setChat_tag(List<String> chat_tag) {
                this.chat_tag = chat_tag;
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
