// Stand-in for the Android Upload Service library: sends one multipart/form-data request on a background thread
// and tells the observer on the main thread. As the app's requests do, a URL whose host ends in ".example" goes to
// the server the setting tortarex.server names, when it is set. A file is a path or a content:// URI, read through
// the app's ContentResolver.
package net.gotev.uploadservice.protocols.multipart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultipartUploadRequest {
    private static final String SERVER_SETTING = "tortarex.server";

    private final Context context;
    private final String serverUrl;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final List<String[]> files = new ArrayList<>();
    private String method = "POST";
    private int maxRetries = 3;
    private String uploadId = UUID.randomUUID().toString();

    public MultipartUploadRequest(Context context, String serverUrl) {
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setUploadID(String uploadId) {
        this.uploadId = uploadId;
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String filePath, String parameterName) throws FileNotFoundException {
        if (!filePath.startsWith("content:") && !new File(filePath).isFile()) {
            throw new FileNotFoundException("Could not find file at path: " + filePath);
        }
        files.add(new String[]{filePath, parameterName});
        return this;
    }

    /** Starts the upload; the delegate hears of it while the owner's lifecycle lasts. */
    public String subscribe(Context context, final LifecycleOwner lifecycleOwner, final RequestObserverDelegate delegate) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The stub runs the upload on a plain thread and builds the whole request body in memory
        // before sending it; the library runs uploads inside its own Android service and streams
        // each file into the connection.
        new Thread(() -> {
            Throwable error = null;
            ServerResponse response = null;
            long total = 0;
            for (int attempt = 0; attempt <= maxRetries && response == null; attempt++) {
                try {
                    byte[] body = body();
                    total = body.length;
                    response = send(body);
                    error = null;
                } catch (IOException e) {
                    error = e;
                }
            }
            final ServerResponse result = response;
            final Throwable failure = error;
            final UploadInfo info = new UploadInfo(uploadId, result == null ? 0 : total, total);
            main.post(() -> {
                if (!lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    delegate.onCompletedWhileNotObserving();
                    return;
                }
                // In this stub, onProgress is called only once, just before onSuccess, with the
                // uploaded bytes equal to the total; the library calls it repeatedly as bytes are
                // sent.
                if (result != null && result.getCode() / 100 == 2) {
                    delegate.onProgress(this.context, info);
                    delegate.onSuccess(this.context, info, result);
                } else {
                    delegate.onError(this.context, info, failure != null ? failure
                            : new IOException("Upload failed with HTTP " + (result == null ? 0 : result.getCode())));
                }
                delegate.onCompleted(this.context, info);
            });
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private byte[] body() throws IOException {
        String boundary = boundary();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + parameter.getKey()
                    + "\"\r\n\r\n" + parameter.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (String[] file : files) {
            boolean content = file[0].startsWith("content:");
            String name = content ? android.net.Uri.parse(file[0]).getLastPathSegment() : new File(file[0]).getName();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[1] + "\"; filename=\""
                    + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            try (InputStream in = content ? context.getContentResolver().openInputStream(android.net.Uri.parse(file[0]))
                    : new FileInputStream(file[0])) {
                copy(in, out);
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private ServerResponse send(byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(targetUrl()).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    copy(stream, response);
                }
            }
            return new ServerResponse(code, response.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    private String targetUrl() {
        String server = System.getProperty(SERVER_SETTING);
        URL url;
        try {
            url = new URL(serverUrl);
        } catch (IOException e) {
            return serverUrl;
        }
        if (server == null || server.isEmpty() || !url.getHost().toLowerCase().endsWith(".example")) {
            return serverUrl;
        }
        String rest = url.getFile();
        return server.replaceAll("/+$", "") + (rest.startsWith("/") ? rest : "/" + rest);
    }

    private String boundary() {
        return "-------UploadService" + uploadId.replace("-", "");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }
}
