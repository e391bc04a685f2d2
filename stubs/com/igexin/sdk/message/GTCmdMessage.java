/* Stand-in for GeTui push SDK's GTCmdMessage: a command receipt, told apart by its action code. */
package com.igexin.sdk.message;

public class GTCmdMessage extends BaseMessage {
    private int action;

    GTCmdMessage() {
    }

    public int getAction() {
        return action;
    }
}
