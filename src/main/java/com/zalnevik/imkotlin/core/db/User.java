package com.zalnevik.imkotlin.core.db;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A user known to this client, keyed by uin. userStatus: 5 friend, 3 new contact request, 1
 * stranger.
 */
@Entity
public class User implements ISame<User>, Cloneable {
    @Id
    private String id;
    private String nick;
    private String alias;
    private String avatar;
    private String phone;
    private int sex;
    private int userType;
    private int userStatus;
    private Date modifyAt;
    private String langCode;
    private String desc;
    private long birthday;
    private int certificateStatus;
    private int friendIntention;
    private int maritalStatus;

    @Override
    public boolean isSame(User obj) {
        return obj != null && obj.id.equals(id);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Generated(hash = -664705690)
    public User(String id, String nick, String alias, String avatar, String phone, int sex, int userType, int userStatus, Date modifyAt, String langCode, String desc, long birthday, int certificateStatus, int friendIntention, int maritalStatus) {
        this.id = id;
        this.nick = nick;
        this.alias = alias;
        this.avatar = avatar;
        this.phone = phone;
        this.sex = sex;
        this.userType = userType;
        this.userStatus = userStatus;
        this.modifyAt = modifyAt;
        this.langCode = langCode;
        this.desc = desc;
        this.birthday = birthday;
        this.certificateStatus = certificateStatus;
        this.friendIntention = friendIntention;
        this.maritalStatus = maritalStatus;
    }

    @Generated(hash = -1577440883)
    public User() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserStatus() {
        return this.userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public Date getModifyAt() {
        return this.modifyAt;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public String getLangCode() {
        return this.langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getCertificateStatus() {
        return this.certificateStatus;
    }

    public void setCertificateStatus(int certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public int getFriendIntention() {
        return this.friendIntention;
    }

    public void setFriendIntention(int friendIntention) {
        this.friendIntention = friendIntention;
    }

    public int getMaritalStatus() {
        return this.maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}
