/* Stand-in for GeTui push SDK's PushManager: there is no push server. initialize() reports a client id (derived from the
   package name) to the registered GTIntentService on the main thread; deliverForTest(Context, byte[]) hands that service
   a pass-through message, so a test or a command can deliver a push. */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> serviceClass;
    private GTIntentService service;
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(final Context context, Class<?> pushService) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService target = service(context);
                if (target != null) target.onReceiveClientId(context.getApplicationContext(), clientId(context));
            }
        });
    }

    public synchronized void registerPushIntentService(Context context, Class<?> intentService) {
        if (intentService != serviceClass) service = null;
        serviceClass = intentService;
    }

    /** Delivers a pass-through message with this payload to the registered service, on the calling thread; false if none. */
    public static boolean deliverForTest(Context context, byte[] payload) {
        GTIntentService target = INSTANCE.service(context);
        if (target == null) return false;
        int n = ++INSTANCE.messageCount;
        target.onReceiveMessageData(context.getApplicationContext(), new GTTransmitMessage(null, clientId(context),
                context.getPackageName(), "task-" + n, "msg-" + n, payload));
        return true;
    }

    private synchronized GTIntentService service(Context context) {
        // one service per running app (a new Application, as in each test, gets its own)
        if (service != null && service.getBaseContext() != context.getApplicationContext()) service = null;
        if (service == null && serviceClass != null) {
            try {
                service = (GTIntentService) serviceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + serviceClass, e);
            }
            service.attach(context.getApplicationContext());
        }
        return service;
    }

    private static String clientId(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
    }
}
