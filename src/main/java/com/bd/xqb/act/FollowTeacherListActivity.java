/*
 * Lists teachers for the user to pick from and lets them search by name; it is started with
 * request code 103, so the outcome returns to the caller's onActivityResult. Each search posts to
 * the server and replaces the whole list with the returned users, and the first search runs on
 * create without a name. Follow changes are written into the matching row, and the right header
 * button passes an empty choice to the adapter's finishWithResult.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.FollowTeacherAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class FollowTeacherListActivity extends TopBaseActivity {

    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    @BindView(R.id.etTeacher)
    EditText etTeacher;
    private FollowTeacherAdapter teacherAdapter;

    public static void start(Activity self) {
        self.startActivityForResult(new Intent(self, FollowTeacherListActivity.class), 103);
    }

    /**
     * 搜索老师
     */
    private void searchTeachers(String name) {
        // A null name leaves out the user_input parameter entirely, which is how onCreate's first
        // load is sent without a search term.
        PostRequest request = OkGo.post(ApiUrl.apiRoot + "video/searchTeacher");
        if (name != null) {
            request.params("user_input", name);
        }
        request.execute(new JsonCallback<Result<List<UserBean>>>() {
            @Override
            public void onSuccess(Response<Result<List<UserBean>>> response) {
                List<UserBean> data = response.body().data;
                // Replaces rather than appends, so each search shows only its own results.
                teacherAdapter.replaceData(data);
            }

            @Override
            public void onError(Response<Result<List<UserBean>>> response) {
                super.onError(response);
            }
        });
    }

    private void initRecyclerView() {
        rvTeacher.setLayoutManager(new LinearLayoutManager(self));
        teacherAdapter = new FollowTeacherAdapter(self);
        rvTeacher.setAdapter(teacherAdapter);
    }

    @OnClick(R.id.tvSearch)
    public void search() {
        String name = etTeacher.getText().toString().trim();
        // Input is trimmed first, so blank or whitespace-only text sends no request and keeps the
        // current list.
        if (!TextUtils.isEmpty(name))
            searchTeachers(name);
    }

    private void setupSearchInput() {
        etTeacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    handled = true;
                }
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
                return handled;
            }
        });
    }

    @Override
    protected void onFollowChanged(long followId, boolean isFollow) {
        super.onFollowChanged(followId, isFollow);
        // Updates only the first row whose id equals followId, setting is_follow to 1 or 0 and
        // setting the bean again so that row redraws.
        for (int i = 0; i < teacherAdapter.getData().size(); i++) {
            UserBean userBean = (UserBean) teacherAdapter.getItem(i);
            if (followId == userBean.id) {
                userBean.is_follow = isFollow ? 1 : 0;
                teacherAdapter.setData(i, userBean);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_follow_teacher_list);
        setTopTitle("我关注的老师列表");
        enableBack();
        setRightText("不推荐", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes id 0 and null to the adapter's finishWithResult instead of a chosen
                // teacher.
                teacherAdapter.finishWithResult(0L, null);
            }
        });
        // The adapter must exist before searchTeachers runs, because its success callback writes
        // straight into teacherAdapter.
        initRecyclerView();
        setupSearchInput();
        searchTeachers(null);
    }
}
