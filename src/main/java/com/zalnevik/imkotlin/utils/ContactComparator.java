/*
 * Sorts rows so that "#" rows follow every lettered row. Letters ascend in string order, and rows
 * with the same letter fall back to their pinyin.
 */
package com.zalnevik.imkotlin.utils;

import java.util.Comparator;

/** Orders rows by their letter A–Z with "#" last, then by pinyin. */
public class ContactComparator implements Comparator<SortableContact> {

    @Override
    public int compare(SortableContact o1, SortableContact o2) {
        boolean other1 = "#".equals(o1.sortLetter);
        boolean other2 = "#".equals(o2.sortLetter);
        // Exactly one row is "#" and it goes last: "#" against "A" gives 1.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // String.valueOf turns a null letter or pinyin into the text "null" instead of throwing.
        int byLetter = String.valueOf(o1.sortLetter).compareTo(String.valueOf(o2.sortLetter));
        return byLetter != 0 ? byLetter : String.valueOf(o1.pinyin).compareTo(String.valueOf(o2.pinyin));
    }
}
