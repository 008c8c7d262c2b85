/*
 * Sends one POST with a UTF-8 body and the access token in the query, then reads the whole reply
 * as UTF-8 text. post opens the connection and always disconnects it, and read drains and closes
 * whichever stream the status selects.
 */
package aip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a request body to the face service and returns the reply text.
 */
public final class HttpUtils {

    /**
     * Sends body to url with "?access_token=" and the token appended. A reply with an error status
     * throws an IOException carrying the status and the reply text.
     */
    public static String post(String url, String accessToken, String contentType, String body) throws IOException {
        // The token is joined with a fixed "?", so url must not already carry a query string.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?access_token=" + accessToken).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            // Connecting may take up to 15 s and each read may wait up to 30 s before a
            // SocketTimeoutException ends the call.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // A status of 400 or above has its text on the error stream, which can be null, and
            // then the reply is empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String reply = in == null ? "" : read(in);
            if (status >= 400) {
                throw new IOException("HTTP " + status + ": " + reply);
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
