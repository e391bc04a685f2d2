/*
 * Lets the user pick a publish category and returns it to the caller. start opens the screen for a
 * result with request code 101. onCreate sets up the list over projectTypes and then fetches the
 * categories, replacing the list contents on success. Tapping a row puts its id and name into the
 * result and closes the screen.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ProjectTypeAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.callback.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发布类型
 */
public class ProjectTypeActivity extends TopBaseActivity {
    
    @BindView(R.id.rvType) RecyclerView rvType;
    
    private ProjectTypeAdapter typeAdapter;
    /**
     * The adapter shares this list, so it is updated in place with clear and addAll instead of
     * being replaced.
     */
    private List<ProjectBean> projectTypes = new ArrayList<>();

    public static void start(Activity act) {
        act.startActivityForResult(new Intent(act, ProjectTypeActivity.class), 101);
    }

    private void returnSelected(ProjectBean item) {
        Intent intent = getIntent();
        // The result reuses the launching Intent and carries the id as an int under type, plus
        // projectName.
        intent.putExtra("type", (int) item.id);
        intent.putExtra("projectName", item.project_name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onReset() {
        rvType.setHasFixedSize(true);
        rvType.setLayoutManager(new LinearLayoutManager(self));
        typeAdapter = new ProjectTypeAdapter(projectTypes);
        rvType.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes projectTypes directly, which matches the rows because the
                // adapter shares that list.
                ProjectBean item = projectTypes.get(position);
                returnSelected(item);
            }
        });
    }

    private void loadProjectTypes() {
        OkGo.<Result<List<ProjectBean>>>post(ApiUrl.apiRoot + "project/getProjectCategory")
                .execute(new JsonCallback<Result<List<ProjectBean>>>() {
                    @Override public void onError(Response<Result<List<ProjectBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<ProjectBean>>> response) {
                        List<ProjectBean> data = response.body().data;
                        // A null list keeps the current rows; an empty list clears them.
                        if (data != null) {
                            projectTypes.clear();
                            projectTypes.addAll(data);
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_project_type);
        setTopTitle("选择发布类型");
        enableBack();
        // Must run before loadProjectTypes, because its callback notifies typeAdapter.
        onReset();
        loadProjectTypes();
    }
}
