package com.zalnevik.imkotlin.core.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One chat message. localId is the local key (also sent as the request's localId); id is the
 * server msgId, a UUID until the server acknowledges the send. belongToId is the other party's uin
 * or the group id, the conversation the message is filed under.
 */
@Entity
public class Message implements ISame<Message>, Cloneable {
    @Id(autoincrement = true)
    private Long localId;
    private String id;
    private String msgType;
    private String content;
    private String receiverId;
    private String senderId;
    private String belongToId;
    private int chatType;
    private int status;
    private long msgSendTime;
    private String attribute;
    private String nickName;
    private String smallAvatarUrl;

    /** The same row: the server id changes on ack, the local key does not. */
    @Override
    public boolean isSame(Message obj) {
        return obj != null && localId != null && localId.equals(obj.localId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Generated(hash = 761383472)
    public Message(Long localId, String id, String msgType, String content, String receiverId, String senderId, String belongToId, int chatType, int status, long msgSendTime, String attribute, String nickName, String smallAvatarUrl) {
        this.localId = localId;
        this.id = id;
        this.msgType = msgType;
        this.content = content;
        this.receiverId = receiverId;
        this.senderId = senderId;
        this.belongToId = belongToId;
        this.chatType = chatType;
        this.status = status;
        this.msgSendTime = msgSendTime;
        this.attribute = attribute;
        this.nickName = nickName;
        this.smallAvatarUrl = smallAvatarUrl;
    }

    @Generated(hash = -399595578)
    public Message() {
    }

    public Long getLocalId() {
        return this.localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getBelongToId() {
        return this.belongToId;
    }

    public void setBelongToId(String belongToId) {
        this.belongToId = belongToId;
    }

    public int getChatType() {
        return this.chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgSendTime() {
        return this.msgSendTime;
    }

    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public String getAttribute() {
        return this.attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallAvatarUrl() {
        return this.smallAvatarUrl;
    }

    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }
}
