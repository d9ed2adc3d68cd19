/*
 * Caches one Retrofit instance with a Gson converter and rebuilds it whenever MyURL.Base_URL no
 * longer matches its base URL. A changed address, such as the tests' mock server, therefore takes
 * effect on the next call. Each call creates a new ApiInterface proxy.
 */
package quarivex.app.oneplus.feedback.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static ApiInterface getApiInterface() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(MyURL.Base_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyURL.Base_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiInterface.class);
    }
}
