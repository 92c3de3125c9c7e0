/*
 * Mutable profile record whose snake_case fields hold avatars, nickname, push token, signature,
 * gender, birthday, location codes, relationship settings and two string lists. It is filled field
 * by field through the setters, all at once through the full constructor, or through wrapper,
 * which copies the profile parts from a UserInfo and takes the rest from its arguments.
 * checkComplete then tests a record for a non-empty small icon and nickname.
 */
package com.zalnevik.imkotlin.bean.user;

import com.zalnevik.imkotlin.data.packet.UserInfo;

import java.util.List;

public class UserInfoContent {

    /**
     * 小头像
     */
    private String small_icon;

    /**
     * 大头像
     */
    private String big_icon;

    /**
     * 昵称
     */
    private String nick_name;

    /**
     * 推送id
     */
    private String push_token;

    /**
     * Plain int with no range checks; toString leaves it out.
     */
    private int step_num;

    /**
     * 签名
     */
    private String signature_msg;

    /**
     * 性别
     */
    private int gender;

    /**
     * 生日
     */
    private long birthday;

    /**
     * Kept beside province, city and area as a separate int; wrapper takes it from its own
     * argument, not from UserInfo.
     */
    private int address;

    /**
     * 省
     */
    private int province;

    /**
     * 市
     */
    private int city;

    /**
     * 区
     */
    private int area;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 结婚情况
     */
    private int marital_status;

    /**
     * 性取向
     */
    private int sexual_orientation;

    /**
     * 交友意向
     */
    private int friend_intention;

    /**
     * 个人相册
     */
    private List<String> covers_img;

    /**
     * 聊天标签
     */
    private List<String> chat_tag;

    /**
     * Leaves every String and List null and every number 0, so checkComplete on such a record
     * throws when it reaches nick_name.trim().
     */
    public UserInfoContent() {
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public int getStep_num() {
        return step_num;
    }

    public void setStep_num(int step_num) {
        this.step_num = step_num;
    }

    public String getSignature_msg() {
        return signature_msg;
    }

    public void setSignature_msg(String signature_msg) {
        this.signature_msg = signature_msg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public int getSexual_orientation() {
        return sexual_orientation;
    }

    public void setSexual_orientation(int sexual_orientation) {
        this.sexual_orientation = sexual_orientation;
    }

    public int getFriend_intention() {
        return friend_intention;
    }

    public void setFriend_intention(int friend_intention) {
        this.friend_intention = friend_intention;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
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

    /**
     * Returns the stored list itself, so changes made through it show up in this record.
     */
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
     * Assigns every argument as given; the two lists are kept by reference, not copied.
     */
    public UserInfoContent(String small_icon, String big_icon, String nick_name, String push_token, int step_num, String signature_msg, int gender, long birthday, int address, int province, int city, int area, String email, int marital_status, int sexual_orientation, int friend_intention, List<String> covers_img, List<String> chat_tag) {
        this.small_icon = small_icon;
        this.big_icon = big_icon;
        this.nick_name = nick_name;
        this.push_token = push_token;
        this.step_num = step_num;
        this.signature_msg = signature_msg;
        this.gender = gender;
        this.birthday = birthday;
        this.address = address;
        this.province = province;
        this.city = city;
        this.area = area;
        this.email = email;
        this.marital_status = marital_status;
        this.sexual_orientation = sexual_orientation;
        this.friend_intention = friend_intention;
        this.covers_img = covers_img;
        this.chat_tag = chat_tag;
    }

    /**
     * Quotes birthday, address, province, city and area like strings even though they are numbers,
     * and omits step_num, so the output is for reading, not for parsing back.
     */
    @Override
    public String toString() {
        return "UserInfoContent{" +
                "small_icon='" + small_icon + '\'' +
                ", big_icon='" + big_icon + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", push_token='" + push_token + '\'' +
                ", signature_msg='" + signature_msg + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", email='" + email + '\'' +
                ", marital_status=" + marital_status +
                ", sexual_orientation=" + sexual_orientation +
                ", friend_intention=" + friend_intention +
                ", covers_img=" + covers_img +
                ", chat_tag=" + chat_tag +
                '}';
    }

    /**
     * Does not read this instance: the avatars, nickname, signature, gender, birthday and the
     * three relationship values come from info, while step_num, push_token, the location ints and
     * both lists come from the arguments. Email is always set to the empty string. A null info
     * throws NullPointerException at the first getter.
     */
    public UserInfoContent wrapper(UserInfo info, int step_num, String push_token,
                                     int address, int province, int city, int area,
                                     List<String> covers_img, List<String> chat_tag) {
        return new UserInfoContent(info.getSmallAvatarUrl(), info.getOrginAvatarUrl(),
                info.getNickName(), push_token, step_num, info.getSignatureMsg(),
                info.getGender(), info.getBirthday(), address, province, city, area, "",
                info.getMaritalStatus(), info.getSexualOrientation(), info.getFriendIntention(),
                covers_img, chat_tag);
    }

    /**
     * Checks the argument, not this. Returns true only if small_icon is not the empty string and
     * nick_name is not blank after trim; for example nick_name "  " trims to "" and gives false. A
     * null small_icon counts as present, since "".equals(null) is false, while a null nick_name
     * throws NullPointerException.
     */
    public boolean checkComplete(UserInfoContent infoContent) {
        return (!"".equals(infoContent.small_icon) && !"".equals(infoContent.nick_name.trim()));
    }
}
