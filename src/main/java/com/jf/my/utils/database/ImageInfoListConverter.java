/*
 * greenDAO converter that writes a list of ImageInfo as one Gson JSON array string and reads it
 * back through JsonUtil.jsonToList. Writing uses Gson directly while reading uses JsonUtil, so
 * both must agree on the JSON format.
 */
package com.jf.my.utils.database;

import com.google.gson.Gson;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ImageInfoListConverter implements PropertyConverter {

    private final Gson gson = new Gson();

    @Override
    public Object convertToDatabaseValue(Object entityProperty) {
        // The unchecked cast does not check element types, so a list holding other objects is
        // serialized as given.
        return serializeImageInfoList((List<ImageInfo>) entityProperty);
    }

    @Override
    public Object convertToEntityProperty(Object databaseValue) {
        return parseImageInfoList((String) databaseValue);
    }

    public List<ImageInfo> parseImageInfoList(String list) {
        // The cast requires JsonUtil.jsonToList to return an ArrayList; any other List type throws
        // ClassCastException here.
        return (ArrayList<ImageInfo>) JsonUtil.jsonToList(list, ImageInfo.class);
    }

    public String serializeImageInfoList(List<ImageInfo> list) {
        return gson.toJson(list);
    }
}
