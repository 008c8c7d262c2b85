/*
 * Owns one OkHttpClient, builds backend requests from AppConfig's base URL, and unwraps the JSON
 * envelope. requestSync returns the data text on the calling thread. request does the same work on
 * OkHttp's thread and delivers the result on the main thread. Both share backendRequest and
 * unwrap, so they agree on what counts as success.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import callback.ResultCallback;
import config.AppConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.JsonUtils;

/**
 * The app's one HTTP client. Backend replies are {"code":0,"msg":..,"data":..}: request and
 * requestSync hand on data, or the msg as the error.
 */
public final class NetworkHolder {
    public static final NetworkHolder INSTANCE = new NetworkHolder();

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addInterceptor(Interceptor interceptor) {
        // OkHttpClient is immutable, so adding an interceptor builds a new client. Clients
        // obtained and calls made before this keep the old interceptors.
        client = client.newBuilder().addInterceptor(interceptor).build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    private Request backendRequest(String path, Object body) {
        Request.Builder builder = new Request.Builder().url(AppConfig.getBackendUrl() + path);
        // A null body makes a GET; any other body is sent as a JSON POST. For example, path order
        // with a map becomes a POST to the backend URL followed by order.
        if (body != null) {
            builder.post(RequestBody.create(JsonUtils.toJson(body), JSON));
        }
        return builder.build();
    }

    private static String unwrap(Response response) throws IOException {
        // Only the envelope decides success; the HTTP status appears only in error text.
        String text = response.body() == null ? "" : response.body().string();
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("HTTP " + response.code());
        }
        // For example, {"code":0,"data":{"a":1}} returns {"a":1}, while {"code":3,"msg":"bad"}
        // throws with the message bad. A reply with no code field fails too.
        if (!envelope.has("code") || envelope.get("code").getAsInt() != 0) {
            throw new IOException(envelope.has("msg") ? envelope.get("msg").getAsString() : "HTTP " + response.code());
        }
        JsonElement data = envelope.get("data");
        // A missing data field yields the text null rather than a Java null.
        return data == null ? "null" : data.toString();
    }

    public String requestSync(String path, Object body) throws IOException {
        // Blocks the calling thread; the response is closed on every path.
        try (Response response = client.newCall(backendRequest(path, body)).execute()) {
            return unwrap(response);
        }
    }

    public void request(String path, Object body, final ResultCallback<String> callback) {
        client.newCall(backendRequest(path, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closes the response after unwrap whether unwrap returns or throws. The callback
                // only ever runs on the main thread.
                try (Response r = response) {
                    String data = unwrap(r);
                    mainHandler.post(() -> callback.onSuccess(data));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(e.getMessage()));
                }
            }
        });
    }
}
