/*
 * Holds one process-wide OkHttp client and Retrofit instance and sends requests through them with
 * RxJava. setContext must run first, since init reads the static context for the cache directory,
 * the cookie store and the certificate asset. init builds the client and Retrofit, which
 * changeApiBaseUrl, addCookie and changeApiHeader later replace. createNetAPI must be called
 * before each request method, as they all use the service it stores. Each request method splits a
 * slash-separated path into segments, picks the service overload matching the count, runs the call
 * on an io thread, delivers on the Android main thread and maps errors through ExceptionHandle.
 */
package com.dt.medical.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dt.kinfelive.R;
import com.dt.medical.net.settings.BaseInterceptor;
import com.dt.medical.net.settings.BaseSubscriber;
import com.dt.medical.net.settings.CaheInterceptor;
import com.dt.medical.net.settings.CallBack;
import com.dt.medical.net.settings.DownLoadManager;
import com.dt.medical.net.settings.ExceptionHandle;
import com.dt.medical.net.settings.LoggerInterceptor;
import com.dt.medical.net.settings.NovateCookieManger;
import com.dt.medical.net.settings.Tls12SocketFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Retrofit2Utils {
    /**
     * Seconds, used for the connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * Replaced by init, changeApiBaseUrl and addCookie; createNetAPI builds from whichever one is
     * current.
     */
    private static Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;
    private File mHttpCacheDirectory;
    /**
     * The service from the last createNetAPI call, shared by every caller of the singleton; the
     * request methods and download use it.
     */
    private NetService mNetService;
    /**
     * Set only by setContext and read by init, addCookie and DownSubscriber.
     */
    private static Context mContext;
    /**
     * Created on the first successful init and reused by later calls, so rebuilding the client
     * keeps the same cache.
     */
    private Cache cache = null;

    /**
     * The instance is created when this holder class is first loaded, which the JVM does on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static Retrofit2Utils INSTANCE = new Retrofit2Utils();
    }

    /**
     * The last non-empty base URL given to init or changeApiBaseUrl; init falls back to it when
     * given an empty one.
     */
    public static String sBaseUrl = "";
    /**
     * Asset file name opened by init for the HTTPS certificate; a name containing "pfx" sets
     * HttpsUtils.sType to 1, any other name to 0.
     */
    public static String sHttpsCertificateName = "";

    public static void setContext(Context context) {
        mContext = context;
        // Both root URLs become the ip string resource plus a trailing "/", which Retrofit
        // requires of a base URL that has a path.
        NetConfig.ROOT_URL = NetConfig.ROOT_URL_WX = context.getString(R.string.ip) + "/";
    }

    //获取单例
    public static Retrofit2Utils getInstance() {
        return Retrofit2Utils.SingletonHolder.INSTANCE;
    }

    private Retrofit2Utils() {
    }

    public void init() {
        init(sBaseUrl, null);
    }

    public void init(String baseUrl) {
        init(baseUrl, null);
    }

    /**
     * Every call builds a brand-new client and Retrofit; init() and init(baseUrl) pass null
     * headers to BaseInterceptor, replacing any given earlier through changeApiHeader.
     */
    public void init(String baseUrl, Map<String, String> headers) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = sBaseUrl;
        } else {
            sBaseUrl = baseUrl;
        }


        if (null == mHttpCacheDirectory) {
            // mContext must already be set here, so setContext has to run before the first init.
            mHttpCacheDirectory = new File(mContext.getCacheDir(), "tamic_cache");
        }

        try {

            if (null == cache) {
                // 10 * 1024 * 1024 gives a 10 MiB cap; a failure here is only logged, and the
                // client is then built with a null cache.
                cache = new Cache(mHttpCacheDirectory, 10 * 1024 * 1024);
            }
        } catch (Exception e) {
            Log.e("OKHttp", "Could not create http cache", e);
        }

        HttpsUtils.sType = sHttpsCertificateName.contains("pfx") ? 1 : 0;
        SSLSocketFactory sslSocketFactory = null;
        try {
            // A failure to open the asset is only printed, and the client is still built below
            // with the platform's default sockets.
            InputStream certificateName = mContext.getApplicationContext().getAssets().open(sHttpsCertificateName);
            sslSocketFactory = HttpsUtils.getSslSocketFactory(certificateName);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Application interceptors run in the order added: headers first, then caching, then
        // logging. CaheInterceptor is also added as a network interceptor, so it sees the
        // network-level request and response too. The pool keeps up to 8 idle connections for 15
        // seconds each.
        sOkHttpClient = new OkHttpClient
                .Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))//添加打印拦截器
                .cookieJar(new NovateCookieManger(mContext))
                .cache(cache)
                .addInterceptor(new BaseInterceptor(headers)) //设置统一的请求头部参数
                .addInterceptor(new CaheInterceptor(mContext)) //设置缓存
                .addInterceptor(new LoggerInterceptor()) //设置log
                .addNetworkInterceptor(new CaheInterceptor(mContext))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS) //设置超时
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS) //设置写入超时
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS) //设置读取超时
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates to the platform's default hostname check.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        if (sslSocketFactory != null) {
            // newBuilder keeps every setting above and only adds the certificate's socket factory
            // with HttpsUtils.sTrustManager.
            sOkHttpClient = sOkHttpClient.newBuilder().sslSocketFactory(sslSocketFactory, HttpsUtils.sTrustManager).build();
        }

        // Uses sBaseUrl, which already holds the argument when a non-empty one was given.
        sRetrofit = new Retrofit.Builder()
                .client(sOkHttpClient)
                .addConverterFactory(GsonDConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //配置RxJavaCallAdapterFactory,使用Rxjava完成数据回调
                .baseUrl(sBaseUrl)
                .build();
    }

    /**
     * Keeps the current client and only rebuilds Retrofit, so headers, cookies and certificates
     * stay; createNetAPI must be called again for the change to reach mNetService.
     */
    public void changeApiBaseUrl(String newApiBaseUrl) {
        sBaseUrl = newApiBaseUrl;
        sRetrofit = new Retrofit.Builder()
                .client(sOkHttpClient)
                .addConverterFactory(GsonDConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(newApiBaseUrl)
                .build();
    }

    public void addCookie() {
        // Swaps in a new NovateCookieManger on a copy of the client and rebuilds Retrofit around
        // it, keeping the base URL.
        sOkHttpClient = sOkHttpClient.newBuilder().cookieJar(new NovateCookieManger(mContext)).build();
        sRetrofit = new Retrofit.Builder()
                .client(sOkHttpClient)
                .addConverterFactory(GsonDConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(sBaseUrl)
                .build();
    }

    public void changeApiHeader(Map<String, String> headers) {
        // Rebuilds everything through init with the stored base URL and the new headers.
        init(sBaseUrl, headers);
    }

    public Retrofit2Utils createNetAPI() {
        // The service reflects whatever client and base URL are current at this moment; returning
        // this lets a request method be chained.
        mNetService = create(NetService.class);
        return this;
    }

    public <T> T create(final Class<T> service) {
        // A null class throws before Retrofit is touched.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return sRetrofit.create(service);
    }

    /**
     * Forwards start, completion and errors to the optional CallBack and writes each emitted item
     * to disk through DownLoadManager.
     */
    class DownSubscriber<T> extends Subscriber<T> {
        CallBack callBack;

        public DownSubscriber(CallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (callBack != null) {
                callBack.onStart();
            }
        }

        @Override
        public void onCompleted() {
            if (callBack != null) {
                callBack.onCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (callBack != null) {
                callBack.onError(e);
            }
        }

        @Override
        public void onNext(T responseBody) {
            // Each item must be an okhttp3.ResponseBody, or the cast throws.
            DownLoadManager.getInstance(callBack).writeResponseBodyToDisk(mContext, (okhttp3.ResponseBody) responseBody);
        }
    }

    public void download(String url, CallBack callBack) {

        // Needs createNetAPI first. The call runs on an io thread, the callbacks come on the main
        // thread, and errors are converted by ExceptionHandle before reaching DownSubscriber.
        mNetService.downloadFile(url)
                .compose(schedulersTransformer())
                .compose(transformer())
                .subscribe(new DownSubscriber(callBack));
    }

    Observable.Transformer schedulersTransformer() {
        // Raw types let one transformer serve any element type: subscription and unsubscription
        // happen on the io scheduler, and results are observed on the Android main thread.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    <T> Observable.Transformer<T, T> applySchedulers() {

        // The same transformer, cast to a typed one without a check.
        return (Observable.Transformer<T, T>) schedulersTransformer();

    }

    public <T> Observable.Transformer<BaseResponse, T> transformer() {
        // Items pass through HandleFuc unchanged, and any error is replaced by the one
        // ExceptionHandle.handleException returns, so subscribers see that converted error.
        return new Observable.Transformer() {
            @Override
            public Object call(Object httpResponseObservable) {
                return ((Observable) httpResponseObservable).map(new HandleFuc())
                        .onErrorResumeNext(new HttpResponseFunc());
            }

        };
    }

    public <T> Observable<T> switchSchedulers(Observable<T> o) {

        // Applies the same threading as schedulersTransformer directly to one observable.
        return o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> T execute(Observable<T> ob, Subscriber<T> subscriber) {

        // Subscribes with the same threading as schedulersTransformer; the method returns null in
        // every case, and results reach only the subscriber.
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return null;


    }


    /**
     * Returns each response as is, so map leaves the stream unchanged.
     */
    private class HandleFuc<T> implements Func1<T, T> {


        @Override
        public T call(T response) {
            return response;

        }
    }

    private static class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
        @Override
        public Observable<T> call(Throwable t) {
            return Observable.error(ExceptionHandle.handleException(t));
        }
    }

    private SSLSocketFactory getSSL() {
        SSLContext sc = null;
        try {
            // A TLS context initialised with nulls takes the default key managers, trust managers
            // and random source, and its factory is wrapped in Tls12SocketFactory.
            sc = SSLContext.getInstance("TLS");
            try {
                sc.init(null, null, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return new Tls12SocketFactory(sc.getSocketFactory());
    }

    /**
     * 使用RXjava和Retrofit发起get请求,请求结束，如果Api设计是一对一的，就可以用这种
     *
     * @param url
     * @param map
     * @param subscriber
     */
    public void getData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
        // String.split drops trailing empty parts but keeps a leading one: "a/b/c" gives 3
        // segments and calls the three-segment executeGet, "a/b/" gives 2, and "/a" gives 2 with
        // an empty first segment.
        String[] params = url.split("/");
        switch (params.length) {
            case 1:
                mNetService.executeGet(params[0], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 2:
                mNetService.executeGet(params[0], params[1], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 3:
                mNetService.executeGet(params[0], params[1], params[2], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 4:
                mNetService.executeGet(params[0], params[1], params[2], params[3], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 5:
                mNetService.executeGet(params[0], params[1], params[2], params[3], params[4], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 6:
                mNetService.executeGet(params[0], params[1], params[2], params[3], params[4], params[5], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            // Seven or more segments send nothing, and the subscriber is never called.
            default:
                break;
        }

    }

    /**
     * 使用RXjava和Retrofit发起post请求,请求结束，如果Api设计是一对一的，就可以用这种
     *
     * @param url
     * @param map
     * @param subscriber
     */
    public void postData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
        // Same segment rule as getData: one to six segments pick the executePost overload of that
        // count.
        String[] params = url.split("/");
        switch (params.length) {
            case 1:
                mNetService.executePost(params[0], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 2:
                mNetService.executePost(params[0], params[1], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 3:
                mNetService.executePost(params[0], params[1], params[2], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 4:
                mNetService.executePost(params[0], params[1], params[2], params[3], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 5:
                mNetService.executePost(params[0], params[1], params[2], params[3], params[4], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 6:
                mNetService.executePost(params[0], params[1], params[2], params[3], params[4], params[5], map).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            // Seven or more segments send nothing.
            default:
                break;
        }

    }

    /**
     * 使用RXjava和Retrofit发起post请求,请求结束，如果Api设计是一对一的，就可以用这种
     *
     * @param url
     * @param map
     * @param subscriber
     */
    public void uploadIcon(String url, Map<String, Object> map, MultipartBody.Part body, BaseSubscriber<BaseResponse> subscriber) {
        String[] params = url.split("/");
        // params[1] is read whatever the count, so the path needs at least two segments, and any
        // beyond the second are ignored.
        mNetService.upLoadIcon(params[0], params[1], map, body).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
    }

    /**
     * 以json方式上传数据
     *
     * @param url
     * @param map
     * @param subscriber
     */
    public void postJson(String url, Map<String, Object> map, RequestBody body, BaseSubscriber<BaseResponse> subscriber) {
        String[] params = url.split("/");
        // Only two or three segments send a request; one segment, or four and more, do nothing,
        // and the subscriber is never called.
        switch (params.length) {
            case 1:
                break;
            case 2:
                mNetService.executeJson(params[0], params[1], map, body).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 3:
                mNetService.executeJson(params[0], params[1], params[2], map, body).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            default:
                break;
        }

    }

    /**
     * 上传数据，结构为map+RequestBody
     *
     * @param url
     * @param map
     * @param subscriber
     */
    public void postWebService( String url,  Map<String, Object> map, RequestBody body, BaseSubscriber<BaseResponse> subscriber) {
        // One to three segments pick the matching executeWebService overload; longer paths send
        // nothing.
        String[] params = url.split("/");

        switch (params.length) {
            case 1:
                mNetService.executeWebService(params[0], map,body).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 2:
                mNetService.executeWebService( params[0], params[1],map, body).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            case 3:
                mNetService.executeWebService( params[0], params[1], params[2],map, body).compose(schedulersTransformer()).compose(this.<BaseResponse>transformer()).subscribe(subscriber);
                break;
            default:
                break;
        }

    }

}
