/*
 * Builds the two version-update dialogs and reports the user's choice through
 * PopupYearWindowCallBack. Both dialogs ignore the back key and outside taps, so a button is the
 * only way out. The forced dialog has only the update button, while the optional one adds a
 * "later" button.
 */
package com.selnolin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The new-version dialogs of MainActivity.
 */
public class PopupWindowUpdateUtils {

    /**
     * Shared instance. The class keeps no state, so every caller gets the same behaviour.
     */
    private static PopupWindowUpdateUtils instance;

    public synchronized static PopupWindowUpdateUtils getInstance() {
        if (instance == null) {
            instance = new PopupWindowUpdateUtils();
        }
        return instance;
    }

    /**
     * Forced update: the server's title and notes with one "update now" button (doWork). It
     * cannot be closed any other way.
     */
    public void getSmartUpdateDialog(Context context, String content, String title, final PopupYearWindowCallBack callBack) {
        // A null or empty title falls back to the default heading, and content is shown as given.
        // callBack must be non-null, because it is only dereferenced when the button is clicked.
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "发现新版本" : title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.doWork();
                    }
                })
                .show();
    }

    /**
     * Optional update: "update now" calls doWork, "later" calls doBack.
     */
    public void getUpdateDialog(Context context, final PopupYearWindowCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("检测到新版本，是否立即更新？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.doWork();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.doBack();
                    }
                })
                .show();
    }

    /**
     * The forced dialog never calls doBack, but implementers must still supply it.
     */
    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();
    }

}
