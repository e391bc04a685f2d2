/*
 * Lets the user pick a school within the region passed to start(). onCreate builds the list,
 * attaches the search key handler, reads the region id and loads that region's schools. The user
 * can tap a row, run a keyword search that replaces the list, or submit a new name to the add
 * endpoint. Both picking and adding end in onSchoolPicked, which broadcasts the choice on RxBus
 * and closes the screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.SchoolAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.SchoolBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 选择学校
 */
public class SchoolChoiceActivity extends TopBaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etAddSchool)
    EditText etAddSchool;

    private SchoolAdapter adapter;
    /**
     * Read from the "region_id" extra (default 0) and sent with every request on this screen.
     */
    private int regionId;

    public static void start(Context c, int regionId) {
        c.startActivity(new Intent(c, SchoolChoiceActivity.class)
                .putExtra("region_id", regionId));
    }

    /**
     * Both row taps and newly added schools end here. The event carries the school's name and its
     * id as an Integer, and finish() runs right after posting.
     */
    private void onSchoolPicked(SchoolBean bean) {
        RxBus.getDefault().post(new BaseEvent(
                101, bean.name, Integer.valueOf(bean.id)));
        finish();
    }

    private void searchSchools(String keyword) {
        // An empty keyword sends no request and leaves the current list as it is.
        if (!TextUtils.isEmpty(keyword)) {


            OkGo.<Result<List<SchoolBean>>>post(ApiUrl.apiRoot + "login/searchRegionSchool")
                    .params("region_id", regionId)
                    .params("school_name", keyword)
                    .execute(new JsonCallback<Result<List<SchoolBean>>>(false) {
                        @Override
                        public void onError(Response<Result<List<SchoolBean>>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<Result<List<SchoolBean>>> response) {
                            List<SchoolBean> list = response.body().data;

                            // The old list is cleared before the branch, so a search with no match
                            // hides earlier results instead of leaving them.
                            adapter.getData().clear();
                            // A null or empty list swaps the recycler for the no-data view. A
                            // later search that finds results swaps them back.
                            if (null == list || list.isEmpty()) {// 显示无数据界面
                                rlNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                rlNoData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                adapter.appendData(list);
                            }
                            // Runs after every successful search, whether or not it found schools.
                            hideKeyboardFromFocus();
                        }
                    });
        }
    }

    private void initRecyclerView() {
        adapter = new SchoolAdapter();

        recyclerView.setSlideEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from this class's adapter field, not from the callback's
                // parameter, and casts it to SchoolBean.
                SchoolBean bean = (SchoolBean) SchoolChoiceActivity.this.adapter.getItem(position);
                onSchoolPicked(bean);
            }
        });
    }

    private void setupSearchListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action triggers a query; for other actions handled stays
                // false, so the editor's default behaviour still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchSchools(etSearch.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });
    }
    /**
     * Appends the region's schools to the adapter without clearing it; it is called once, from
     * onCreate.
     */
    private void loadSchools() {
        OkGo.<Result<List<SchoolBean>>>post(ApiUrl.apiRoot + "login/getschool")
                .params("region_id", regionId)
                .execute(new JsonCallback<Result<List<SchoolBean>>>() {
                    @Override
                    public void onError(Response<Result<List<SchoolBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<SchoolBean>>> response) {
                        List<SchoolBean> list = response.body().data;
                        if (null != list && !list.isEmpty()) {

                            adapter.appendData(list);
                        }
                    }
                });
    }

    @OnClick(R.id.btAddSchool)
    public void addSchool() {
        String name = etAddSchool.getText().toString().trim();
        // A blank name sends nothing.
        if (!TextUtils.isEmpty(name)) {
            OkGo.<Result<SchoolBean>>post(ApiUrl.apiRoot + "login/addSchool")
                    .params("region_id", regionId)
                    .params("school_name", name)
                    .execute(new JsonCallback<Result<SchoolBean>>(false) {
                        @Override
                        public void onError(Response<Result<SchoolBean>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<Result<SchoolBean>> response) {
                            SchoolBean bean = response.body().data;
                            hideKeyboardFromFocus();
                            // The returned bean is treated as the user's choice at once, with no
                            // extra tap needed.
                            onSchoolPicked(bean);
                        }
                    });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_school_choice);

        setTopTitle("选择学校");
        enableBack();

        initRecyclerView();
        setupSearchListener();

        // Read after the list and listener are set up but before loadSchools, which is the first
        // code to send it.
        regionId = getIntent().getIntExtra("region_id", 0);

        loadSchools();
    }
}
