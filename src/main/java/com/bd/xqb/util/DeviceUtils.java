/*
 * Static helpers for device and app details: content URIs for files, APK install and dial intents,
 * the clipboard, version lookups, screen and status bar sizes, a device id derived from Build
 * fields, and a cached debug flag. initDebugFlag fills the static debug cache that isDebug reads,
 * and isCurrentUser compares against the user held by MyApp.
 */
package com.bd.xqb.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bd.xqb.mgr.MyApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

public class DeviceUtils {
    
    /**
     * Null until initDebugFlag succeeds; isDebug reports false while it is null.
     */
    private static Boolean debug = null;
    
    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.bd.xqb.fileprovider", file);//通过FileProvider创建一个content类型的Uri
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    
    public static Boolean isDebug() {
        if (debug == null)
            return false;
        else
            return debug;
    }
    
    //读取指定进程的命令行（即进程名）
    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the arguments separated by NUL characters with no newline, so readLine
            // returns them together. trim strips characters up to U+0020, which removes trailing
            // NULs. Any failure returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    
    public static void initDebugFlag(Context context) {
        
        // On failure debug stays null, so isDebug returns false and a later call tries the lookup
        // again.
        if (debug == null) {
            try {
                Class<?> buildConfig = Class.forName(context.getPackageName() + ".BuildConfig");
                Field    field       = buildConfig.getField("DEBUG");
                field.setAccessible(true);
                // getBoolean(null) reads the static DEBUG field, so no BuildConfig instance is
                // needed.
                debug = field.getBoolean(null);
            } catch (Throwable ignored) {
            }
        }
    }
    
    public static void installApk(Context context, String filePath) {
        File      file   = new File(filePath);
        Intent    intent = new Intent(Intent.ACTION_VIEW);
        Uri       data;
        String    type   = "application/vnd.android.package-archive";
        // Below API 24 a file URI is used with FLAG_ACTIVITY_NEW_TASK. From 24 the content URI
        // needs FLAG_GRANT_READ_URI_PERMISSION so the installer can read it. setFlags replaces
        // rather than adds, so each branch sets only its one flag.
        if (Build.VERSION.SDK_INT < 24) {
            data = Uri.fromFile(file);
            intent.setDataAndType(data, type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {//如果 SDK 版本 >= 24，即：Build.VERSION.SDK_INT >= 24，使用 FileProvider 兼容安装 apk
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, "com.bd.xqb.fileprovider", file);
            intent.setDataAndType(data, type);
        }
        context.startActivity(intent);
    }
    
    public static boolean isCurrentUser(long userId) {
        return MyApp.getInstance().getUserBean().id == userId;
    }
    
    public static boolean checkNetworkError() {
        boolean error = false;
        // Returns true when there is an error, the reverse of an availability check, and shows the
        // toast only in that case.
        if (!NetworkUtils.isNetworkAvailable()) {
            error = true;
            ToastUtil.showToast("网络异常");
        }
        return error;
    }
    
    public static String getVersionName(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Returned unchanged when the package lookup fails.
        String versionName = "1.0";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    
        return versionName;
    }
    public static void copyToClipboard(Context context, String str) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", str);
        manager.setPrimaryClip(clipData);
        ToastUtil.showToast("复制成功");
    }
    
    public static String getDeviceId() {
        String                 m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits
        String                 serial         = Build.SERIAL;
        if (TextUtils.isEmpty(serial)) serial = "serial";
        // The 15-character string is "35" plus 13 digits, each a Build field's length modulo 10 (a
        // brand of length 6 gives 6). Its hash fills the high 64 bits. The hash of the serial, or
        // of the literal "serial" when that is empty, fills the low 64 bits. Removing the hyphens
        // leaves 32 hex characters, and the same Build values always give the same id.
        UUID uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
        return uuid.toString().replace("-", "");
    }
    
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo    packageInfo;
        // Stays 0 when the package lookup fails.
        int           versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    public static void dial(Context context, String telNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri    data   = Uri.parse("tel:" + telNumber);
        intent.setData(data);
        context.startActivity(intent);
    }
    
    public static int getScreenWidth(Context context) {
        WindowManager wm      = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixels  = metrics.widthPixels;
        return widthPixels;
    }
    
    public static void scanMediaFile(Context context,String filePath){
        //通知图库更新
        Uri    photoUri = Uri.parse("file://" + filePath);
        Intent media    = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//广播扫描文件的 Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
        media.setData(photoUri);
        context.sendBroadcast(media);
    }
    
    public static int getScreenHeight(Context context) {
        WindowManager wm      = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        return heightPixels;
    }
    
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object   obj =null;
        Field    field = null;
        int x  = 0, result = 0;
        try {
            // Reads the resource id of the internal status_bar_height dimension by reflection,
            // then converts it to pixels. Any failure, such as the class or field being absent,
            // returns 0.
            c = Class.forName("com.android.internal.R$dimen");
    
            obj = c.newInstance();
    
            field = c.getField("status_bar_height");
    
            x = Integer.parseInt(field.get(obj).toString());
    
            result = context.getResources().getDimensionPixelSize(x);
    
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
