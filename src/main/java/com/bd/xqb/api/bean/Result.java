/*
 * Generic envelope for API replies holding code, msg and data, plus static helpers that parse JSON
 * into Result<X> with Gson by building the parameterized Type at runtime through type().
 */
package com.bd.xqb.api.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class Result<T> {

    public static <T> T[][] parseArray(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <T> Result parseList(String json) {
        Type listType = new TypeToken<List<T>>() {}.getType();
        ParameterizedType teParameterizedType = type(Result.class, listType);

        return new Gson().fromJson(json, teParameterizedType);

    }

    public static Result parseList(String json, Type type) {
        ParameterizedType teParameterizedType = type(Result.class, type);
        return new Gson().fromJson(json, teParameterizedType);
    }

    public static Result parseObj(String json, Class cls) {
        ParameterizedType teParameterizedType = type(Result.class, cls); // 生成带泛型的type
        return new Gson().fromJson(json, teParameterizedType);
    }


    /**
     * A hand-built ParameterizedType that lets Gson see the data type; a null owner means a
     * top-level class. For example, type(Result.class, Foo.class) stands for Result<Foo>.
     */
    private static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type getOwnerType() {
                return null;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }

    public int code;
    public String msg;
    public T data;

    public boolean isSucc() {
        // Code 0 is the success value, the same one ResponseConverter checks before returning
        // data.
        return code == 0;
    }

    @Override public String toString() {
        // data is written back to JSON with Gson so nested objects print in readable form.
        return "Result{" + "\n" + "\tcode=" + code + "\n" + "\tmsg='" + msg + '\'' + "\n" + "\tdata=" + new Gson().toJson(data) + "\n" + '}';
    }
}
