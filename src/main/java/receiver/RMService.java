package receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Relay between ZhuanYeQingXiActivity and its cleaning fragments. The activity broadcasts
 * "com.servicedemo4" with the String extra "refrech" (the code of the tab to refresh); this
 * service broadcasts it on as "jason.broadcast" with the int extra "attid", which each fragment
 * compares with its own code. Each fragment starts the service; it runs once and keeps relaying.
 */
public class RMService extends Service {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent relay = new Intent("jason.broadcast");
            relay.setPackage(getPackageName());
            relay.putExtra("attid", Integer.parseInt(intent.getStringExtra("refrech")));
            sendBroadcast(relay);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter("com.servicedemo4"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
