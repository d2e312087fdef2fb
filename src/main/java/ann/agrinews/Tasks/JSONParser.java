/*
 * Each GET or POST opens a fresh HttpURLConnection with 10-second connect and read timeouts. A
 * POST first sends its body as UTF-8 JSON. The whole response is then read and returned as UTF-8
 * text. A non-2xx status or an IOException yields null instead, and isError, which is reset at the
 * start of each call, then describes only the latest call made on this instance.
 */
package ann.agrinews.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Makes the HTTP calls of the tasks. Each call returns the response body, or null when the call
 * fails, and then isError is set.
 */
public class JSONParser {
    public boolean isError = false;

    public String GetCall(String url) {
        return call(url, "GET", null);
    }

    public String PostCall(String url, String body) {
        return call(url, "POST", body);
    }

    private String call(String url, String method, String body) {
        isError = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A null body means a GET, so no output stream is opened and no content type is sent.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Integer division groups the status codes: for example 204/100 is 2 and passes, while
            // 304/100 is 3 and 404/100 is 4 and both fail.
            if (connection.getResponseCode() / 100 != 2) {
                isError = true;
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    result.write(buffer, 0, read);
                }
                return result.toString("UTF-8");
            }
        } catch (IOException e) {
            isError = true;
            return null;
        } finally {
            // The finally block also runs after the early returns, so the connection is released
            // on every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
