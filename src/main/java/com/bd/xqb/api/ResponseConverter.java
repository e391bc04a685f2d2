/*
 * Turns an OkHttp response into a typed value for OkGo requests. convertResponse takes the target
 * type from the constructor or, for an anonymous subclass, from its generic superclass, then
 * routes it to one of three parsers: by plain Class, by ParameterizedType, or by any other Type.
 * For Result<X> bodies the parameterized path reads "code" and "msg" first and returns the parsed
 * Result only on code 0. It logs the user out and throws on two session codes, and throws
 * IllegalStateException with the server message otherwise.
 */
package com.bd.xqb.api;

import com.bd.xqb.api.bean.Result;
import com.bd.xqb.api.bean.SimpleResult;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.JsonUtils;
import com.google.gson.stream.JsonReader;
import com.logging.core.LogPrinter;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseConverter<T> implements Converter<T> {


    /**
     * Set by the Type constructor or filled in lazily on the first convertResponse, after which it
     * is reused for later responses.
     */
    private Type type;
    private Class<T> rawClass;
    
    public ResponseConverter() {
    }

    public ResponseConverter(Class<T> rawClass) {
        this.rawClass = rawClass;
    }

    public ResponseConverter(Type type) {
        this.type = type;
    }

    /**
     * String, JSONObject and JSONArray read the whole body as text; any other class is streamed
     * through Gson via JsonUtils, and the response is closed in finally even if parsing throws.
     */
    private T convertByClass(Response response, Class<?> cls) throws JSONException, java.io.IOException {
        T t = null;
        if (cls == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        if (cls == String.class) {
            t = (T) responseBody.string();
        } else if (cls == JSONObject.class) {
            t = (T) new JSONObject(responseBody.string());
        } else if (cls == JSONArray.class) {
            t = (T) new JSONArray(responseBody.string());
        } else {
            try {
                t = JsonUtils.fromJson(jsonReader, cls);
            } finally {
                response.close();
            }
        }
        return t;
    }

    /**
     * 这里是为带有泛型的类型返回值数据进行解析  重点在这里
     * */
    private T convertParameterized(Response response, ParameterizedType parameterized) throws JSONException, java.io.IOException {
        T t = null;
        if (parameterized == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        //这个就是最外层实体类
        Type rawType = parameterized.getRawType();
        //这个就是最内层实体类 声明最内层实体不能使用基本类型 应该使用包装类型
        Type typeArgument = parameterized.getActualTypeArguments()[0];

        if (rawType == Result.class) {
            //无数据类型,直接解析=.=
            if (typeArgument == Void.class) {
                SimpleResult simpleResult;
                try {
                    simpleResult = JsonUtils.fromJson(jsonReader, SimpleResult.class);
                } finally {
                    response.close();
                }
                return (T) simpleResult.toResult();
            } else {
                // The body is read in full as a string here, so the JsonReader built above is not
                // used on this branch.
                String responseData = response.body().string();
                if (DeviceUtils.isDebug()) {
                    LogPrinter.debug(responseData);
                }
                JSONObject responseObj = new JSONObject(responseData);
                int code = responseObj.getInt("code");
                String msg = responseObj.getString("msg");

                // Example: {"code":0,"msg":"ok","data":{...}} is parsed a second time into the
                // full Result<X>, while {"code":10002,...} logs the user out and throws with its
                // msg.
                if (code == 0) {
                    t = JsonUtils.fromJson(responseData, parameterized);
                    response.close();
                } else if (code == 10002 || code == 10010) {
                    response.close();
                    MyApp.getInstance().logout();
                    throw new IllegalStateException(msg);
                } else {
                    throw new IllegalStateException(msg);
                }
            }

        } else {
            try {
                // Non-Result generic types such as List<Foo> are parsed directly, with no code
                // check.
                t = JsonUtils.fromJson(jsonReader, parameterized);
            } finally {
                response.close();
            }
        }
        return t;
    }

    private T convertByType(Response response, Type type) {
        T t = null;
        if (type == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        try {
            t = JsonUtils.fromJson(jsonReader, type);
        } finally {
            response.close();
        }
        return t;
    }

    @Override
    public T convertResponse(Response response) throws JSONException, java.io.IOException {
        // A rawClass from the constructor wins. Only when neither type nor rawClass was given is
        // the type argument read from the subclass, as in new ResponseConverter<Result<Foo>>(){};
        // a plain instance has no parameterized superclass, so the cast throws ClassCastException.
        if (type == null) {
            if (rawClass != null) {
                return convertByClass(response, rawClass);
            } else {
                //这里要进行判断，使用哪种解析方式，有Class和Type两种
                Type genType = getClass().getGenericSuperclass();
                Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                this.type = type;
            }
        }

        // A Class stored in type, from the Type constructor or the superclass lookup, goes to
        // convertByClass; type variables, wildcards and generic arrays fall through to
        // convertByType.
        if (type instanceof ParameterizedType) {
            return convertParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return convertByClass(response, (Class<?>) type);
        } else {
            return convertByType(response, type);
        }
    }
}
