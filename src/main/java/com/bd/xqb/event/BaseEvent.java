/*
 * Serializable event object carrying an int type plus either one value or an array of results;
 * type and value have setters, while results are set only by the constructor.
 */
package com.bd.xqb.event;

import java.io.Serializable;

public class BaseEvent implements Serializable {

    private int type;
    private Object value;
    private Object[] result;

    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * A call with exactly one extra argument resolves to the (int, Object) constructor, so this
     * one runs only for two or more arguments or an explicit array, which is cloned.
     */
    public BaseEvent(int type, Object... result) {
        this.type = type;
        this.result = result.clone();
    }

    public Object[] getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
