package com.zalnevik.imkotlin.core.db;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserStatus {

    @Generated(hash = 1414373720)
    public UserStatus(String id, int muteFlag, Date modifyAt) {
        this.id = id;
        this.muteFlag = muteFlag;
        this.modifyAt = modifyAt;
    }

    @Generated(hash = 1181953440)
    public UserStatus() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMuteFlag() {
        return muteFlag;
    }

    public void setMuteFlag(int muteFlag) {
        this.muteFlag = muteFlag;
    }

    public Date getModifyAt() {
        return modifyAt;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    @Id
    private String id;
    private int muteFlag;
    private Date modifyAt;

}
