// Stand-in for the Presage ad SDK's service, which is not rebuilt: it does nothing.
package io.presage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PSD extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
