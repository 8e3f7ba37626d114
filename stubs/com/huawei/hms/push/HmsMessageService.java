// Stand-in for Huawei's HmsMessageService: the service an app extends to hear of new push tokens.
// There is no HMS Core to bind to it.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    /** Called with a newly issued push token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
