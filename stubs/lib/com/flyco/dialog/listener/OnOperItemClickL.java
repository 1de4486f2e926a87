// Stand-in for the FlycoDialog library (not served by any registry): only the members this app calls.
// Called when a row of an ActionSheetDialog is tapped.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
