// Stand-in for the PictureSelector library (not served by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The request code the app passes to forResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra holding the chosen LocalMedia list. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
