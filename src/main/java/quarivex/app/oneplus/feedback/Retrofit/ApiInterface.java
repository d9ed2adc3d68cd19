/*
 * Retrofit endpoint declarations whose paths resolve against the base URL. Every call sends its
 * parameters from a map as query-string entries, the POST included, so no request carries a body.
 */
package quarivex.app.oneplus.feedback.Retrofit;

import java.util.Map;

import quarivex.app.oneplus.feedback.ModelResponse.CheckTokenResponse;
import quarivex.app.oneplus.feedback.ModelResponse.LoginResponse;
import quarivex.app.oneplus.feedback.ModelResponse.ServiceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    @GET(MyURL.login)
    Call<LoginResponse> Login(@QueryMap Map<String, String> params);

    @GET(MyURL.checkToken)
    Call<CheckTokenResponse> checkToken(@QueryMap Map<String, String> params);

    @POST(MyURL.SAVEGENRALFEEDBACK)
    Call<ServiceResponse> savegenralfeedback(@QueryMap Map<String, String> params);
}
