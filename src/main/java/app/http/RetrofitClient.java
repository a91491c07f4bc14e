/*
 * Holds one lazily built Retrofit for the app. Its OkHttp client adds a Content-Type and an
 * Authorization header to every request, then logs headers with the token masked, using 30-second
 * connect, read and write timeouts. Bodies go through the Gson converter and calls are adapted to
 * RxJava3 types. create(Class) builds service proxies from that single Retrofit.
 */
package app.http;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import logging.Logger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RetrofitClient {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static RetrofitClient instance;
    public Retrofit retrofit;

    public static RetrofitClient getInstance() {
        // The unlocked check skips synchronization once the instance exists; the locked re-check
        // stops two threads from both constructing it.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the token on every request, so a changed token takes effect on the next call without
     * rebuilding the client.
     */
    public static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain
                .request()
                .newBuilder();
        builder.addHeader("Content-Type", "text/plain;charset=UTF-8");
        builder.addHeader("Authorization", AppInfoUtils.getAuthToken());
        // log only whether a token is present, never the token itself
        Logger.log("token---" + (AppInfoUtils.getAuthToken() != null));
        return chain.proceed(builder.build());
    }

    public final Interceptor createInterceptor() {
        // Application interceptors run in the order they are added, so this one runs before the
        // logging interceptor, which therefore sees the added headers.
        return chain -> addHeaders(chain);
    }

    public final Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Headers only, the token masked: bodies (the login reply) carry the token as well.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        interceptor.redactHeader("Authorization");
        return interceptor;
    }

    /**
     * synchronized so concurrent first calls build only one Retrofit; a new OkHttpClient is still
     * built on every call but used only on the first.
     */
    public final synchronized Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(createInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // The base URL and client are fixed at first build; later changes to AppConfig.baseUrl are
        // not picked up.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(AppConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();

        }
        return retrofit;
    }

    public <T> T create(Class<T> clazz) {
        // Every service proxy shares the single cached Retrofit and its client.
        return createRetrofit().create(clazz);
    }
}
