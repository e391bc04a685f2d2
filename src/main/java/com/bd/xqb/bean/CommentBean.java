package com.bd.xqb.bean;

/**
 * Holds one comment with its author, reply target, counts and like flag.
 */
public class CommentBean {

    public long id, reply_user_id, child_comment_num, likes, create_time;
    public int is_like;
    public String content, reply_nickname;
    public UserBean user;

}
