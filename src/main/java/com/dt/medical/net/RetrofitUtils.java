/*
 * Builds and caches one Retrofit client per base URL, each with a persistent cookie jar, request
 * logging and 60-second connect and read timeouts. getInstance returns the cached client for a
 * URL, and createNetAPI must run on it once before getData can send anything. getData splits a
 * relative path into segments, picks the executeGet overload for that count, and runs the reply
 * through the two transformers of Retrofit2Utils before handing it to the subscriber.
 */
package com.dt.medical.net;

import android.content.Context;

import com.dt.medical.net.settings.BaseSubscriber;
import com.dt.medical.net.settings.LoggerInterceptor;
import com.dt.medical.net.settings.NovateCookieManger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * A client of its own for one base URL, so a request to another server does not switch the base
 * URL of the shared Retrofit2Utils client.
 */
public class RetrofitUtils {
    /**
     * Keyed by the exact base URL string and filled only inside the class lock of getInstance.
     */
    private static final Map<String, RetrofitUtils> INSTANCES = new HashMap<>();
    private final Retrofit mRetrofit;
    private NetService mNetService;

    private RetrofitUtils(Context context, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new NovateCookieManger(context))
                .addInterceptor(new LoggerInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonDConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public static synchronized RetrofitUtils getInstance(Context context, String baseUrl) {
        RetrofitUtils utils = INSTANCES.get(baseUrl);
        if (utils == null) {
            // The map keeps this instance for the whole process, so it holds the application
            // context rather than the caller's.
            utils = new RetrofitUtils(context.getApplicationContext(), baseUrl);
            INSTANCES.put(baseUrl, utils);
        }
        return utils;
    }

    public RetrofitUtils createNetAPI() {
        // Replaces the service on each call; getData reads mNetService, so the field is null until
        // this has run.
        mNetService = mRetrofit.create(NetService.class);
        return this;
    }

    /**
     * GET with the parameters as query; the path is split on '/' like Retrofit2Utils.getData
     * (1 to 6 segments, longer paths send nothing).
     */
    public void getData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
        // String.split drops trailing empty segments but keeps a leading one: "user/find" gives
        // two segments, while "/user/find" gives three with an empty first one.
        String[] p = url.split("/");
        Observable<String> call;
        switch (p.length) {
            case 1: call = mNetService.executeGet(p[0], map); break;
            case 2: call = mNetService.executeGet(p[0], p[1], map); break;
            case 3: call = mNetService.executeGet(p[0], p[1], p[2], map); break;
            case 4: call = mNetService.executeGet(p[0], p[1], p[2], p[3], map); break;
            case 5: call = mNetService.executeGet(p[0], p[1], p[2], p[3], p[4], map); break;
            case 6: call = mNetService.executeGet(p[0], p[1], p[2], p[3], p[4], p[5], map); break;
            default: return;
        }
        Retrofit2Utils utils = Retrofit2Utils.getInstance();
        call.compose(utils.schedulersTransformer()).compose(utils.<BaseResponse>transformer()).subscribe(subscriber);
    }
}
