/*
 * A plain bean: getters and setters over the comment's fields, with the replies list and the page
 * counter given starting values so that a new instance is usable before anything is set.
 */
package com.zalnevik.imkotlin.bean.disvovery;

import java.util.ArrayList;
import java.util.List;

/** A top-level comment with its first replies; page is the replies page the client has loaded. */
public class CommentBean {

    private int id;
    /**
     * uin is an int here, while DataBean holds uin as a long.
     */
    private int uin;
    private String nick_name;
    private String small_icon;
    private int gender;
    /**
     * birthday and time are longs kept as given; turning them into text is left to callers.
     */
    private long birthday;
    private long time;
    private String content;
    /**
     * reply_num is set independently of replies; nothing here keeps the two in step.
     */
    private int reply_num;
    /**
     * Starts empty, so a new bean returns an empty list, not null; getReplies returns this list
     * itself, so adding to it changes the bean.
     */
    private List<ReplyBean> replies = new ArrayList<>();
    /**
     * Starts at 1 rather than Java's default 0, and changes only through setPage.
     */
    private int page = 1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public List<ReplyBean> getReplies() {
        return replies;
    }

    public void setReplies(List<ReplyBean> replies) {
        this.replies = replies;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
