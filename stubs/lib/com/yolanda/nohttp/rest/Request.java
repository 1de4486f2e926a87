// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// One HTTP request: url, method, params (text or FileBinary) and headers. execute() sends it over
// HttpURLConnection: GET puts the params in the query string; other methods send them
// form-urlencoded, or as multipart/form-data when a FileBinary is among them. Bodies are UTF-8.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class Request<T> {

    private static final int TIMEOUT_MS = 10000;

    private final String url;
    private final RequestMethod method;
    private final List<String[]> headers = new ArrayList<>();
    private final List<Object[]> params = new ArrayList<>();
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Turns the reply body into the result type.
     */
    protected abstract T parse(byte[] body);

    public String url() {
        return url;
    }

    public void addHeader(String key, String value) {
        headers.add(new String[]{key, value});
    }

    /**
     * A null value is sent as an empty string.
     */
    public void add(String key, String value) {
        params.add(new Object[]{key, value == null ? "" : value});
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, boolean value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, FileBinary binary) {
        params.add(new Object[]{key, binary});
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Sends the request on the calling thread (NoHttp.startRequestSync and RequestQueue use it).
     * Never throws: a failure is in the Response.
     */
    public Response<T> execute() {
        HttpURLConnection connection = null;
        int code = -1;
        try {
            boolean withBody = method != RequestMethod.GET && method != RequestMethod.HEAD;
            String target = url;
            if (!withBody && !params.isEmpty()) {
                target += (url.contains("?") ? "&" : "?") + encodeForm();
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method.name());
            for (String[] header : headers) {
                connection.addRequestProperty(header[0], header[1] == null ? "" : header[1]);
            }
            if (withBody) {
                connection.setDoOutput(true);
                if (hasBinary()) {
                    String boundary = "----NoHttpBoundary" + System.currentTimeMillis();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = connection.getOutputStream();
                    writeMultipart(out, boundary);
                    out.close();
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(encodeForm().getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
            }
            code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            T result = parse(in == null ? new byte[0] : readAll(in));
            return new Response<>(code, result, ok ? null : new IOException("HTTP status " + code));
        } catch (Exception e) {
            return new Response<>(code, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean hasBinary() {
        for (Object[] param : params) {
            if (param[1] instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }

    private String encodeForm() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Object[] param : params) {
            if (param[1] instanceof FileBinary) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode((String) param[0], "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode((String) param[1], "UTF-8"));
        }
        return builder.toString();
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Object[] param : params) {
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(param[0]).append('"');
            if (param[1] instanceof FileBinary) {
                FileBinary binary = (FileBinary) param[1];
                head.append("; filename=\"").append(binary.getFileName()).append("\"\r\n");
                head.append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                // A missing file is sent as an empty part.
                File file = binary.getFile();
                if (file.isFile()) {
                    InputStream in = new FileInputStream(file);
                    out.write(readAll(in));
                }
            } else {
                head.append("\r\n\r\n").append(param[1]);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
