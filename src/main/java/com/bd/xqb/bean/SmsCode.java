/*
 * Entity for the SMS_CODE table: one int code, with a no-argument constructor and accessors that
 * SmsCodeDao uses to bind and read it.
 */
package com.bd.xqb.bean;

public class SmsCode {
    public int sms_code;

    public SmsCode() {
    }

    public SmsCode(int sms_code) {
        this.sms_code = sms_code;
    }

    public int getSms_code() {
        return sms_code;
    }

    public void setSms_code(int sms_code) {
        this.sms_code = sms_code;
    }
}
