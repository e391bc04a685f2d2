/* Stand-in for Baidu Location SDK's LocationClient: on start() it reports, on the main thread, the location given by the
   system property "baidu.location" ("lat,lng[,city]"), or else a "no fix" result (TypeCriteriaException, no city). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Options are ignored here, unlike the Baidu SDK, where they set the coordinate type, accuracy
     * mode and which details each fix carries.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private static BDLocation locate() {
        // Reads a system property instead of locating the device the way the Baidu SDK does, and
        // reports once per start() call.
        String setting = System.getProperty("baidu.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                if (parts.length >= 2) {
                    return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(parts[0].trim()),
                            Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
    }
}
