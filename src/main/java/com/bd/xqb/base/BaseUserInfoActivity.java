/*
 * Base screen for editing a user profile: it holds a UserBean and lets subclasses open a region
 * picker, a birthday picker, a signature editor and a selectable grid of categories. Subclasses
 * must call initUser before any picker or category response arrives, because those callbacks write
 * into user.region, user.birthday and read user.hobby. Region data comes from the application-wide
 * list when present; otherwise the first showRegionPicker call fetches it, stores it in the
 * application and in preferences, and then opens the picker. The grid and the two key-value rows
 * come from the abstract getters.
 */
package com.bd.xqb.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bd.xqb.act.SignatureActivity;
import com.bd.xqb.adpt.InterestAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.CategoryBean;
import com.bd.xqb.bean.CityDataBean;
import com.bd.xqb.bean.GradeBean;
import com.bd.xqb.bean.RegionBean;
import com.bd.xqb.bean.SchoolBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.BirthdayPickerDialog;
import com.bd.xqb.ui.dialog.CityPicker;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.layout.QGridView;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUserInfoActivity extends PhotoActivity {

    private BirthdayPickerDialog birthdayDialog;

    private CityPicker regionDialog;

    /**
     * Assigned in onCreate, either to the application-wide list itself or to a new empty list that
     * loadRegions fills.
     */
    private List<CityDataBean> cities;

    protected InterestAdapter categoryAdapter;

    /**
     * Backing list shared with categoryAdapter; loadCategories appends into this same instance and
     * then notifies the adapter, so it must not be replaced.
     */
    private List<CategoryBean> categories = new ArrayList<>();

    protected UserBean user;

    private void loadRegions() {
        OkGo.<Result<List<CityDataBean>>>post(ApiUrl.apiRoot + "login/getregion").execute(new ProgressCallback<Result<List<CityDataBean>>>(self) {

            @Override
            public void onError(Response<Result<List<CityDataBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<List<CityDataBean>>> response) {
                List<CityDataBean> list = response.body().data;
                if (list != null) {
                    MyApp.getInstance().cityDataList = list;
                    // The region list is kept both in memory on the application and as JSON in
                    // preferences under REGION_LIST.
                    PreferenceUtils.putString(self, "REGION_LIST", new Gson().toJson(list));
                }
                if (list != null) {
                    cities.addAll(list);
                }
                // The picker reopens only when the fetch produced data, so an empty or null
                // response leaves it closed instead of starting another fetch.
                if (!cities.isEmpty()) {
                    showRegionPicker();
                }
            }
        });
    }

    private void loadCategories() {
        // Requests the categories with type 2.
        OkGo.<Result<List<CategoryBean>>>post(ApiUrl.apiRoot + "video/getFirstClass").params("type", 2).execute(new JsonCallback<Result<List<CategoryBean>>>() {
            @Override
            public void onError(Response<Result<List<CategoryBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<List<CategoryBean>>> response) {
                List<CategoryBean> list = response.body().data;
                if (list != null && !list.isEmpty()) {
                    categories.addAll(list);
                    // Saved selections from user.hobby are applied only after the data arrives, so
                    // user must already be set by initUser.
                    categoryAdapter.loadSelectedIds(user.hobby);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Extra names passed to CityPicker; the base returns null and subclasses may override it.
     */
    protected String[] getRegionNames() {
        return null;
    }

    /**
     * Hook run when the picked region id differs from the current one, before the new id is
     * stored.
     */
    protected void onRegionChanged() {

    }

    protected void showRegionPicker() {
        hideKeyboardFromFocus();
        // With no region data yet, fetch it instead; loadRegions calls back into this method once
        // data exists.
        if (cities == null || cities.isEmpty()) {
            loadRegions();
            return;
        }
        // The dialog is built once and reused, so the cities list and the names from
        // getRegionNames are read only on the first show.
        if (regionDialog == null) {
            regionDialog = new CityPicker(self, cities, getRegionNames(), new CityPicker.OnCitySelectedListener() {
                @Override
                public void onCitySelected(String city, int regionId) {
                    if (regionId != user.region.region_id) {
                        onRegionChanged();
                    }
                    user.region.region_id = regionId;
                    if (!TextUtils.isEmpty(city)) {
                        getRegionLayout().setValue(city);
                    }
                }
            });
        }
        regionDialog.show();
    }

    protected void initCategoryGrid() {
        categoryAdapter = new InterestAdapter(self, categories);
        getCategoryGrid().setAdapter(categoryAdapter);
        getCategoryGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryAdapter.toggleSelection(position);
            }
        });
        loadCategories();
    }

    protected abstract QGridView getCategoryGrid();

    protected abstract KeyValueLayout getBirthdayLayout();

    protected abstract KeyValueLayout getRegionLayout();

    protected void openSignatureEditor() {
        SignatureActivity.start(self, user.signature);
    }

    protected void showBirthdayPicker(View view) {
        hideKeyboardFromFocus();
        if (birthdayDialog == null) {
            birthdayDialog = new BirthdayPickerDialog(self, new BirthdayPickerDialog.OnBirthdaySelectedListener() {
                @Override
                public void onDateSelected(long date) {
                    // A date of 0 counts as no selection and leaves both user and the row
                    // unchanged.
                    if (date != 0) {
                        user.birthday = date;
                        // birthday is stored in seconds
                        getBirthdayLayout().setValue(DateUtils.formatTime(date * 1000, "yyyy-MM-dd"));
                    }
                }
            });
        }
        birthdayDialog.show(view);
    }

    /**
     * With bind true a fresh UserBean is used instead of the logged-in one; either way the nested
     * region, school and grade objects are created when missing so later code can write into them,
     * and a new grade gets id -1.
     */
    protected void initUser(boolean bind) {
        if (bind) {
            user = new UserBean();
        } else {
            user = MyApp.getInstance().getUserBean();
        }
        if (user.region == null) {
            user.region = new RegionBean();
        }
        if (user.school == null) {
            user.school = new SchoolBean();
        }
        if (user.grade == null) {
            user.grade = new GradeBean();
            user.grade.gradeId = -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApp.getInstance().cityDataList == null) {
            cities = new ArrayList<>();
        } else {
            cities = MyApp.getInstance().cityDataList;
        }
    }
}
