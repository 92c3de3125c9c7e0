package com.zalnevik.imkotlin.utils;

/** One row of the country picker: name, dialling code, pinyin, short name and the letter it is filed under. */
public class SortableContact {

    public String name;
    public String phone;
    public String pinyin;
    public String company;
    public String sortLetter;

    public SortableContact(String name, String phone, String pinyin, String company) {
        this.name = name;
        this.phone = phone;
        this.pinyin = pinyin;
        this.company = company;
    }
}
