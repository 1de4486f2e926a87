package receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The network notice of NetReceiver. NetReceiver calls it once per screen, the first time that
 * screen sees the connection gone.
 */
public class CommonUtil {

    /**
     * Tells the user the network is unavailable and offers the system network settings. The
     * receiver is registered by each screen, so context is that screen.
     */
    public static void setNetDialog(final Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("网络提示")
                .setMessage("当前网络不可用，请检查您的网络设置")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

}
