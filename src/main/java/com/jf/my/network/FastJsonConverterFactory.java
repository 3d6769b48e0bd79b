/*
 * Plugs into Retrofit as a converter factory that is asked for a body converter for each declared
 * result type; a() returns a new instance for registration.
 */
package com.jf.my.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter over fastjson. A reply read as String is handed over as the raw body text
 * (WXService fetches pages and JSONP, not JSON); every other type is fastjson-parsed.
 */
public class FastJsonConverterFactory extends Retrofit2ConverterFactory {

    public static FastJsonConverterFactory a() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, Object> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The test is exact class identity, so only a declared String matches; CharSequence or a
        // generic wrapper still goes to fastjson.
        if (type == String.class) {
            return ResponseBody::string;
        }
        return super.responseBodyConverter(type, annotations, retrofit);
    }
}
