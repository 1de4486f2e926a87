// Stand-in for the PictureSelector library (not served by any registry): only the members this app calls.
// One chosen picture: its file path and, when compression was asked for, the path of the
// compressed copy. Serializable so a list of them travels in an Intent.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
