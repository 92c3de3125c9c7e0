package com.zalnevik.imkotlin.core.db;

import com.google.gson.Gson;
import com.zalnevik.imkotlin.bean.disvovery.PushCircleContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of PushCircleContent as one string: each item as Gson JSON followed by ";", so two
 * items become "{...};{...};".
 */
public class PushCircleConverter implements PropertyConverter<List<PushCircleContent>,String> {


    @Override
    public List<PushCircleContent> convertToEntityProperty(String databaseValue) {
        // A null column gives a null list, not an empty one.
        if (databaseValue==null) {
            return null;
        }
        List<PushCircleContent> list = new ArrayList<>();
        // split drops the trailing empty piece left by the final ";".
        List<String> log = Arrays.asList(databaseValue.split(";"));
        for(String item:log){
            PushCircleContent person = new Gson().fromJson(item, PushCircleContent.class);
            list.add(person);
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<PushCircleContent> entityProperty) {

        // A null list is stored as null; an empty list becomes "".
        if (entityProperty==null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for(PushCircleContent mem:entityProperty){
            String log = new Gson().toJson(mem);
            sb.append(log).append(";");
        }
        return sb.toString();
    }
}
