/*
 * Converts a list of GroupMemInfo to and from one database text column. Each element is written as
 * its Gson JSON followed by ";". Reading splits the text back with PushCircleConverter.splitItems
 * and parses each piece with Gson.
 */
package com.zalnevik.imkotlin.core.db;

import com.google.gson.Gson;
import com.zalnevik.imkotlin.data.packet.GroupMemInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GroupMemInfoConverter implements PropertyConverter<List<GroupMemInfo>,String> {


    @Override
    public List<GroupMemInfo> convertToEntityProperty(String databaseValue) {
        // A null column maps to a null list, not an empty one, which matches
        // convertToDatabaseValue.
        if (databaseValue==null) {
            return null;
        }
        List<GroupMemInfo> list = new ArrayList<>();
        // Pieces are cut at ";" outside JSON strings; empty pieces are skipped.
        List<String> log = PushCircleConverter.splitItems(databaseValue);
        for(String item:log){
            GroupMemInfo person = new Gson().fromJson(item, GroupMemInfo.class);
            list.add(person);
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<GroupMemInfo> entityProperty) {

        if (entityProperty==null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for(GroupMemInfo mem:entityProperty){
            String log = new Gson().toJson(mem);
            // Every element, the last included, gets a trailing ";". An empty list gives "", which
            // reads back as an empty list.
            sb.append(log).append(";");
        }
        return sb.toString();
    }
}
