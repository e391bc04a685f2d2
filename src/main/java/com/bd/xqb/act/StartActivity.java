/*
 * Splash screen that prepares cached data, then shows an ad from the server or moves straight on
 * into the app. onCreate clears the external cache directory, restores the region and city lists
 * from preferences into MyApp, and requests the ad. If there is no ad or the request fails,
 * enterNextPage runs right away. With an ad, the image is shown and enterNextPage is posted to run
 * after the ad's duration. Tapping the ad sets skipAutoJump, and returning with request code 114
 * cancels the timer and continues.
 */
package com.bd.xqb.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.FileUtils;
import com.b.a.a_2;
import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.AdBean;
import com.bd.xqb.bean.CityBean;
import com.bd.xqb.bean.CityDataBean;
import com.bd.xqb.bean.CityEntity;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.LoginHelper;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.NetworkUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 开屏页
 */
public class StartActivity extends BaseActivity {

    @BindView(R.id.ivAdBg)
    ImageView ivAdBg;

    private AdBean adBean;
    /**
     * True while the ad's web page is open; enterNextPage checks it before doing anything else.
     */
    private boolean skipAutoJump;
    /**
     * Kept so onActivityResult can remove the pending timer task before moving on; it stays null
     * when no ad was shown.
     */
    private Runnable autoJumpTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_start);

        ViewUtils.logScreenSize(this);

        onReset();
        a_2.c("播放器SDK版本号: \n 短视频SDK版本号: 3.10.5\n 短视频SDK MODULE :svideo_basic\n 短视频SDK BUILD_ID :11538201\n 短视频SDK SRC_COMMIT_ID: 0b3efb7\n 短视频SDK ALIVC_COMMIT_ID: 57ea826\n 短视频SDK ANDROID_COMMIT_ID: 412045f");

        loadAd();
    }

    @Override
    protected boolean allowsDisplayCutout() {
        return true;
    }

    /**
     * Runs synchronously before the ad request is sent, so the restored lists are already set on
     * MyApp by the time enterNextPage runs from a callback or the timer.
     */
    private void onReset() {
        // 清除缓存
        FileUtils.deleteFD(CacheUtils.getExternalCachePath());
        // 检查地区数据缓存
        loadRegionList();
        // 检查城市数据缓存
        loadCityList();
    }

    /**
     * 检查地区数据缓存
     */
    private void loadRegionList() {
        // A missing or empty cache leaves MyApp's cityDataList as it was.
        String regionCache = PreferenceUtils.getString(self, "REGION_LIST");
        if (!TextUtils.isEmpty(regionCache)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CityDataBean objects rather than plain maps.
            java.lang.reflect.Type type = new TypeToken<List<CityDataBean>>() {
            }.getType();
            List<CityDataBean> cityDataList = new Gson().fromJson(regionCache, type);
            MyApp.getInstance().cityDataList = cityDataList;
        }
    }

    private void loadCityList() {
        // all cities
        String cityStr = PreferenceUtils.getString(self, "CITY_LIST");
        if (!TextUtils.isEmpty(cityStr)) {
            java.lang.reflect.Type type = new TypeToken<List<CityEntity>>() {
            }.getType();
            List<CityEntity> list = new Gson().fromJson(cityStr, type);
            MyApp.getInstance().cityEntityList = list;
        }

        // hot cities
        String hotCityStr = PreferenceUtils.getString(self, "CITY_LIST_HOT");
        // Hot cities are stored under a separate key and fill cityList on their own, so either
        // list can be restored without the other.
        if (!TextUtils.isEmpty(hotCityStr)) {
            java.lang.reflect.Type type1 = new TypeToken<List<CityBean>>() {
            }.getType();
            List<CityBean> list = new Gson().fromJson(hotCityStr, type1);
            MyApp.getInstance().cityList = list;
        }
    }

    private boolean loadAd() {

        OkGo.<Result<AdBean>>post(ApiUrl.apiRoot + "login/getAd")//
                .execute(new JsonCallback<Result<AdBean>>() {

                    @Override
                    public void onError(Response<Result<AdBean>> response) {
                        super.onError(response);
                        enterNextPage();
                    }

                    @Override
                    public void onSuccess(Response<Result<AdBean>> response) {
                        // The response can arrive after the user has left this screen; returning
                        // here avoids loading an image into a destroyed activity.
                        if (isDestroyed()) return;
                        adBean = response.body().data;
                        if (adBean == null) {
                            enterNextPage();
                        } else {
                            // The thumbnail is cached through FileIo and also loaded into the
                            // background view by Glide.
                            FileIo.cacheFile(adBean.getThumb());
                            Glide.with(self).load(adBean.getThumb()).into(ivAdBg);

                            // 定时进入应用
                            handler.postDelayed(autoJumpTask = new Runnable() {
                                @Override
                                public void run() {
                                    // Fires after duration seconds converted to milliseconds; for
                                    // example, a duration of 5 gives a 5000 ms delay. If the ad
                                    // page is open by then, skipAutoJump stops it.
                                    enterNextPage();
                                }
                            }, adBean.duration * 1000);
                        }
                    }
                });
        return false;
    }

    @OnClick(2131296459)
    public void toAd() {
        // With no ad or no target URL the tap is ignored, and the timer keeps running.
        if (adBean == null || adBean.ad_url == null) return;
        // Set before the page opens, so a timer that fires meanwhile does not navigate away
        // underneath it.
        skipAutoJump = true;
        WebActivity.startForResult(self, adBean.ad_url);
    }

    /**
     * 进入应用
     */
    private void enterNextPage() {
        // Returning early leaves the splash screen in place; onActivityResult clears the flag and
        // calls this again.
        if (skipAutoJump) return;
        // With a network connection, LoginHelper's auto-login decides the next screen; offline,
        // the login screen opens directly.
        if (NetworkUtils.isNetworkAvailable()) {
            new LoginHelper(self).autoLogin();
        } else {
            LoginActivity.start(self);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 114 the flag is cleared first so enterNextPage can proceed, and the
        // timer task is removed so it cannot enter the next page a second time.
        switch (requestCode) {
            case 114:
                skipAutoJump = false;
                handler.removeCallbacks(autoJumpTask);
                enterNextPage();
                break;
        }
    }
}
