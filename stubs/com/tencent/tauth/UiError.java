/* Stand-in for QQ Connect SDK's UiError: the code and message of a failed QQ call. */
package com.tencent.tauth;

public class UiError {
    private final int errorCode;
    private final String errorMessage;

    UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage;
    }
}
