/*
 * Lets the user pick which student profile to use from a grid whose last cell adds a new student.
 * onResume reloads the students from the server each time, so a student added on another screen
 * shows up on return. Complete posts the selected id to switch students, stores the returned user
 * in MyApp and opens MainActivity. The "logined" extra sets the title, the back behavior and
 * whether a switch broadcast is sent.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ChangeUserAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.QGridView;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ChangeUserActivity extends TopBaseActivity {
    @BindView(R.id.gridview)
    QGridView gridView;

    private ChangeUserAdapter adapter;
    /**
     * The list handed to the adapter. It holds the server's students plus one trailing blank
     * UserBean, so it is cleared and refilled rather than replaced.
     */
    private List<UserBean> users = new ArrayList<>();

    /**
     * True only when launched through startLoggedIn; start leaves the extra unset, so it reads
     * false.
     */
    private boolean loggedIn;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeUserActivity.class));
        // Both activities are started back to back, so the add-student screen opens on top of this
        // one.
        StudentInfoActivity.startAdd(context);
    }

    public static void startLoggedIn(Context context) {
        context.startActivity(new Intent(context, ChangeUserActivity.class).putExtra("logined", true));
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        // When the adapter reports a single user, only a toast is shown and no request is sent.
        if (adapter.isSingleUser()) {
            ToastUtil.showToast("请请添加学生");
        } else {
            // student_id is whatever the adapter reports as selected at tap time.
            OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "login/switchstudent")
                    .params("student_id", adapter.getSelectedUserId())
                    .execute(new ProgressCallback<Result<UserBean>>(self) {
                        @Override
                        public void onError(Response<Result<UserBean>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<Result<UserBean>> response) {
                            UserBean data = response.body().data;
                            // A response without data leaves the current user unchanged and stays
                            // on this screen.
                            if (data != null) {
                                MyApp.getInstance().setUser(data);
                                // Both paths open MainActivity and neither finishes this screen
                                // here; only the logged-in path first sends the
                                // "Broadcast_Notify_User_Switch" broadcast.
                                if (loggedIn) {
                                    sendBroadcast(new Intent("Broadcast_Notify_User_Switch"));
                                    MainActivity.start(self);
                                } else {
                                    MainActivity.start(self);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // In the logged-in flow, back just closes the screen. In the first-time flow, back calls
        // logout on MyApp instead of finishing.
        if (loggedIn) {
            finish();
        } else {
            MyApp.getInstance().logout();
        }
    }

    private void initGrid() {
        adapter = new ChangeUserAdapter(self, users);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when setSelectedPosition returns true. Position 3 or beyond shows the
                // limit toast, and lower positions open the add-student screen. For example, with
                // three students the blank cell is at index 3, so adding is refused.
                if (adapter.setSelectedPosition(position)) {
                    if (position >= 3) {
                        ToastUtil.showToast("当前手机号创建的角色已到达上限");
                    } else {
                        StudentInfoPerfectActivity.startAddStudent(self);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggedIn = getIntent().getBooleanExtra("logined", false);
        setContentView(R.layout.a_change_user);

        setTopTitle(loggedIn ? "切换学生" : "您要查看哪个用户？");
        // The title-bar back button goes through onBackPressed, so it gets the same
        // finish-or-logout choice as the system back key.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initGrid();
    }

    private void loadStudents() {
        OkGo.<Result<List<UserBean>>>post(ApiUrl.apiRoot + "login/getstudents")
                .params("parent_id", MyApp.getInstance().getUserBean().getParentId())
                .execute(new JsonCallback<Result<List<UserBean>>>() {
                    @Override
                    public void onError(Response<Result<List<UserBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<UserBean>>> response) {
                        List<UserBean> data = response.body().data;
                        if (data != null) {

                            // Refilled in place so the adapter keeps working on the same list
                            // object.
                            users.clear();
                            users.addAll(data);
                            // trailing empty entry for adding a student
                            users.add(new UserBean());
                            // Called only after the list, including the blank entry, is rebuilt,
                            // so the selection is matched against the new entries.
                            adapter.selectCurrentUser();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so initGrid has already
        // created the adapter that onSuccess uses.
        loadStudents();
    }
}
