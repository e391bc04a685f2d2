/*
 * Lets the user pick a place for a video. After the device is located, the map centres on the
 * current position and that position becomes the first list entry. A POI search within the city
 * can replace the list and draw markers. Tapping an entry sends it to the server: as a new
 * position when no position id came in, or as an edit of that id otherwise. The list must exist
 * before locating finishes, because onReset fills its adapter. The search object is created only
 * in onReset, so searches before a successful locate do nothing.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.log.util.Logger;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bd.xqb.R;
import com.bd.xqb.adpt.ReleaseLocationAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.LocationBean;
import com.bd.xqb.bean.MyBDLocation;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.map.LocationHelper;
import com.bd.xqb.map.PoiOverlayManager;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.SlideContentLayout;
import com.bd.xqb.ui.view.SlideVRecyclerView;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends TopBaseActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etPlace)
    EditText etPlace;
    @BindView(R.id.slideContentLayout)
    SlideContentLayout slideContentLayout;
    @BindView(R.id.rvPlace)
    SlideVRecyclerView rvPlace;

    private BaiduMap baiduMap;
    private ReleaseLocationAdapter placeAdapter;
    private PoiSearch poiSearch;

    /**
     * Backing list shared with the adapter; it first holds the current-location entry, and any
     * non-empty search result replaces all of it.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    /**
     * City name with any trailing 市 removed, used both as the label and as the search city.
     */
    private String city;

    private int slideHeight;//控制slide layout的高度

    /**
     * 0 means a tap adds a new position; any value above 0 makes a tap edit that position.
     */
    private long positionId;

    public static void startForPosition(Activity ctx, long positionId) {
        // 1033 is the request code; only the edit path sets RESULT_OK for the caller.
        ctx.startActivityForResult(new Intent(ctx, MapActivity.class).putExtra("position_id", positionId), 1033);
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MapActivity.class));
    }

    @OnClick(R.id.tvLocation)
    public void location() {

    }

    private void addPosition(PoiInfo selectedPlace) {
        // Sends the place's name, address and coordinates; the screen closes only when the
        // response carries data, and no result is set for the caller.
        OkGo.<Result<LocationBean>>post(ApiUrl.apiRoot + "video/addposition")
                .params("name", selectedPlace.name)
                .params("path", selectedPlace.address)
                .params("longitude", selectedPlace.location.longitude)
                .params("latitude", selectedPlace.location.latitude)
                .execute(new ProgressCallback<Result<LocationBean>>(self, "添加位置中...") {
                    @Override
                    public void onError(Response<Result<LocationBean>> response) {
                        // Error handling is left entirely to ProgressCallback.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<LocationBean>> response) {
                        LocationBean locationBean = response.body().data;
                        if (locationBean != null)
                            finish();
                    }
                });
    }

    private void editPosition(PoiInfo selectedPlace) {
        // Sends the same fields as addPosition plus position_id; on non-null data it reports
        // RESULT_OK to the startForPosition caller and closes.
        OkGo.<Result<LocationBean>>post(ApiUrl.apiRoot + "video/editPosition")
                .params("position_id", positionId)
                .params("name", selectedPlace.name)
                .params("path", selectedPlace.address)
                .params("longitude", selectedPlace.location.longitude)
                .params("latitude", selectedPlace.location.latitude)
                .execute(new ProgressCallback<Result<LocationBean>>(self, "修改中...") {
                    @Override
                    public void onError(Response<Result<LocationBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<LocationBean>> response) {
                        LocationBean locationBean = response.body().data;
                        if (locationBean != null) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which selects the add path on tap.
        positionId = getIntent().getLongExtra("position_id", 0);
        setContentView(R.layout.a_map);
        setTopTitle("所在位置");
        enableBack();
        // 初始化位置列表
        initPlaceList();
        // 初始化搜索输入框
        initSearchInput();
        // 定位
        new LocationHelper(self).locate(new LocationHelper.LocateCallback() {
            @Override
            public void onResult(boolean success) {
                // A failed locate closes the screen, since onReset needs the stored location.
                if (!success)
                    finish();
                else
                    onReset();
            }
        });
    }

    private void onReset() {
        baiduMap = mapView.getMap();
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom is set before centring, so the map opens close in on the user.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        // Uses the location held by the app object; onReset runs only after a successful locate.
        MyBDLocation location = MyApp.getInstance().location;
        LatLng myLoc = new LatLng(location.getLatitude(), location.getLongitude());
        // 当前位置图标
        BitmapDescriptor currentLocationBitDes = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_location);
        MarkerOptions currentLocationOverlay = new MarkerOptions().position(myLoc).icon(currentLocationBitDes);
        baiduMap.addOverlay(currentLocationOverlay);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myLoc));
        city = location.getCity();
        // Example: 深圳市 becomes 深圳; names without the suffix are kept unchanged.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        tvLocation.setText(city);
        // 初始化搜索
        initPoiSearch();
        // The current position becomes a selectable entry. Its name is the first nearby POI's name
        // when one exists, otherwise the address string; its address is always the address string.
        PoiInfo myLocPoi = new PoiInfo();
        String name;
        if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
            name = location.getPoiList().get(0).getName();
        } else {
            name = location.getAddrStr();
        }
        myLocPoi.name = name;
        myLocPoi.address = location.getAddrStr();
        myLocPoi.location = myLoc;
        poiList.add(myLocPoi);
        placeAdapter.notifyDataSetChanged();
        // Posting defers the work until after layout, so adjustSlideLayout reads a measured height
        // instead of 0.
        slideContentLayout.post(new Runnable() {
            @Override
            public void run() {
                slideContentLayout.setVisibility(View.VISIBLE);
                adjustSlideLayout();
            }
        });
    }

    private void initPlaceList() {
        rvPlace.setLayoutManager(new LinearLayoutManager(self));
        placeAdapter = new ReleaseLocationAdapter(poiList);
        rvPlace.setAdapter(placeAdapter);
        View header = ViewUtils.inflateView(self, R.layout.l_map_recycler_head);
        // The header occupies the first adapter row, above the place entries.
        placeAdapter.addHeaderView(header);
        placeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Whether the tapped entry is edited or added depends only on positionId.
                PoiInfo selectedPlace = poiList.get(position);
                if (positionId > 0) {
                    editPosition(selectedPlace);
                } else {
                    addPosition(selectedPlace);
                }
            }
        });
    }

    private void adjustSlideLayout() {
        // The height is measured once and cached, so later calls reuse the first value.
        if (slideHeight == 0)
            slideHeight = slideContentLayout.getHeight();
        // Places the panel's top at half its own height, e.g. an 800 px panel gets y = 400.
        slideContentLayout.setY((float) slideHeight / 2);
        slideContentLayout.requestLayout();
    }

    private void searchPlace() {
        // The keyword is trimmed; blank input and searches made before poiSearch exists are
        // ignored.
        String searchWord = etPlace.getText().toString().trim();
        if (poiSearch != null && !TextUtils.isEmpty(searchWord)) {
            // Searches only within the current city, starting at the first page of results.
            poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(searchWord).pageNum(0).scope(1));
        }
    }

    private void initSearchInput() {
        etPlace.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean ret = false;
                // Only the keyboard's search action starts a query and returns true to consume it;
                // other actions fall through.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlace();
                    ret = true;
                }
                return ret;
            }
        });
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                Logger.json(new Gson().toJson(poiResult));
                // Null or empty results show a toast and leave the list and the map unchanged.
                List<PoiInfo> allPoi = poiResult.getAllPoi();
                if (allPoi != null && !allPoi.isEmpty()) {
                    // Results replace the whole list, including the current-location entry.
                    poiList.clear();
                    poiList.addAll(allPoi);
                    placeAdapter.notifyDataSetChanged();
                    // Markers are drawn only for error-free results; clear() also removes the
                    // current-location marker.
                    if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        baiduMap.clear();
                        PoiOverlayManager overlayManager = new PoiOverlayManager(baiduMap);
                        overlayManager.setPoiResult(poiResult);
                        overlayManager.draw();
                    }
                    // Zooms back in and centres on the first result, even when markers were
                    // skipped.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(allPoi.get(0).location));
                } else {
                    ToastUtil.showToast("没有搜索到该地点");
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // Detail and indoor results are only logged.
                Logger.json(new Gson().toJson(poiDetailResult));
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                Logger.json(new Gson().toJson(poiIndoorResult));
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                Logger.json(new Gson().toJson(poiDetailSearchResult));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search and the map view after the base teardown.
        if (poiSearch != null)
            poiSearch.destroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs pause and resume passed on from the activity lifecycle.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
