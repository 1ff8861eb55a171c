// Stand-in for the Android Upload Service library: the server's answer to an upload.
package net.gotev.uploadservice.network;

import java.nio.charset.StandardCharsets;

public final class ServerResponse {
    private final int code;
    private final byte[] body;

    public ServerResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
