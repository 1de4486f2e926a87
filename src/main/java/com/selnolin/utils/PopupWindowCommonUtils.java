/*
 * Shows a shared modal dialog with two text buttons and a checkbox, and reports the tap through a
 * callback the caller supplies. getInstance returns one lazily created instance. Each
 * getCommonDialog call stores the context, type and callback on that instance, builds a new
 * CustomCommonDialog at 0.8 width scale and shows it. tv_Certain calls doBack, tv_Cancel calls
 * doWork with the checkbox state, and both then dismiss the dialog. setDismiss closes the most
 * recently created dialog.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.naibaxiyi.R;

//通用弹框
public class PopupWindowCommonUtils {

    private static PopupWindowCommonUtils instance;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    private int type;
    CustomCommonDialog dialog;


    /**
     *   获取单例对象
     */
    public synchronized static PopupWindowCommonUtils getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new PopupWindowCommonUtils();
        }
        return instance;
    }


    /*
     * 显示弹框
     */
    public void getCommonDialog(Context mActivity, int indexType, final PopupYearWindowCallBack callBacks){
        activity= mActivity;
        type =indexType;
        callBack = callBacks;

        // Each call replaces the dialog field, so setDismiss can reach only the latest dialog.
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        // The dialog is shown before this is set. Taps outside it do not close it, so it only
        // closes through its buttons or setDismiss.
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     *   dailog
     */
    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Title;
        TextView tv_Certain;
        TextView tv_Cancel;
        TextView tv_TiShi;
        TextView tv_Box;
        LinearLayout laySelect;

        CheckBox box;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.huancundialog, null);
            // A white background with corners rounded by 5dp, converted to pixels.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Certain=inflate.findViewById(R.id.tv_tuichuqueding);
            tv_Title =inflate.findViewById(R.id.tv_dialog);
            tv_Cancel =inflate.findViewById(R.id.tv_tuichuquxiao);
            tv_TiShi = inflate.findViewById(R.id.tv_dialog_title);
            box =inflate.findViewById(R.id.cb_user_protocol);
            tv_Box =inflate.findViewById(R.id.tv_register_zcxy);
            laySelect =inflate.findViewById(R.id.lay_select);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // The listeners read the singleton's callBack when tapped, not when created. A later
            // getCommonDialog call therefore sends an older, still-open dialog's taps to the newer
            // callback.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doBack();
                    dismiss();
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the checkbox state at tap time, so doWork(true) means the box was
                    // checked when tv_Cancel was pressed.
                    if(box.isChecked()){
                        callBack.doWork(true);
                    }else{
                        callBack.doWork(false);
                    }

                    dismiss();
                }
            });

            // Tapping the label flips the checkbox, the same as tapping the box itself.
            tv_Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!box.isChecked()){
                        box.setChecked(true);
                    }else{
                        box.setChecked(false);
                    }
                }
            });


            // The surrounding row also flips the checkbox, so a tap anywhere on it changes the
            // state that tv_Cancel later reports.
            laySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!box.isChecked()){
                        box.setChecked(true);
                    }else{
                        box.setChecked(false);
                    }
                }
            });
        }
    }


    /**
     *   关闭弹框
     */
    public void  setDismiss(){
        // Does nothing if no dialog has been created yet or the last one is already closed.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }



    // 弹框按钮回调，doWork 传入复选框是否选中
    public interface PopupYearWindowCallBack {
        /**
         * Called when tv_Certain is tapped, just before the dialog dismisses itself.
         */
        public void doBack();
        public void doWork(boolean isCheck);
    }



}
