package net.lantavia.perfume.data.source.network;

import net.lantavia.perfume.BuildConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance the repository talks to the shop's backend through: Gson bodies,
 * RxJava 2 Singles, base URL from BuildConfig.
 */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Synchronized so two first callers cannot build two instances; every later call returns the
     * same one.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .client(new OkHttpClient.Builder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
