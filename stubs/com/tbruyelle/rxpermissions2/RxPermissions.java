/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): emits whether the Activity holds every asked
   permission (ContextCompat.checkSelfPermission); shows no dialog of its own. `b` is the obfuscated name of request. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
                }
                return true;
            }
        });
    }

    public Observable<Boolean> b(String... permissions) {
        return request(permissions);
    }
}
