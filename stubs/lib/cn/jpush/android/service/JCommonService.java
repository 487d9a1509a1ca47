// Stand-in for the JPush SDK's JCommonService (push service; not served here): a bound-nothing
// Service, since no push connection can be made.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
