package com.zalnevik.imkotlin.core.db;

import greendao.ConversationDao;
import greendao.DaoSession;
import greendao.MessageDao;

import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * A row of the conversation list, keyed by the peer uin or the group id ("100000" is the greet
 * conversation). messageId points at the newest Message's localId; while it is null the row is not
 * listed.
 */
@Entity
public class Conversation implements ISame<Conversation>, Cloneable {
    @Id
    private String id;
    private String title;
    private String content;
    private Long messageId;
    @ToOne(joinProperty = "messageId")
    private Message message;
    private int unReadCount;
    private Date modifyAt;
    private int receiverType;
    private int stickyFlag;
    private int startMsgId;
    private int uinType;
    private long belongToUin;
    private String picture;

    @Override
    public boolean isSame(Conversation obj) {
        return obj != null && obj.id.equals(id);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = -1019836103)
    private transient ConversationDao myDao;

    @Generated(hash = -665502079)
    public Conversation(String id, String title, String content, Long messageId, int unReadCount, Date modifyAt, int receiverType, int stickyFlag, int startMsgId, int uinType, long belongToUin, String picture) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.messageId = messageId;
        this.unReadCount = unReadCount;
        this.modifyAt = modifyAt;
        this.receiverType = receiverType;
        this.stickyFlag = stickyFlag;
        this.startMsgId = startMsgId;
        this.uinType = uinType;
        this.belongToUin = belongToUin;
        this.picture = picture;
    }

    @Generated(hash = -1604930047)
    public Conversation() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Date getModifyAt() {
        return this.modifyAt;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public int getReceiverType() {
        return this.receiverType;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public int getStickyFlag() {
        return this.stickyFlag;
    }

    public void setStickyFlag(int stickyFlag) {
        this.stickyFlag = stickyFlag;
    }

    public int getStartMsgId() {
        return this.startMsgId;
    }

    public void setStartMsgId(int startMsgId) {
        this.startMsgId = startMsgId;
    }

    public int getUinType() {
        return this.uinType;
    }

    public void setUinType(int uinType) {
        this.uinType = uinType;
    }

    public long getBelongToUin() {
        return this.belongToUin;
    }

    public void setBelongToUin(long belongToUin) {
        this.belongToUin = belongToUin;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Generated(hash = 1367903707)
    private transient Long message__resolvedKey;

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 273978732)
    public Message getMessage() {
        Long __key = this.messageId;
        if (message__resolvedKey == null || !message__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageDao targetDao = daoSession.getMessageDao();
            Message messageNew = targetDao.load(__key);
            synchronized (this) {
                message = messageNew;
                message__resolvedKey = __key;
            }
        }
        return message;
    }

    /**
     * Kept by hand: a Message not stored yet (the greet conversation's empty one) has no localId,
     * and 0 then still marks the row as having a message, so the list shows it.
     */
    @Keep
    public void setMessage(Message message) {
        synchronized (this) {
            this.message = message;
            messageId = message == null ? null : message.getLocalId() == null ? Long.valueOf(0) : message.getLocalId();
            message__resolvedKey = messageId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1261700455)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }
}
