/* Stand-in for GeTui push SDK's PushService: the SDK's background service, which the stand-in never needs to run. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
