package com.zalnevik.imkotlin.core.db;

import com.google.gson.Gson;
import com.zalnevik.imkotlin.data.packet.GroupMemInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of GroupMemInfo as one string: each item as Gson JSON followed by ";", so two
 * items become "{...};{...};".
 */
public class GroupMemInfoConverter implements PropertyConverter<List<GroupMemInfo>,String> {


    @Override
    public List<GroupMemInfo> convertToEntityProperty(String databaseValue) {
        // A null column gives a null list, not an empty one.
        if (databaseValue==null) {
            return null;
        }
        List<GroupMemInfo> list = new ArrayList<>();
        // splitItems drops the trailing empty piece left by the final ";".
        List<String> log = splitItems(databaseValue);
        for(String item:log){
            if (item.isEmpty()) {
                continue;
            }
            GroupMemInfo person = new Gson().fromJson(item, GroupMemInfo.class);
            list.add(person);
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<GroupMemInfo> entityProperty) {

        // A null list is stored as null; an empty list becomes "".
        if (entityProperty==null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for(GroupMemInfo mem:entityProperty){
            String log = new Gson().toJson(mem);
            sb.append(log).append(";");
        }
        return sb.toString();
    }

    private static List<String> splitItems(String value) {
        List<String> items = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean inString = false;
        boolean escaped = false;
        for (char c : value.toCharArray()) {
            if (escaped) {
                escaped = false;
            } else if (inString && c == '\\') {
                escaped = true;
            } else if (c == '"') {
                inString = !inString;
            } else if (c == ';' && !inString) {
                items.add(cur.toString());
                cur.setLength(0);
                continue;
            }
            cur.append(c);
        }
        if (cur.length() > 0) {
            items.add(cur.toString());
        }
        return items;
    }
}
