/*
 * Teaching-course message list on MessageActivity, which drives loading; this subclass supplies
 * only the adapter, title, cache key and category.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.ClassMsgAdapter;
import com.bd.xqb.base.MessageActivity;

/**
 * 教学课程消息列表
 */
public class ClassMsgActivity extends MessageActivity {

  private ClassMsgAdapter adapter;

  /**
   * 启动
   */
  public static void start(Context context) {
    Intent i = new Intent(context, ClassMsgActivity.class);
    context.startActivity(i);
  }

  @Override protected BaseAdapter getAdapter() {
    // Built on first call, so repeated base-class calls share one adapter.
    if (adapter == null) {
      adapter = new ClassMsgAdapter();
    }
    return adapter;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopTitle("教学课程列表");
  }

  @Override protected String getCacheKey() {
    return "messageList_ClassMsg";
  }

  @Override protected int getCategoryId() {
    // Fixed category, unlike CommectActivity, whose category follows its filter choice.
    return 31;
  }
}
