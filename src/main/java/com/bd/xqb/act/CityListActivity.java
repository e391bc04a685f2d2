/*
 * Shows an indexed, scrollable city list topped by a header that holds the located city, the
 * user's current city and a grid of hot cities. City data comes either from lists cached on MyApp
 * or from a POST to location/getcity. In that response, the "hot" group fills the grid and every
 * other group is flattened into the indexed list. The fetched results are cached on MyApp and also
 * saved to preferences as JSON. Loading starts the first time the header row is bound, because the
 * grid adapter is created there. Tapping a city in the list or the grid stores it through
 * location.setUserCity and refreshes the header.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.CityGridAdapter;
import com.bd.xqb.adpt.ContactAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.CityBean;
import com.bd.xqb.bean.CityEntity;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.QGridView;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityListActivity extends TopBaseActivity {
    /**
     * Hot cities shown in the header grid; CityGridAdapter holds this same list, so each addAll
     * here must be followed by notifyDataSetChanged.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private CityGridAdapter cityAdapter;

    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    private CityHeaderSection headerSection;
    private ContactAdapter contactAdapter;

    /**
     * Visitors are sent to the login screen instead of opening the list.
     */
    public static void start(Context context) {
        if (MyApp.getInstance().getUserBean().isVisitor()) {
            LoginActivity.startAsVisitor(context);
        } else {
            context.startActivity(new Intent(context, CityListActivity.class));
        }
    }

    private void onReset() {
        headerSection.setCurrentCity(MyApp.getInstance().location.getCity());
    }

    /**
     * The cache is used only when both MyApp lists are non-null; otherwise a request is made. It
     * is called from the header binding after cityAdapter exists, so the notifyDataSetChanged
     * calls have an adapter.
     */
    private void loadCities() {
        if (MyApp.getInstance().cityEntityList != null && MyApp.getInstance().cityList != null) {
            contactAdapter.a(MyApp.getInstance().cityEntityList);
            cityList.addAll(MyApp.getInstance().cityList);
            this.cityAdapter.notifyDataSetChanged();
            return;
        }

        PostRequest<Result<Map<String, List<CityBean>>>> request = OkGo.<Result<Map<String, List<CityBean>>>>post(ApiUrl.apiRoot + "location/getcity").tag(this);
        request.execute(new JsonCallback<Result<Map<String, List<CityBean>>>>() {
            @Override
            public void onSuccess(Response<Result<Map<String, List<CityBean>>>> response) {
                Result<Map<String, List<CityBean>>> result = response.body();
                Map<String, List<CityBean>> map = result.data;
                // Taking "hot" out of the map before the loop keeps hot cities out of the indexed
                // list; each remaining group contributes one CityEntity per city.
                cityList.addAll(map.remove("hot"));
                List<CityEntity> list = new ArrayList<>();
                for (List<CityBean> cities : map.values())
                    for (CityBean cityBean : cities) {
                        list.add(new CityEntity(cityBean.name));
                    }
                // Kept on MyApp so later openings skip the request. MyApp.cityList refers to this
                // activity's list object, and the cache branch copies it into a fresh list.
                MyApp.getInstance().cityEntityList = list;
                MyApp.getInstance().cityList = cityList;
                PreferenceUtils.putString(CityListActivity.this.self, "CITY_LIST", new Gson().toJson(list));
                PreferenceUtils.putString(CityListActivity.this.self, "CITY_LIST_HOT", new Gson().toJson(cityList));
                contactAdapter.a(list);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<Result<Map<String, List<CityBean>>>> response) {
                super.onError(response);
            }
        });
    }

    public void initIndexableLayout() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        contactAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(contactAdapter);

        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);


        // 添加headerView
        List<String> hotCities = new ArrayList<>();
        // One entry gives the header section exactly one row to bind; the bound value is never
        // read.
        hotCities.add("");
        headerSection = new CityHeaderSection("热门", null, hotCities);
        indexableLayout.a(headerSection);

        // 为列表绑定点击事件
        contactAdapter.a(new me.yokeyword.indexablerv.c.b<CityEntity>() {
            @Override
            public void a(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Entries with a negative original position are ignored.
                if (originalPosition >= 0) {
                    String cityName = entity.nick;
                    com.b.a.a_2.a(cityName);
                    // Stores the chosen name as the user's city and refreshes the header so its
                    // current-city text shows it.
                    headerSection.updateUserCity(cityName);
                    ToastUtil.showToast("切换到" + cityName);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_city_list);
        setTopTitle("城市列表");
        enableBack();
        initIndexableLayout();
        // Must run after initIndexableLayout, which creates headerSection.
        onReset();
    }

    // 列表顶部：定位城市、当前城市与热门城市
    class CityHeaderSection extends me.yokeyword.indexablerv.e {
        /**
         * Shown as the located city until onReset supplies the location's city.
         */
        private String currentCity = "北京";

        public CityHeaderSection(String indexTag, String realIndexTitle, List list) {
            super(indexTag, realIndexTitle, list);
        }

        @Override
        public int a() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder a(ViewGroup parent) {
            View view = LayoutInflater.from(CityListActivity.this.self).inflate(R.layout.item_city_header, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void a(RecyclerView.ViewHolder holder, Object o) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The first bind creates the grid adapter, attaches both click listeners and starts
            // loading. Later binds only refresh the two texts and the grid.
            if (cityAdapter == null) {
                cityAdapter = new CityGridAdapter(CityListActivity.this.self, cityList);
                headerViewHolder.gridView.setAdapter(cityAdapter);
                headerViewHolder.gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position indexes cityList directly, since that is the list the
                        // grid adapter displays.
                        String cityName = cityList.get(position).name;
                        com.b.a.a_2.a(cityName);
                        headerSection.updateUserCity(cityName);
                        ToastUtil.showToast("切换到" + cityName);
                    }
                });
                headerViewHolder.locatedCityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String city = headerViewHolder.locatedCityView.getText().toString().trim();
                        com.b.a.a_2.a("city :" + city);
                    }
                });
                loadCities();
            }
            headerViewHolder.locatedCityView.setText(currentCity);
            // The located row shows the trimmed location city, while this row shows the city the
            // user picked and stored on location.
            headerViewHolder.currentCityView.setText(MyApp.getInstance().location.getUserCity());
            cityAdapter.notifyDataSetChanged();
        }

        public void setCurrentCity(String currentCity) {
            this.currentCity = currentCity;
            // Drops a trailing 市, so "上海市" becomes "上海" while "上海" is left unchanged.
            if (this.currentCity.endsWith("市"))
                this.currentCity = this.currentCity.substring(0, this.currentCity.length() - 1);
            b();
        }

        public void updateUserCity(String currentCity) {
            MyApp.getInstance().location.setUserCity(currentCity);
            b();
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            GridView gridView;
            TextView locatedCityView, currentCityView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                // The view is cast to QGridView but kept in a GridView field, since only GridView
                // methods are used.
                gridView = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                locatedCityView = (TextView) itemView.findViewById(R.id.item_header_city_dw);
                currentCityView = (TextView) itemView.findViewById(R.id.item_header_city_dq);
            }
        }
    }
}
