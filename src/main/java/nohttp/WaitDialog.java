package nohttp;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown by CallServer while a request started with isLoading = true is running.
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
        setMessage("正在加载，请稍候...");
    }

}
