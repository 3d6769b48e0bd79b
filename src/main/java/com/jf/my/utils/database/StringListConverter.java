/*
 * greenDAO converter that stores a list of strings in one column as a Gson JSON array and rebuilds
 * it when reading. The cast does not check element types, so non-string elements are written as
 * they are.
 */
package com.jf.my.utils.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringListConverter implements PropertyConverter {

    private final Gson gson = new Gson();

    @Override
    public Object convertToDatabaseValue(Object entityProperty) {
        return serializeStringList((List<String>) entityProperty);
    }

    @Override
    public Object convertToEntityProperty(Object databaseValue) {
        return parseStringList((String) databaseValue);
    }

    public List<String> parseStringList(String list) {
        // The TypeToken keeps the generic type, so Gson builds an ArrayList of String rather than
        // an untyped list.
        Type jsonType = new TypeToken<ArrayList<String>>(){}.getType();
        return gson.fromJson(list, jsonType);
    }

    public String serializeStringList(List<String> list) {
        // A null list is written as the JSON text "null", which parses back to null.
        return gson.toJson(list);
    }
}
