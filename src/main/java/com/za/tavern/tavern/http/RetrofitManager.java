/*
 * Keeps one shared OkHttpClient and a cache of ApiService proxies keyed by the base URL string, so
 * repeated calls reuse one Retrofit instance. Every request passes through an interceptor that
 * reads the override property per call, so setting or clearing it takes effect without rebuilding
 * a client or service.
 */
package com.za.tavern.tavern.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one ApiService per base URL (Retrofit + OkHttp, Gson replies, RxJava2 Flowables).
 * When the system property "tavern.server" is set (e.g. http://127.0.0.1:8123), every request is sent
 * to that scheme, host and port instead, keeping its path and query.
 */
public class RetrofitManager {

    private static final String SERVER_PROPERTY = "tavern.server";

    private static RetrofitManager instance;
    private final OkHttpClient client;
    private final Map<String, ApiService> services = new HashMap<>();

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // This is read on every request rather than cached, so a later change to
                        // the property applies at once.
                        String server = System.getProperty(SERVER_PROPERTY);
                        // HttpUrl.parse returns null for a value it cannot parse, so a malformed
                        // property leaves the request unchanged instead of failing.
                        HttpUrl target = server == null ? null : HttpUrl.parse(server);
                        if (target != null) {
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(target.scheme())
                                    .host(target.host())
                                    .port(target.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Synchronized because the HashMap is not thread-safe and two callers could otherwise build
     * two services for one key.
     */
    public synchronized ApiService getApiService(String baseUrl) {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
