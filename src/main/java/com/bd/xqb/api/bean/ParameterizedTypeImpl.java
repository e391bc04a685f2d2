package com.bd.xqb.api.bean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List<clazz>, so Gson can read a cached list of a class known only at run time.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    Class clazz;

    public ParameterizedTypeImpl(Class clz) {
        clazz = clz;
    }

    @Override public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override public Type getOwnerType() {
        return null;
    }

    @Override public Type getRawType() {
        return List.class;
    }
}
