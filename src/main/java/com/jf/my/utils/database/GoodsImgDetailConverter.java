/*
 * greenDAO converter that stores a GoodsImgDetailBean as a Gson JSON string and rebuilds the bean
 * from that string when reading. Passing any other object type throws a ClassCastException from
 * the casts.
 */
package com.jf.my.utils.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.my.pojo.goods.GoodsImgDetailBean;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GoodsImgDetailConverter implements PropertyConverter {

    private final Gson gson = new Gson();

    @Override
    public Object convertToDatabaseValue(Object entityProperty) {
        return serializeGoodsImgDetail((GoodsImgDetailBean) entityProperty);
    }

    @Override
    public Object convertToEntityProperty(Object databaseValue) {
        // greenDAO calls this when loading a row. A null column value makes Gson return null.
        return parseGoodsImgDetail((String) databaseValue);
    }

    public GoodsImgDetailBean parseGoodsImgDetail(String goodsImgHistory) {
        // The class is not generic, so this token is equivalent to GoodsImgDetailBean.class.
        Type jsonType = new TypeToken<GoodsImgDetailBean>(){}.getType();
        return gson.fromJson(goodsImgHistory, jsonType);
    }

    public String serializeGoodsImgDetail(GoodsImgDetailBean imgDetailBean) {
        return gson.toJson(imgDetailBean);
    }
}
