/*
 * Retrofit client for the device registration endpoint. registerToken builds a fresh service and
 * posts the form fields on the IO scheduler. It then delivers the raw response body, or the error,
 * to the given BaseObserver on the Android main thread. The base URL comes from a JVM system
 * property when that is set, otherwise from the build config.
 */
package com.calmeren.app.data.network;

import com.sylaza.vietmobi.music.BuildConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's backend. The base URL is BuildConfig.BASE_URL unless the system property
 * "vmb.base_url" names another one.
 */
public class VMBApi {

    /**
     * Read through System.getProperty on each call, so setting it before registerToken redirects
     * that call.
     */
    public static final String BASE_URL_PROPERTY = "vmb.base_url";

    interface Service {
        @FormUrlEncoded
        @POST("api/device/register")
        Observable<ResponseBody> registerToken(@Field("package_name") String packageName,
                                               @Field("code") String code,
                                               @Field("version") String version,
                                               @Field("token") String token,
                                               @Field("android_id") String androidId,
                                               @Field("device_sdk") String deviceSdk,
                                               @Field("device_model") String deviceModel,
                                               @Field("country") String country,
                                               @Field("install_store") boolean installStore,
                                               @Field("referrer") String referrer);
    }

    /**
     * Built per call, so the property is read when the call is made.
     */
    private static Service getService() {
        // A new OkHttpClient and Retrofit are built per call, so no client or connection pool is
        // reused between calls. Retrofit rejects a base URL that does not end in '/', throwing
        // before any request is made.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL))
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * Posts the device registration; the observer gets the response on the main thread.
     */
    public static void registerToken(String packageName, String code, String version, String token, String androidId,
                                     String deviceSdk, String deviceModel, String country, boolean installStore,
                                     String referrer, BaseObserver<ResponseBody> observer) {
        // Subscribing starts the request at once; the caller gets the Disposable only through the
        // observer's onSubscribe.
        getService().registerToken(packageName, code, version, token, androidId, deviceSdk, deviceModel, country, installStore, referrer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
