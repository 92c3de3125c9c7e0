package com.zalnevik.imkotlin.core.db;

import greendao.DaoSession;
import greendao.GroupDao;
import greendao.GroupMemberDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A group, keyed by its uin. currentId (group id followed by the own uin) is the GroupMember row of
 * the current user.
 */
@Entity
public class Group implements ISame<Group>, Cloneable {
    @Id
    private String id;
    private String name;
    private String picture;
    private String groupIcon;
    private int viewProfileChatSet;
    private int isUnTitle;
    private int bannedAll;
    private int bannedMe;
    private int totalCount;
    private int adminCount;
    private String qrcode;
    private Date joinAt;
    private Date modifyAt;
    private String ownerId;
    private String currentId;
    @ToOne(joinProperty = "currentId")
    private GroupMember currentMember;
    private boolean isGroupManagement;

    /** The member page last fetched from the server; members are stored in their own table. */
    @Transient
    private List<GroupMember> groupMemeberList;

    @Override
    public boolean isSame(Group obj) {
        return obj != null && obj.id.equals(id);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<GroupMember> getGroupMemeberList() {
        return groupMemeberList;
    }

    public void setGroupMemeberList(List<GroupMember> groupMemeberList) {
        this.groupMemeberList = groupMemeberList;
    }

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1559068799)
    private transient GroupDao myDao;

    @Generated(hash = 1291337405)
    public Group(String id, String name, String picture, String groupIcon, int viewProfileChatSet, int isUnTitle, int bannedAll, int bannedMe, int totalCount, int adminCount, String qrcode, Date joinAt, Date modifyAt, String ownerId, String currentId, boolean isGroupManagement) {
        this.id = id;
        this.name = name;
        this.picture = picture;
        this.groupIcon = groupIcon;
        this.viewProfileChatSet = viewProfileChatSet;
        this.isUnTitle = isUnTitle;
        this.bannedAll = bannedAll;
        this.bannedMe = bannedMe;
        this.totalCount = totalCount;
        this.adminCount = adminCount;
        this.qrcode = qrcode;
        this.joinAt = joinAt;
        this.modifyAt = modifyAt;
        this.ownerId = ownerId;
        this.currentId = currentId;
        this.isGroupManagement = isGroupManagement;
    }

    @Generated(hash = 1066254151)
    public Group() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getGroupIcon() {
        return this.groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public int getViewProfileChatSet() {
        return this.viewProfileChatSet;
    }

    public void setViewProfileChatSet(int viewProfileChatSet) {
        this.viewProfileChatSet = viewProfileChatSet;
    }

    public int getIsUnTitle() {
        return this.isUnTitle;
    }

    public void setIsUnTitle(int isUnTitle) {
        this.isUnTitle = isUnTitle;
    }

    public int getBannedAll() {
        return this.bannedAll;
    }

    public void setBannedAll(int bannedAll) {
        this.bannedAll = bannedAll;
    }

    public int getBannedMe() {
        return this.bannedMe;
    }

    public void setBannedMe(int bannedMe) {
        this.bannedMe = bannedMe;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getAdminCount() {
        return this.adminCount;
    }

    public void setAdminCount(int adminCount) {
        this.adminCount = adminCount;
    }

    public String getQrcode() {
        return this.qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public Date getJoinAt() {
        return this.joinAt;
    }

    public void setJoinAt(Date joinAt) {
        this.joinAt = joinAt;
    }

    public Date getModifyAt() {
        return this.modifyAt;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCurrentId() {
        return this.currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public boolean getIsGroupManagement() {
        return this.isGroupManagement;
    }

    public void setIsGroupManagement(boolean isGroupManagement) {
        this.isGroupManagement = isGroupManagement;
    }

    @Generated(hash = 1158015771)
    private transient String currentMember__resolvedKey;

    /** To-one relationship, resolved on first access. */
    @Generated(hash = -1960518982)
    public GroupMember getCurrentMember() {
        String __key = this.currentId;
        if (currentMember__resolvedKey == null || currentMember__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupMemberDao targetDao = daoSession.getGroupMemberDao();
            GroupMember currentMemberNew = targetDao.load(__key);
            synchronized (this) {
                currentMember = currentMemberNew;
                currentMember__resolvedKey = __key;
            }
        }
        return currentMember;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = -1878273770)
    public void setCurrentMember(GroupMember currentMember) {
        synchronized (this) {
            this.currentMember = currentMember;
            currentId = currentMember == null ? null : currentMember.getId();
            currentMember__resolvedKey = currentId;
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
    @Generated(hash = -722531295)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupDao() : null;
    }
}
