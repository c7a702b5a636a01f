package in.galtaren.userferryticketing.network;

import android.os.Handler;
import android.os.Looper;

import in.galtaren.userferryticketing.data.Common;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Its base URL is Common.BASE_PATH unless the system property
 * named by BASE_URL_PROPERTY points it elsewhere; callbacks run on the main thread.
 */
public class Api {

    /**
     * Read only when the client is first built. Setting the property after the first getInstance
     * has no effect.
     */
    public static final String BASE_URL_PROPERTY = "ferry.api.base";

    private static Api instance;

    private final Client client;

    private Api() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Callbacks are posted to the main looper, so ResponseHelper's callbacks can show dialogs
        // directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Common.BASE_PATH))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        client = retrofit.create(Client.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    public static synchronized Api getInstance() {
        if (instance == null) instance = new Api();
        return instance;
    }

    public Client getClient() {
        return client;
    }
}
