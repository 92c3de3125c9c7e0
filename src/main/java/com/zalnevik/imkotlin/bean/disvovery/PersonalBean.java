/*
 * Holds a profile reply made of an int error code, an untyped message and a DataBean of user
 * fields. Only DataBean is Parcelable, so it can be written to a Parcel on its own. Several int
 * codes are stored raw but exposed as text labels by their getters, while setters and parceling
 * keep the raw ints. writeToParcel and the Parcel constructor must list the fields in the same
 * order.
 */
package com.zalnevik.imkotlin.bean.disvovery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonalBean {


    private int error;
    /**
     * Declared as Object, so it accepts any value and nothing converts it.
     */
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

    /**
     * The only parcelable part of the reply; error and msg are not carried when a DataBean is
     * parceled.
     */
    public static class DataBean implements Parcelable {

        private int uin;
        private String nick_name;
        private String small_icon;
        private String big_icon;
        private int gender;
        /**
         * Boxed so an absent birthday stays null; it is parceled with writeValue and readValue,
         * which keep that null.
         */
        private Long birthday;
        private int is_complete_user_info;
        private int certificate_status;
        private String address;
        private int province;
        private int city;
        private int area;
        private String email;
        private String signature_msg;
        private int uin_type;
        /**
         * marital_status, sexual_orientation, friend_intention and friend_type are stored as int
         * codes, but their getters return labels. A getter's value therefore cannot be fed back
         * into its setter.
         */
        private int marital_status;
        private int sexual_orientation;
        private int friend_intention;
        private int friend_type;
        private int circle_friend_num;
        private List<String> covers_img;
        private List<String> chat_tag;

        public int getUin() {
            return uin;
        }

        public void setUin(int uin) {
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

        public Long getBirthday() {
            return birthday;
        }

        public void setBirthday(Long birthday) {
            this.birthday = birthday;
        }

        public int getCertificate_status() {
            return certificate_status;
        }

        public void setCertificate_status(int certificate_status) {
            this.certificate_status = certificate_status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSignature_msg() {
            return signature_msg;
        }

        public void setSignature_msg(String signature_msg) {
            this.signature_msg = signature_msg;
        }

        public int getUin_type() {
            return uin_type;
        }

        public void setUin_type(int uin_type) {
            this.uin_type = uin_type;
        }

        public int getIs_complete_user_info() {
            return is_complete_user_info;
        }

        public void setIs_complete_user_info(int is_complete_user_info) {
            this.is_complete_user_info = is_complete_user_info;
        }

        /**
         * Codes 1 to 4 map to four fixed labels, and any other code, including the default 0,
         * returns an empty string. For example, 2 gives the second label and 7 gives "".
         */
        public String getMarital_status() {
            switch (marital_status) {
                case 1:
                    return "单身";
                case 2:
                    return "恋爱中";
                case 3:
                    return "已婚";
                case 4:
                    return "离异/丧偶";
                default:
                    return "";

            }
        }

        public void setMarital_status(int marital_status) {
            this.marital_status = marital_status;
        }

        /**
         * Uses the same scheme: codes 1 to 4 each have a label, and anything else returns "".
         */
        public String getSexual_orientation() {
            switch (sexual_orientation) {
                case 1:
                    return "爱好女";
                case 2:
                    return "爱好男";
                case 3:
                    return "双性恋";
                case 4:
                    return "无性恋";
                default:
                    return "";
            }
        }

        public void setSexual_orientation(int sexual_orientation) {
            this.sexual_orientation = sexual_orientation;
        }

        /**
         * Only codes 1 to 3 are labelled; 0 and anything from 4 up return "".
         */
        public String getFriend_intention() {
            switch (friend_intention) {
                case 1:
                    return "求撩";
                case 2:
                    return "随缘";
                case 3:
                    return "勿扰";
                default:
                    return "";
            }
        }

        public void setFriend_intention(int friend_intention) {
            this.friend_intention = friend_intention;
        }

        /**
         * Unlike the other label getters, this one has no empty case. 0 and 1 get their own
         * labels, and every other value, such as 2 or -1, falls through to a third label. An unset
         * field (0) therefore shows the first label.
         */
        public String getFriend_type() {
            switch (friend_type) {
                case 0:
                    return "自己";
                case 1:
                    return "好友";
                default:
                    return "陌生人";
            }
        }

        public void setFriend_type(int friend_type) {
            this.friend_type = friend_type;
        }

        public int getCircle_friend_num() {
            return circle_friend_num;
        }

        public void setCircle_friend_num(int circle_friend_num) {
            this.circle_friend_num = circle_friend_num;
        }

        public List<String> getCovers_img() {
            return covers_img;
        }

        public void setCovers_img(List<String> covers_img) {
            this.covers_img = covers_img;
        }

        public List<String> getChat_tag() {
            return chat_tag;
        }

        public void setChat_tag(List<String> chat_tag) {
            this.chat_tag = chat_tag;
        }

        /**
         * Declared explicitly because the Parcel constructor below would otherwise be the only
         * constructor, leaving no way to build an empty instance.
         */
        public DataBean() {
        }

        /**
         * Writes all 22 fields in a fixed order that differs from declaration order
         * (is_complete_user_info comes after uin_type). The Parcel constructor must read them in
         * exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uin);
            dest.writeString(this.nick_name);
            dest.writeString(this.small_icon);
            dest.writeString(this.big_icon);
            dest.writeInt(this.gender);
            // writeValue is used for the boxed Long because writeLong cannot encode null.
            dest.writeValue(this.birthday);
            dest.writeInt(this.certificate_status);
            dest.writeString(this.address);
            dest.writeInt(this.province);
            dest.writeInt(this.city);
            dest.writeInt(this.area);
            dest.writeString(this.email);
            dest.writeString(this.signature_msg);
            dest.writeInt(this.uin_type);
            dest.writeInt(this.is_complete_user_info);
            dest.writeInt(this.marital_status);
            dest.writeInt(this.sexual_orientation);
            dest.writeInt(this.friend_intention);
            dest.writeInt(this.friend_type);
            dest.writeInt(this.circle_friend_num);
            dest.writeStringList(this.covers_img);
            dest.writeStringList(this.chat_tag);
        }

        /**
         * Mirrors writeToParcel step by step. Most neighbouring fields are ints, so swapping two
         * reads (say uin_type and is_complete_user_info) would not fail but would silently
         * exchange their values.
         */
        protected DataBean(Parcel in) {
            this.uin = in.readInt();
            this.nick_name = in.readString();
            this.small_icon = in.readString();
            this.big_icon = in.readString();
            this.gender = in.readInt();
            this.birthday = (Long) in.readValue(Long.class.getClassLoader());
            this.certificate_status = in.readInt();
            this.address = in.readString();
            this.province = in.readInt();
            this.city = in.readInt();
            this.area = in.readInt();
            this.email = in.readString();
            this.signature_msg = in.readString();
            this.uin_type = in.readInt();
            this.is_complete_user_info = in.readInt();
            this.marital_status = in.readInt();
            this.sexual_orientation = in.readInt();
            this.friend_intention = in.readInt();
            this.friend_type = in.readInt();
            this.circle_friend_num = in.readInt();
            // Rebuilds each list as an ArrayList, whatever List type was set before parceling.
            this.covers_img = in.createStringArrayList();
            this.chat_tag = in.createStringArrayList();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 0 declares that the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
