/*
 * Service that refuses binding, since onBind returns null; it can only be started.
 */
package com.apps.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificaitonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
