/*
 * Reacts to connectivity-change broadcasts. It logs the overall, Wi-Fi and mobile connection state
 * and the connection type through NetUtils, and shows the network dialog from CommonUtil the first
 * time this receiver instance sees the device offline.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 检测网络状态
 */
public class NetReceiver extends BroadcastReceiver {

    /**
     * Starts at 0 and becomes 1 after the first offline broadcast. Nothing here resets it, so this
     * instance shows the dialog at most once.
     */
    private int first = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        // 如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            boolean netWorkState = NetUtils.isNetworkConnected(context);

            System.out.println("网络状态：" + netWorkState);
            System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
            System.out.println("移动网络状态：" + NetUtils.isMobileConnected(context));
            System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));

            // 只在第一次断网时弹出提示
            if (netWorkState == false && first == 0) {

                first = 1;

                CommonUtil.setNetDialog(context);

            }
        }
    }
}
