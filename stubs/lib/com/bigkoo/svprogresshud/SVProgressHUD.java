// Stand-in for the SVProgressHUD library (not served by any registry). The app only declares a field of this
// type (BaseActivity) and calls nothing on it, so the class has no members.
package com.bigkoo.svprogresshud;

public class SVProgressHUD {
}
