/*
 * Obtains a single location fix. locate asks for fine-location permission and, once it is granted,
 * builds a LocationClient, configures it and starts it. LocationReceiver then stores a fix that
 * has a city in MyApp's shared location, reports true or false to the callback saved by locate,
 * and stops the client. If permission is denied, locate reports false at once and starts no
 * client.
 */
package com.bd.xqb.map;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LocationHelper {
    
    public interface LocateCallback {
        void onResult(boolean state);
    }
    
    private Activity       activity;
    private LocationClient locationClient;
    private LocateCallback callback;
    
    public LocationHelper(Activity context) {
        this.activity = context;
    }
    
    /**
     * Must run after locationClient is assigned, because the receiver created here copies that
     * field when it is constructed and later stops that copy.
     */
    private void startLocationClient() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll requests coordinates in Baidu's BD-09 latitude/longitude system.
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setNeedDeviceDirect(false);
        locationOption.setLocationNotify(false);
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setOpenGps(true);
        locationOption.setIsNeedAltitude(false);
        LocationReceiver receiver = new LocationReceiver();
        locationClient.registerLocationListener(receiver);
        locationClient.setLocOption(locationOption);
    }
    
    public void locate(LocateCallback callback) {
        // Each call replaces the stored callback, so when two locate calls overlap only the latest
        // callback receives results.
        this.callback = callback;
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            locationClient = new LocationClient(activity);
                            startLocationClient();
                            locationClient.start();
                        } else {
                            ToastUtil.showToast("无法获取当前定位,请开启定位权限");
                            if (LocationHelper.this.callback != null) LocationHelper.this.callback.onResult(false);
                        }
                    }
                });
    }
    
    public class LocationReceiver extends BDAbstractLocationListener {
        /**
         * Captured once at construction, so stop acts on the client that was current when this
         * receiver was made.
         */
        private final LocationClient client = locationClient;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a city name counts as a failure just like a null fix, and MyApp's
            // location is left unchanged.
            if (location == null || location.getCity() == null) {
                ToastUtil.showToast("定位失败，请打开系统定位服务");
                if (LocationHelper.this.callback != null) LocationHelper.this.callback.onResult(false);
            } else {
                MyApp.getInstance().location.setBdLocation(location);
                if (LocationHelper.this.callback != null) LocationHelper.this.callback.onResult(true);
            }
            // Runs on both branches, so the client stops after the first reported result.
            client.stop();
        }
    }
}
