// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// A file to upload as one part of a multipart/form-data body. A file that does not exist is sent
// as an empty part (as a browser does for an empty file input); it never throws.
package com.yolanda.nohttp;

import java.io.File;
import java.net.URLConnection;

public class FileBinary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
