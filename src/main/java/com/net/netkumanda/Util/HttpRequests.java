/*
 * Keeps one lazily created instance whose three public methods each pair a server path with an
 * EventBus type and pass both to post. post starts a new thread for each call, sends the JSON
 * there through send, and posts an EventBusString carrying either the body or the error string.
 * Listeners therefore get answers on a background thread, and two requests may answer in either
 * order.
 */
package com.net.netkumanda.Util;

import com.net.netkumanda.Model.EventBusString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the JSON bodies to the netcommand server off the main thread and posts each answer on
 * EventBus as an EventBusString of its type, or "error" when the call fails. The system property
 * "netkumanda.url" replaces URL_BASE, so a run can point the app at a server on this machine.
 */
public class HttpRequests {
    private static HttpRequests mInstance;

    private HttpRequests() {
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized HttpRequests getInstance() {
        if (mInstance == null)
            mInstance = new HttpRequests();
        return mInstance;
    }

    public void login(String json) {
        post(Constants.URL_LOGIN, json, Constants.EVENT_BUS_LOGIN);
    }

    public void verification(String json) {
        post(Constants.URL_VERIFICATION, json, Constants.EVENT_BUS_VERIFICATION);
    }

    public void openRelay(String json) {
        post(Constants.URL_OPEN_DEVICE, json, Constants.EVENT_BUS_OPEN_RELAY);
    }

    private void post(String path, String json, String type) {
        // The property is read on every call, so changing it affects the next request.
        String url = System.getProperty("netkumanda.url", Constants.URL_BASE) + path;
        new Thread(() -> {
            String response;
            try {
                response = send(url, json);
            } catch (IOException e) {
                e.printStackTrace();
                // A refused connection, a 15 s timeout, or an HTTP error status (getInputStream
                // throws for 4xx and 5xx) all become this one string.
                response = Constants.MESSAGE_ERROR;
            }
            EventBus.getDefault().post(new EventBusString(response, type));
        }).start();
    }

    private String send(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // 15000 ms for connecting and 15000 ms for each wait on data.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream ends the request body before the response is read.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream inputStream = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1 at end of stream, and writes
                // only the byte count of each chunk.
                for (int read; (read = inputStream.read(buffer)) != -1; )
                    body.write(buffer, 0, read);
                return body.toString("UTF-8");
            }
        } finally {
            // Runs in finally, so the connection is released whether send returns or throws.
            connection.disconnect();
        }
    }
}
