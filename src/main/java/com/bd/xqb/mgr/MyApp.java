/*
 * Application class that holds process-wide state and sets up third-party SDKs. onCreate assigns
 * the static instance and a fresh MyBDLocation, then runs crash reporting, HTTP, map, WeChat,
 * Weibo and Aliyun setup in that order. The logged-in user lives in cachedUser, backed by the
 * USER_BEAN and USER_TOKEN preferences. setUser clears then saves, getUserBean lazily restores
 * from JSON, and logout clears everything and opens the login screen.
 */
package com.bd.xqb.mgr;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.aliyun.sys.AlivcSdkCore;
import com.b.a.a_2;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.bean.ActicityProblemResultBean;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.bean.CityBean;
import com.bd.xqb.bean.CityDataBean;
import com.bd.xqb.bean.CityEntity;
import com.bd.xqb.bean.MyBDLocation;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.utils.OkLogger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApp extends MultiDexApplication {
    private static MyApp instance;
    /**
     * Dereferences instance, so a call before onCreate has run throws a NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
    public static MyApp getInstance() {
        return instance;
    }

    public IWXAPI wxApi;
    public List<CityDataBean> cityDataList;
    public List<CityEntity> cityEntityList;

    public List<CityBean> cityList;
    public List<CityEntity> cityList2;
    /**
     * Both start at -1, outside any valid list index.
     */
    public int cityIndex = -1, districtIndex = -1;

    public ActicityProblemResultBean problemResult;
    public int pageSize = 9;
    public int appState;

    public MyBDLocation location;

    public UserBean user;


    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(DeviceUtils.getVersionName(MyApp.this));
        strategy.setAppPackageName(getPackageName());
        strategy.setAppReportDelay(10000);

        // 只在主进程上报
        String packageName = getPackageName();
        String processName = DeviceUtils.readProcessCmdline(android.os.Process.myPid());
        // If the process name cannot be read (null), the process is treated as the main one and
        // still uploads.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", !DeviceUtils.isDebug(), strategy);
    }

    private void initOkGo() {
        a_2.a(DeviceUtils.isDebug(), "CMY");
        OkLogger.debug("CMY", DeviceUtils.isDebug());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Cookies are stored through SPCookieStore, so they persist across app restarts.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // 30 * 1000 ms is 30 seconds, used alike for read, write and connect.
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        // Every helper in this package sends its requests through OkGo, which relies on this setup
        // from onCreate.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build());
        OkGo.getInstance().setCacheMode(CacheMode.DEFAULT);
    }

    private void initBaiduMap() {
        SDKInitializer.initialize(this);
        // 使用BD09LL坐标系
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(MyApp.this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initWeibo() {
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    private void initAliyun() {
        // Aliyun registration and its debug log level are skipped below API 18.
        if (Build.VERSION.SDK_INT >= 18) {
            AlivcSdkCore.register(getApplicationContext());
            AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        }
    }

    private void initExtra() {

    }

    public ActicityProblemResultBean getProblemResult() {
        // Lazily creates an empty result, so callers never get null.
        if (problemResult == null) {
            problemResult = new ActicityProblemResultBean();
        }
        return problemResult;
    }

    private ActivityBean activityBean;
    public void setActivityBean(ActivityBean activityBean) {
        this.activityBean = activityBean;
    }
    /**
     * Clears first so the previous account's cached user and location data do not carry over. user
     * must be non-null, because saveUser reads its token.
     */
    public void setUser(UserBean user) {
        // 切换用户时删除上个用户的相关缓存
        getInstance().clearUser();
        this.saveUser(user);
    }

    /**
     * ============================================================================================
     * 账户相关
     * ============================================================================================
     */
    public ActivityBean getActivityBean() {
        // Falls back to ActivityBean(0), so callers such as LoginHelper can call isActivity
        // without a null check.
        if (activityBean == null) {
            activityBean = new ActivityBean(0);
        }
        return activityBean;
    }
    private UserBean cachedUser;
    /**
     * Memory and both preferences are updated together; a null user would throw on
     * cachedUser.token.
     */
    public void saveUser(UserBean user) {
        this.cachedUser = user;
        PreferenceUtils.putString(this, "USER_TOKEN", cachedUser.token);
        PreferenceUtils.putString(this, "USER_BEAN", new Gson().toJson(cachedUser));
    }
    public UserBean getUserBean() {
        // Returns null only when no user JSON is stored, as after clearUser or before any login.
        // If the stored JSON parses to null, an empty UserBean is cached and returned instead.
        if (cachedUser == null) {
            String userStr = PreferenceUtils.getString(this, "USER_BEAN");
            if (TextUtils.isEmpty(userStr)) {
                return null;
            } else {
                cachedUser = new Gson().fromJson(userStr, UserBean.class);
            }
        }
        if (cachedUser == null) {
            cachedUser = new UserBean();
        }
        return cachedUser;
    }
    /**
     * Empties the stored user JSON and the in-memory user. USER_TOKEN is kept; logout clears it separately.
     */
    public void clearUser() {
        // location is created in onCreate, so clearUser depends on onCreate having run.
        location.clean();
        cachedUser = null;
        PreferenceUtils.putString(this, "USER_BEAN", "");
    }

    public void logout() {
        clearUser();
        // Beyond clearUser, logout broadcasts a push-info clean and empties USER_TOKEN, so
        // autoLogin's token path finds nothing afterwards.
        sendBroadcast(new Intent("Broadcast_Message_PushInfo_clean"));
        PreferenceUtils.putString(this, "USER_TOKEN", "");
        LoginActivity.start(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The debug flag is set first because initCrashReport and initOkGo read
        // DeviceUtils.isDebug.
        DeviceUtils.initDebugFlag(getApplicationContext());
        location = new MyBDLocation();
        // Assigned before the SDK setup calls, so getInstance already works while they run.
        instance = this;
        initCrashReport();
        initOkGo();
        initBaiduMap();
        initWeChat();
        initWeibo();
        initAliyun();
        initExtra();
    }
}
