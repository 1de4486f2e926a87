// Stand-in for the FlycoDialog library (not served by any registry): only the members this app calls.
// A bottom sheet listing the given items under a title, with a "取消" row below. Tapping an item
// calls the OnOperItemClickL (the caller dismisses); "取消" dismisses. The animateView argument is
// ignored (no animations).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Builds its views once, in the Dialog's first onCreate on show, so title, titleTextSize_SP,
 * itemTextColor and cancelText only take effect when called before the first show. The listener is
 * read at tap time, so setOnOperItemClickL works even later. onCreateView stores the list and the
 * cancel row in mListView and mCancel, and setUiBeforShow wires clicks on them, so it depends on
 * running after onCreateView.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private String mTitle = "提示";
    private float mTitleTextSizeSp = 14.5f;
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL mListener;
    private ListView mListView;
    private TextView mCancel;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        widthScale(0.95f);
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float textSizeSp) {
        mTitleTextSizeSp = textSizeSp;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    /**
     * The app passes a colour here: it sets the colour of the "取消" row.
     */
    public ActionSheetDialog cancelText(int color) {
        mCancelTextColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView() {
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp2px(8));

        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSizeSp);
        title.setTextColor(Color.parseColor("#8F8F8F"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        panel.addView(title);

        mListView = new ListView(mContext);
        mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(mItemTextColor);
                row.setGravity(Gravity.CENTER);
                return row;
            }
        });
        panel.addView(mListView);
        root.addView(panel);

        mCancel = new TextView(mContext);
        mCancel.setText("取消");
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mCancel.setTextColor(mCancelTextColor);
        mCancel.setGravity(Gravity.CENTER);
        mCancel.setPadding(0, dp2px(12), 0, dp2px(12));
        mCancel.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(8);
        root.addView(mCancel, params);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
