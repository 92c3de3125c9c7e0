package com.zalnevik.imkotlin.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Search and filing rules of the country picker. */
public class ContactFilter {

    /**
     * The rows whose name, pinyin, short name or dialling code contains the text (letters
     * compared without case); an ArrayList, as the caller casts it.
     */
    public List<SortableContact> filterContacts(String text, List<SortableContact> contacts) {
        String key = text.toLowerCase(Locale.ROOT);
        ArrayList<SortableContact> results = new ArrayList<>();
        for (SortableContact contact : contacts) {
            if (contains(contact.name, key) || contains(contact.pinyin, key)
                    || contains(contact.company, key) || contains(contact.phone, key)) {
                results.add(contact);
            }
        }
        return results;
    }

    private static boolean contains(String value, String key) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(key);
    }

    /** The upper-case first letter when it is A–Z, "#" for any other first character, null for no text. */
    public String getSortLetter(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String letter = text.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
