/*
 * Logs each request line and body, then the response code, elapsed time and body, while returning
 * the response untouched to the caller.
 */
package com.peldevia.withdraw.network.interceptor;

import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.util.LL;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Constants.SHOW_LOG 为 true 时打印请求与响应。响应体经 peekBody 读取，不影响后续解析。
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "网络请求";
    /**
     * Upper bound, 1 MiB, on the response bytes copied for the log; a longer body appears cut off
     * in the log but reaches the caller whole.
     */
    private static final long MAX_LOG_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Constants.SHOW_LOG) {
            return chain.proceed(request);
        }
        LL.i(TAG, "请求 " + request.method() + " " + request.url() + "\n" + bodyToString(request.body()));

        // Timing wraps only chain.proceed, so it covers later interceptors and the network call,
        // not the request logging above.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        String body = response.peekBody(MAX_LOG_BODY).string();
        LL.i(TAG, "响应 " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n" + body);
        return response;
    }

    private static String bodyToString(RequestBody body) throws IOException {
        // GET and other requests without a body have a null body here and log as an empty line.
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
