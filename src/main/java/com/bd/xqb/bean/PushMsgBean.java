/*
 * Serializable push payload carrying video and project ids and three integer type codes.
 */
package com.bd.xqb.bean;

import java.io.Serializable;

public class PushMsgBean implements Serializable {
    public long video_id, project_id;
    public int where, type, message_category;
}
