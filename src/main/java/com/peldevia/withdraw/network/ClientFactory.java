/*
 * Builds the OkHttp client behind Retrofit: a parameter-adding interceptor runs before the logging
 * one, and connection setup is capped at five seconds.
 */
package com.peldevia.withdraw.network;

import com.peldevia.withdraw.network.interceptor.AddParamsInterceptor;
import com.peldevia.withdraw.network.interceptor.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class ClientFactory {

    /**
     * Seconds. It is applied only to connecting, so read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * 获取OkHttpClient实例
     */
    static OkHttpClient getOkHttpClient() {
        // 设置请求参数
        return new OkHttpClient.Builder()
                .addInterceptor(new AddParamsInterceptor())
                .addInterceptor(new LogInterceptor())
                // 构建OkHttpClient
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }
}
