/*
 * Shows the user-agreement and privacy consent dialog and passes the answer to two separate
 * callbacks, one for agreeing and one for refusing. The dialog text is fixed; only the callbacks
 * vary.
 */
package com.selnolin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The first-launch consent dialog of LoginActivity: "agree" calls doWork, "disagree" calls
 * doCancle. It cannot be closed any other way.
 */
public class PopupWindowXieyi {

    private static PopupWindowXieyi instance;

    public synchronized static PopupWindowXieyi getInstance() {
        if (instance == null) {
            instance = new PopupWindowXieyi();
        }
        return instance;
    }

    /**
     * Both callbacks must be non-null, since each is invoked on its button with no check. The
     * dialog closes itself after either button.
     */
    public void getShareDialog(Context context, final PopupYearWindowCallBack callBack, final PopupYearWindowCallBackCancle callBackCancle) {
        new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用奶爸洗衣！\n\n在使用我们的服务前，请您仔细阅读《奶爸洗衣用户使用协议》和《隐私政策》。"
                        + "我们会按照协议和政策收集、使用您的手机号、地址等信息，用于为您提供上门取送衣服务。\n\n"
                        + "点击“同意”即表示您已阅读并同意上述协议和政策。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.doWork();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBackCancle.doCancle();
                    }
                })
                .show();
    }

    /**
     * This interface is distinct from the one of the same name in PopupWindowUpdateUtils, which
     * also declares doBack.
     */
    public interface PopupYearWindowCallBack {
        void doWork();
    }

    public interface PopupYearWindowCallBackCancle {
        void doCancle();
    }

}
