/*
 * Lists one user's courses by posting savedId to user/courseList and passing the result to
 * RefreshActivity's showList; network errors end loading through finishLoading(true). Only the
 * logged-in user's own list gets the "新增" add button. Results from the add and detail screens
 * refresh the list.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.ClassAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshActivity;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 课程列表
 */
public class ClassListActivity extends RefreshActivity {

  private ClassAdapter adapter;

  /**
   * 启动页面
   */
  public static void start(Context context, long userId) {
    Intent i = new Intent(context, ClassListActivity.class);
    i.putExtra("userId", userId);
    context.startActivity(i);
  }

  @Override protected BaseAdapter getAdapter() {
    // Created once and reused, so onActivityResult updates the same adapter.
    if (adapter == null) {
      adapter = new ClassAdapter(self);
    }
    return adapter;
  }

  /**
   * 请求数据
   */
  @Override protected void loadData() {
    String url = ApiUrl.apiRoot + "user/courseList";
    OkGo.<Result<List<ClassBean>>>post(url)
        .params("user_id", savedId)
        .execute(new JsonCallback<Result<List<ClassBean>>>(false) {
          @Override public void onError(Response<Result<List<ClassBean>>> response) {
            super.onError(response);
            finishLoading(true);
          }

          @Override public void onSuccess(Response<Result<List<ClassBean>>> response) {
            List<ClassBean> data = response.body().data;
            // A null list is skipped; only non-null data reaches showList.
            if (data != null) {
              showList(data);
            }
          }
        });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1050: {
          // 新增课程
          loadData();
          break;
        }
        case 10502: {
          // 从课程详情返回
          ClassBean b = (ClassBean) data.getSerializableExtra("bean");
          // The last selected row is replaced with the bean the detail screen returns from its
          // finish, so edits show without a reload.
          adapter.setData(adapter.getSelectedPosition(), b);
          break;
        }
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopTitle("课程列表");
    // Without a userId extra, the list defaults to the logged-in user's courses.
    savedId = getIntent().getLongExtra("userId", MyApp.getInstance().getUserBean().id);
    enableBack();
    // savedId must be set first, as it decides whether the add button appears.
    if (DeviceUtils.isCurrentUser(savedId)) {
      setRightText("新增", new View.OnClickListener() {
        @Override public void onClick(View v) {
          ClassAddEditActivity.start(self);
        }
      });
    }
  }

  @Override protected String getCacheKey() {
    return "Class_List";
  }
}
