/*
 * Holds one reply: its own id, the parent comment id, sender and addressee uins with their nick
 * names, and the text; accessors only.
 */
package com.zalnevik.imkotlin.bean.disvovery;

/** A reply under a comment (pid = the comment), to to_uin. */
public class ReplyBean {

    /**
     * The int ids and uins read 0 when never set, which cannot be told apart from a real 0.
     */
    private int id;
    private int pid;
    private int uin;
    /**
     * String fields stay null until set.
     */
    private String nick_name;
    /**
     * Nothing ties this to to_nick_name; each is set on its own, so they can disagree.
     */
    private int to_uin;
    private String to_nick_name;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    public int getTo_uin() {
        return to_uin;
    }

    public void setTo_uin(int to_uin) {
        this.to_uin = to_uin;
    }

    public String getTo_nick_name() {
        return to_nick_name;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
