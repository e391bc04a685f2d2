/*
 * Lists saved places from the server in one of two modes. When started for a result, tapping a
 * place or the current-location row returns its name and coordinates. In edit mode the
 * current-location row is hidden and item taps do nothing. The list reloads on every onResume and
 * again after an OK result for request code 1033.
 */
package com.bd.xqb.act;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.PlaceAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.LocationBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PlaceListActivity extends TopBaseActivity {
    /**
     * Request code 1031. The longitude is used to mark the current choice: it decides the hook
     * icon and the list's selected row.
     */
    public static void startForLocation(Activity context, double longitude) {
        context.startActivityForResult(
                new Intent(context, PlaceListActivity.class)
                        .putExtra("longitude", longitude)
                , 1031);
    }

    /**
     * Edit mode passes no longitude, so it defaults to 0.
     */
    public static void startEdit(Context context) {
        context.startActivity(new Intent(context, PlaceListActivity.class)
                .putExtra("edit", true));
    }

    @BindView(R.id.ivHook)
    ImageView ivHook;
    @BindView(R.id.rvPlace)
    RecyclerView rvPlace;
    private PlaceAdapter adapter;

    private boolean editMode;

    private double longitude;

    private List<LocationBean> locations = new ArrayList<>();

    /**
     * Puts the result extras on the launching intent itself, so the caller also gets back the
     * longitude it sent. The "place" array is ordered longitude first, then latitude.
     */
    private void finishWithPlace(LocationBean place) {
        Intent intent = getIntent();
        intent.putExtra("address", place.name);
        intent.putExtra("place", new double[]{place.longitude, place.latitude});
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1033:
                    loadPlaces();
                    break;
            }
        }
    }

    /**
     * Opens the map screen only if fine location permission is granted. A denial does nothing.
     */
    @OnClick(2131296817)
    public void addPlace() {
        new RxPermissions(self)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted)
                            MapActivity.start(self);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editMode = getIntent().getBooleanExtra("edit", false);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        setContentView(R.layout.a_place_list);
        setTopTitle("所在位置");
        enableBack();
        onReset();
    }

    private void onReset() {
        // The hook is shown only when the passed longitude exactly equals the app's current
        // location longitude.
        ivHook.setVisibility(longitude == MyApp.getInstance().location.getLongitude() ? View.VISIBLE : View.INVISIBLE);

        if (editMode)
            llMyLocation.setVisibility(View.GONE);

        rvPlace.setLayoutManager(new LinearLayoutManager(self));
        adapter = new PlaceAdapter(self, editMode);
        rvPlace.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode, taps are ignored.
                if (!editMode) {
                    finishWithPlace((LocationBean) PlaceListActivity.this.adapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPlaces();
    }

    @BindView(R.id.llMyLocation)
    LinearLayout llMyLocation;

    @OnClick(R.id.llMyLocation)
    public void myLocation() {
        // Builds a place from the app's current location, with the street name as its name.
        LocationBean place = new LocationBean(MyApp.getInstance().location.getStreet()
                , MyApp.getInstance().location.getLongitude()
                , MyApp.getInstance().location.getLatitude());
        finishWithPlace(place);
    }

    private void loadPlaces() {
        OkGo.<Result<List<LocationBean>>>post(ApiUrl.apiRoot + "video/getposition")
                .execute(new JsonCallback<Result<List<LocationBean>>>() {
                    @Override
                    public void onError(Response<Result<List<LocationBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<LocationBean>>> response) {
                        // A null list leaves the current entries as they are. Otherwise the shared
                        // locations list is refilled from the response.
                        List<LocationBean> beans = response.body().data;
                        if (beans != null) {
                            locations.clear();
                            locations.addAll(beans);

                            // Selects the first place whose longitude exactly matches the passed
                            // one, or -1 for no selection. For example, with longitudes [120.1,
                            // 121.3] and 121.3 passed, the result is 1.
                            int selectedPosition = -1;
                            for (int i = 0; i < locations.size(); i++) {
                                if (locations.get(i).longitude == longitude) {
                                    selectedPosition = i;
                                    break;
                                }
                            }

                            // The selection is set before replaceData so the redraw uses the new
                            // position.
                            adapter.setSelectedPosition(selectedPosition);
                            adapter.replaceData(locations);
                        }
                    }
                });
    }
}
