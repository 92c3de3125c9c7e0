package com.zalnevik.imkotlin.bean.chat;

/**
 * One emoji: the drawable shown for it and the text code it travels as (e.g. "[微笑]").
 */
public class EmojiEntry {

    private final int id;
    private final String character;

    public EmojiEntry(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}
