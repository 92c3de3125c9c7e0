package com.zalnevik.imkotlin.core.db;

import greendao.DaoSession;
import greendao.GroupDao;
import greendao.GroupMemberDao;
import greendao.UserDao;

import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

@Entity
public class GroupMember implements ISame<GroupMember>, Cloneable{

    public boolean checked = false;
    public boolean isCheckVisible = false;
    public boolean isManageRemoveMode = false;


    @Override
    public boolean isSame(GroupMember obj) {
        return obj!=null && obj.userId.equals(userId) && obj.groupId.equals(groupId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Id
    private String id;
    private String alias;
    private Date modifyAt;
    private String avatar;
    private int memberType;
    private int uinType;

    public GroupMember() {
    }

    private long joinTime;
    private int sticky;
    private int mute;
    private long belongToUin;
    private long rangeId;
    private int banned;


    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Date getModifyAt() {
        return modifyAt;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 89217616)
    public Group getGroup() {
        String __key = this.groupId;
        if (group__resolvedKey == null || group__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupDao targetDao = daoSession.getGroupDao();
            Group groupNew = targetDao.load(__key);
            synchronized (this) {
                group = groupNew;
                group__resolvedKey = __key;
            }
        }
        return group;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 934512165)
    public void setGroup(Group group) {
        synchronized (this) {
            this.group = group;
            groupId = group == null ? null : group.getId();
            group__resolvedKey = groupId;
        }
    }

    private String userId;


    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1174543133)
    public User getUser() {
        String __key = this.userId;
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
    @Generated(hash = 1870496169)
    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            userId = user == null ? null : user.getId();
            user__resolvedKey = userId;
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
        myDao = daoSession != null ? daoSession.getGroupMemberDao() : null;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMember member = (GroupMember) o;

        if (groupId != null ? !groupId.equals(member.groupId) : member.groupId != null) return false;
        return userId != null ? userId.equals(member.userId) : member.userId == null;
    }

    @Override
    public int hashCode() {
        int result = groupId != null ? groupId.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    @Generated(hash = 759072151)
    public GroupMember(String id, String alias, Date modifyAt, String avatar,
                       int memberType, int uinType, long joinTime, int sticky, int mute,
                       long belongToUin, long rangeId, int banned, String groupId,
                       String userId) {
        this.id = id;
        this.alias = alias;
        this.modifyAt = modifyAt;
        this.avatar = avatar;
        this.memberType = memberType;
        this.uinType = uinType;
        this.joinTime = joinTime;
        this.sticky = sticky;
        this.mute = mute;
        this.belongToUin = belongToUin;
        this.rangeId = rangeId;
        this.banned = banned;
        this.groupId = groupId;
        this.userId = userId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUinType() {
        return this.uinType;
    }

    public void setUinType(int uinType) {
        this.uinType = uinType;
    }

    public long getJoinTime() {
        return this.joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getSticky() {
        return this.sticky;
    }

    public void setSticky(int sticky) {
        this.sticky = sticky;
    }

    public int getMute() {
        return this.mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public long getBelongToUin() {
        return this.belongToUin;
    }

    public void setBelongToUin(long belongToUin) {
        this.belongToUin = belongToUin;
    }

    public long getRangeId() {
        return this.rangeId;
    }

    public void setRangeId(long rangeId) {
        this.rangeId = rangeId;
    }

    public int getBanned() {
        return this.banned;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    @ToOne(joinProperty = "groupId")
    private Group group;
    @ToOne(joinProperty = "userId")
    private User user;

    @Generated(hash = 394565286)
    private transient String group__resolvedKey;
    @Generated(hash = 1427627138)
    private transient String user__resolvedKey;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 496107312)
    private transient GroupMemberDao myDao;
}
