package com.zalnevik.imkotlin.core.db;

import greendao.DaoSession;
import greendao.GreetDao;
import greendao.UserDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

@Entity
public class Greet implements ISame<Greet>, Cloneable {
    @Id
    private String id;
    private String sendUin;
    private String receiveUin;
    private String content;
    private Long sendTime;
    private int greetStatus;
    private int read;
    private String otherId;
    @ToOne(joinProperty = "otherId")
    private User user;

    @Override
    public boolean isSame(Greet obj) {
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
    @Generated(hash = 1272770905)
    private transient GreetDao myDao;

    @Generated(hash = 12559582)
    public Greet(String id, String sendUin, String receiveUin, String content,
                 Long sendTime, int greetStatus, int read, String otherId) {
        this.id = id;
        this.sendUin = sendUin;
        this.receiveUin = receiveUin;
        this.content = content;
        this.sendTime = sendTime;
        this.greetStatus = greetStatus;
        this.read = read;
        this.otherId = otherId;
    }

    @Generated(hash = 1219432813)
    public Greet() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendUin() {
        return this.sendUin;
    }

    public void setSendUin(String sendUin) {
        this.sendUin = sendUin;
    }

    public String getReceiveUin() {
        return this.receiveUin;
    }

    public void setReceiveUin(String receiveUin) {
        this.receiveUin = receiveUin;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public int getGreetStatus() {
        return this.greetStatus;
    }

    public void setGreetStatus(int greetStatus) {
        this.greetStatus = greetStatus;
    }

    public int getRead() {
        return this.read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getOtherId() {
        return this.otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    @Generated(hash = 1427627138)
    private transient String user__resolvedKey;

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 933820452)
    public User getUser() {
        String __key = this.otherId;
        if (user__resolvedKey == null || user__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 227384237)
    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            otherId = user == null ? null : user.getId();
            user__resolvedKey = otherId;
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
    @Generated(hash = 770243761)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGreetDao() : null;
    }
}
