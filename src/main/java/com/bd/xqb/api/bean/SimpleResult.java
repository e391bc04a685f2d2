/*
 * Holds only code and msg of a reply that has no data, and copies both into a new Result whose
 * data stays null.
 */
package com.bd.xqb.api.bean;

import java.io.Serializable;

public class SimpleResult implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int code;

    public String msg;


    public Result toResult() {
        Result result = new Result();
        result.code = code;
        result.msg = msg;
        return result;
    }

}
