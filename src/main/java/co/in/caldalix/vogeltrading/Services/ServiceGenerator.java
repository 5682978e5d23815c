/*
 * Builds a single Retrofit Api proxy lazily on the first getApi call. Both static getters lock the
 * class, so concurrent first calls still share one instance; getInstance keeps a lone
 * ServiceGenerator in the same way.
 */
package co.in.caldalix.vogeltrading.Services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Api client of the app, with Gson, against the back end.
 */
public class ServiceGenerator {

    /** The back end: the replacement server in stubs/backend, on this machine. */
    public static final String BASE_URL = "http://localhost:8089/";

    private static ServiceGenerator instance;
    private static Api api;

    public static synchronized ServiceGenerator getInstance() {
        if (instance == null) {
            instance = new ServiceGenerator();
        }
        return instance;
    }

    public static synchronized Api getApi() {
        if (api == null) {
            // BASE_URL must end in a slash, as Retrofit's baseUrl requires when endpoint paths are
            // relative.
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
