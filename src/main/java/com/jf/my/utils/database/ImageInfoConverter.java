/*
 * greenDAO converter that stores an ImageInfo as a Gson JSON string in the column and parses it
 * back when the entity is loaded. A wrong object type fails at the casts with a
 * ClassCastException.
 */
package com.jf.my.utils.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.my.pojo.ImageInfo;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ImageInfoConverter implements PropertyConverter {

    private final Gson gson = new Gson();

    @Override
    public Object convertToDatabaseValue(Object entityProperty) {
        return serializeImageInfo((ImageInfo) entityProperty);
    }

    @Override
    public Object convertToEntityProperty(Object databaseValue) {
        // A null column value makes Gson return null instead of an object.
        return parseImageInfo((String) databaseValue);
    }

    public ImageInfo parseImageInfo(String goodsImgHistory) {
        // ImageInfo is not generic, so the token resolves to the plain ImageInfo type.
        Type jsonType = new TypeToken<ImageInfo>(){}.getType();
        return gson.fromJson(goodsImgHistory, jsonType);
    }

    public String serializeImageInfo(ImageInfo imageInfo) {
        return gson.toJson(imageInfo);
    }
}
