/*
 * Holds one process-wide instance, which init creates from a Context and get reads; get throws
 * until init has run. The instance lazily builds and caches a device manager adapter and a
 * Retrofit service for DeviceSyncApi. That service's OkHttp client signs each request and logs
 * full bodies.
 */
package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppSdk {

    public static volatile AppSdk instance;
    public DeviceManagerAdapter deviceManagerAdapter;
    public Context context;

    public DeviceSyncApi httpService;



    public static AppSdk get() {
        // get never creates the instance, so calling it before init throws a RuntimeException.
        if (instance == null) {
            throw new RuntimeException("Please init AppSdk first!");
        }
        return instance;
    }

    public static void init(Context context) {
        // Double-checked locking on the volatile field means any later init call is ignored and
        // the first Context stays in use.
        if (instance == null) {
            synchronized (AppSdk.class) {
                if (instance == null) {
                    instance = new AppSdk(context);
                }
            }
        }
    }


    public AppSdk(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Being synchronized, concurrent callers receive the same single adapter.
     */
    public synchronized DeviceManagerAdapter getDeviceManagerAdapter() {
        if (deviceManagerAdapter == null) {
            deviceManagerAdapter = new DeviceManagerAdapter();
        }
        return deviceManagerAdapter;
    }


    /**
     * The service is built on the first call and cached in httpService, and later calls return
     * that same object.
     */
    public DeviceSyncApi getHttpService() {
        if (httpService != null) {
            return httpService;
        }

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request after SigningInterceptor has handled it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SigningInterceptor())
                .addInterceptor(logInterceptor)
                .build();

        String baseUrl = ApiConfig.baseUrl;

        // Gson converts request and response bodies, and the RxJava2 adapter lets DeviceSyncApi
        // methods return RxJava types.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        httpService = retrofit.create(DeviceSyncApi.class);
        return httpService;
    }


}
