// Stand-in for the PictureSelector library (not served by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Pick images only. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
