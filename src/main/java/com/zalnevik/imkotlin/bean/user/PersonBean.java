package com.zalnevik.imkotlin.bean.user;

import java.util.ArrayList;
import java.util.List;

/** A user's public profile (personal_page/info/). */
public class PersonBean {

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

    public static class DataBean {

        private long uin;
        private String nick_name;
        private String small_icon;
        private String big_icon;
        private int gender;
        private int uin_type;
        private String signature_msg;
        private long birthday;
        private List<String> covers_img = new ArrayList<>();

        public long getUin() {
            return uin;
        }

        public void setUin(long uin) {
            this.uin = uin;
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

        public String getBig_icon() {
            return big_icon;
        }

        public void setBig_icon(String big_icon) {
            this.big_icon = big_icon;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getUin_type() {
            return uin_type;
        }

        public void setUin_type(int uin_type) {
            this.uin_type = uin_type;
        }

        public String getSignature_msg() {
            return signature_msg;
        }

        public void setSignature_msg(String signature_msg) {
            this.signature_msg = signature_msg;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public List<String> getCovers_img() {
            return covers_img;
        }

        public void setCovers_img(List<String> covers_img) {
            this.covers_img = covers_img;
        }
    }
}
