/* Stand-in for GeTui push SDK's GTNotificationMessage (a shown notification; the stand-in shows none). */
package com.igexin.sdk.message;

public class GTNotificationMessage extends BaseMessage {
    private String taskId;
    private String messageId;
    private String title;
    private String content;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
