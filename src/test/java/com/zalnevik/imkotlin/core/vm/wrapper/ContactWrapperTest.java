package com.zalnevik.imkotlin.core.vm.wrapper;

import static org.junit.Assert.assertEquals;

import com.zalnevik.imkotlin.core.db.User;

import org.junit.Test;

/**
 * The contacts list is indexed by the letter each row files itself under: the pinyin initial of
 * a Chinese nick, the letter of a Latin one, "#" for anything else.
 */
public class ContactWrapperTest {

    private static String letterOf(String nick) {
        User user = new User();
        user.setId("1");
        user.setNick(nick);
        return new ContactWrapper(user).getFirstLetter();
    }

    @Test
    public void chineseNickIsFiledUnderItsPinyinInitial() {
        assertEquals("Z", letterOf("张三"));
        assertEquals("L", letterOf("李四"));
    }

    @Test
    public void latinNickIsFiledUnderItsUpperCaseLetter() {
        assertEquals("A", letterOf("alice"));
    }

    @Test
    public void digitsSymbolsAndEmptyNicksGoUnderHash() {
        assertEquals("#", letterOf("123"));
        assertEquals("#", letterOf("*star"));
        assertEquals("#", letterOf(""));
    }
}
