package app.http;

import d7.c0_2;
import d7.f0_2;
import d7.h0_2;
import d7.z_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.log.Logger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RetrofitClient {
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    public volatile static RetrofitClient instance;
    public Retrofit retrofit;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public static h0_2 addHeaders(z_2.a_2 chain) throws IOException {
        f0_2.a_2 builder = chain
                .request()
                .g();
        builder.a("Content-Type", "text/plain;charset=UTF-8");
        // The token is read on every request, so a changed token takes effect without rebuilding
        // the client.
        builder.a("Authorization", AppInfoUtils.getAuthToken2());
        // log only whether a token is present, never the token itself
        Logger.log("token---" + (AppInfoUtils.getAuthToken2() != null));
        return chain.b(builder.b());
    }

    public final z_2 createInterceptor() {
        return chain -> addHeaders(chain);
    }

    public final z_2 createLoggingInterceptor() {
        n7.a_2 interceptor = new n7.a_2();
        interceptor.d(n7.a_2.a_3.BODY);
        return interceptor;
    }

    public final synchronized Retrofit createRetrofit() {
        // A client is assembled on each call, but only the first Retrofit built keeps one; later
        // calls return the cached Retrofit.
        c0_2 client = new c0_2()
                .s()
                .a(createInterceptor())
                .a(createLoggingInterceptor())
                .d(30, TimeUnit.SECONDS)
                .j(30, TimeUnit.SECONDS)
                .l(30, TimeUnit.SECONDS)
                .c();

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

    /**
     * All services share that single Retrofit and its client, timeouts and interceptors.
     */
    public <T> T create2(Class<T> clazz) {
        return createRetrofit().create(clazz);
    }
}
