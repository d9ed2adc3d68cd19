/*
 * Entry screen that forwards straight to FeedbackActivity when preferences show an earlier login.
 * Otherwise it checks the two fields and sends them. On status 1 it stores the user id, ASC code,
 * password, company id, comment flag and language list, then opens FeedbackActivity, which reads
 * those values when it starts. Clearing preferences at logout makes getFirstTime true again and
 * routes back here.
 */
package quarivex.app.oneplus.feedback.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import quarivex.app.oneplus.feedback.ModelResponse.LoginResponse;
import quarivex.app.oneplus.feedback.R;
import quarivex.app.oneplus.feedback.Retrofit.ApiClient;
import quarivex.app.oneplus.feedback.Utils.Messages;
import quarivex.app.oneplus.feedback.Utils.MyPreference;
import quarivex.app.oneplus.feedback.Utils.ValidationUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends Activity {
    EditText et_asccode, et_password;
    MyPreference myPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myPreference = new MyPreference(this);
        // Returns before setContentView, so no login layout is inflated on the forwarding path.
        if (!myPreference.getFirstTime()) {
            openFeedback();
            return;
        }
        setContentView(R.layout.activity_login);
        et_asccode = findViewById(R.id.et_asccode);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The || short-circuits, so only the first empty field gets its error and nothing is sent.
        if (ValidationUtils.isEmptyEditext(et_asccode, getString(R.string.enter_asccode))
                || ValidationUtils.isEmptyEditext(et_password, getString(R.string.enter_password))) {
            return;
        }
        final String ascCode = et_asccode.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("asccode", ascCode);
        params.put("password", password);
        ApiClient.getApiInterface().Login(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                // A null body or any status other than 1 only toasts; nothing is stored and the
                // screen stays.
                if (loginResponse == null || loginResponse.getStatus() != 1) {
                    Messages.toast(LoginActivity.this, loginResponse == null ? response.message() : loginResponse.getMessage());
                    return;
                }
                myPreference.setUserId(loginResponse.getUserid());
                // Expects the accepted ASC code to be numeric; "1001" is stored as 1001.
                myPreference.setASCCode(Integer.parseInt(ascCode));
                myPreference.setPassword(password);
                myPreference.setCompanyID(loginResponse.getCompanyid());
                myPreference.setAllowComment(loginResponse.getAllowcomment());
                // Stored as a JSON string that FeedbackActivity.onCreate parses back, e.g.
                // [{"languageid":"1","language":"English"}].
                myPreference.setLanguageArray(new Gson().toJson(loginResponse.getLanguageList()));
                // With this false, the next launch skips the login form.
                myPreference.setFirstTime(false);
                openFeedback();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Messages.toast(LoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * finish removes the login screen, so going back from feedback does not return to it.
     */
    private void openFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
        finish();
    }
}
