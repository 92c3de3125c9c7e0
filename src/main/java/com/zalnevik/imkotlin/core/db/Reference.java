package com.zalnevik.imkotlin.core.db;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A reference to a message (msgId) in a one-to-one chat or a group (associationId).
 */
@Entity
public class Reference {
    @Id
    private String id;
    private String msgId;
    private boolean isGroup;
    private String senderId;
    private String destName;
    private String associationId;
    private Date createAt;

    @Generated(hash = 847534191)
    public Reference(String id, String msgId, boolean isGroup, String senderId, String destName, String associationId, Date createAt) {
        this.id = id;
        this.msgId = msgId;
        this.isGroup = isGroup;
        this.senderId = senderId;
        this.destName = destName;
        this.associationId = associationId;
        this.createAt = createAt;
    }

    @Generated(hash = -483563617)
    public Reference() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean getIsGroup() {
        return this.isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getDestName() {
        return this.destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getAssociationId() {
        return this.associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public Date getCreateAt() {
        return this.createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }
}
