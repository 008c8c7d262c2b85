/*
 * OkHttp interceptor that copies each outgoing request, adds a fixed set of headers plus a
 * per-request millisecond timestamp and a sign value, and sends the copy down the chain.
 */
package net.fenroto;

import crypto.EncryptUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 头部拦截
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Headers go on a builder copied from the request, because OkHttp's Request is immutable.
        addHeaders(builder);
        return chain.proceed(builder.build());
    }

    public final void addHeaders(Request.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();

        // addHeader appends rather than replaces, so a same-named header already on the request
        // stays alongside the added one.
        builder.addHeader("app_key", "appId")
                .addHeader("Authorization", "tokenType" + ' ' + "token")
                .addHeader("Content-Type", "application/json")
                .addHeader("Connection", "close")
                .addHeader("Accept-Encoding", "identity")
                .addHeader("appCode", String.valueOf(1))
                .addHeader("appMs", String.valueOf(currentTimeMillis))
                .addHeader("Accept-Encoding", "identity")
                .addHeader("sign", EncryptUtil.encrypt("true"));
    }
}
