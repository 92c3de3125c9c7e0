/*
 * Converts a list of PushCircleContent to and from one text column, using the same JSON-plus-";"
 * format as GroupMemInfoConverter. splitItems, which both converters use, cuts the stored text
 * into JSON pieces while tracking whether the scan is inside a quoted string.
 */
package com.zalnevik.imkotlin.core.db;

import com.google.gson.Gson;
import com.zalnevik.imkotlin.bean.disvovery.PushCircleContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PushCircleConverter implements PropertyConverter<List<PushCircleContent>,String> {


    @Override
    public List<PushCircleContent> convertToEntityProperty(String databaseValue) {
        if (databaseValue==null) {
            return null;
        }
        List<PushCircleContent> list = new ArrayList<>();
        // Pieces are cut at ";" outside JSON strings; empty pieces are skipped.
        List<String> log = splitItems(databaseValue);
        for(String item:log){
            PushCircleContent person = new Gson().fromJson(item, PushCircleContent.class);
            list.add(person);
        }
        return list;
    }

    /**
     * Scans the text once and tracks quote and escape state, so a ";" inside a JSON string value
     * does not split. For example, {"t":"a;b"};{"t":"c"}; gives the two pieces {"t":"a;b"} and
     * {"t":"c"}.
     */
    static List<String> splitItems(String value) {
        List<String> items = new ArrayList<>();
        boolean inString = false;
        boolean escaped = false;
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (escaped) {
                escaped = false;
            } else if (c == '\\') {
                // A backslash escapes the next character only inside a string, so an escaped quote
                // \" does not end the string.
                escaped = inString;
            } else if (c == '"') {
                inString = !inString;
            } else if (c == ';' && !inString) {
                // The check i > start drops empty pieces, such as those produced by ";;".
                if (i > start) {
                    items.add(value.substring(start, i));
                }
                start = i + 1;
            }
        }
        // Keeps a final piece that has no trailing ";".
        if (start < value.length()) {
            items.add(value.substring(start));
        }
        return items;
    }

    @Override
    public String convertToDatabaseValue(List<PushCircleContent> entityProperty) {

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
