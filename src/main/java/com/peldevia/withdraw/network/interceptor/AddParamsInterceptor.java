/*
 * Rewrites each outgoing request's URL to carry the login token and the device id as query
 * parameters, read fresh from AppConfig on every call.
 */
package com.peldevia.withdraw.network.interceptor;

import com.peldevia.withdraw.AppConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个请求的地址上都加上查询参数 token（登录凭证，未登录为空）和 imei（设备标识）
 */
public class AddParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("token", AppConfig.getToken())
                .addQueryParameter("imei", AppConfig.getIMEI())
                .build();
        // Request is immutable, so a copy with the new URL is built; the method, headers and body
        // carry over unchanged.
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
