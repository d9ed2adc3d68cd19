/*
 * Lets a logged-in user look up a token, shows its vehicle number and one question row per
 * question, and sends a rating per row plus an optional comment. The language list, user id and
 * comment flag come from MyPreference, which LoginActivity filled. The picked language id goes
 * with each token lookup. showToken is the only place that sets `token`: it rebuilds the rows and
 * enables submit only while a token is held. saveFeedback reads the rows back through their tags
 * and RatingBars, and a successful save resets the screen through showToken(null).
 */
package quarivex.app.oneplus.feedback.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quarivex.app.oneplus.feedback.Adapter.LanguageList_adapter;
import quarivex.app.oneplus.feedback.Interfaces.MyViewClickListner;
import quarivex.app.oneplus.feedback.Model.FeedbackDetails;
import quarivex.app.oneplus.feedback.Model.Language;
import quarivex.app.oneplus.feedback.Model.Question;
import quarivex.app.oneplus.feedback.ModelResponse.CheckTokenResponse;
import quarivex.app.oneplus.feedback.ModelResponse.ServiceResponse;
import quarivex.app.oneplus.feedback.R;
import quarivex.app.oneplus.feedback.Retrofit.ApiClient;
import quarivex.app.oneplus.feedback.Utils.DragView;
import quarivex.app.oneplus.feedback.Utils.Messages;
import quarivex.app.oneplus.feedback.Utils.MyPreference;
import quarivex.app.oneplus.feedback.Utils.ValidationUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends Activity implements MyViewClickListner {
    MyPreference myPreference;
    List<Language> languageList;
    /**
     * Language id sent with the next token check; it starts as the first stored language and
     * changes when a language is tapped.
     */
    String languageid;
    /**
     * Last accepted token response, or null when none is shown; submit is enabled only while this
     * is non-null.
     */
    CheckTokenResponse token;
    EditText et_tokenno, et_comment;
    TextView tv_vehicle;
    LinearLayout ll_questions;
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        myPreference = new MyPreference(this);
        // Parses the JSON array saved at login; the first entry becomes the default, so the stored
        // array must hold at least one language.
        languageList = Arrays.asList(new Gson().fromJson(myPreference.getLanguageArray(), Language[].class));
        languageid = languageList.get(0).getLanguageid();
        RecyclerView rv_language = findViewById(R.id.rv_language);
        rv_language.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives this activity as its click listener, so language taps arrive in
        // MyViewClickListner.
        rv_language.setAdapter(new LanguageList_adapter(languageList, this));
        et_tokenno = findViewById(R.id.et_tokenno);
        et_comment = findViewById(R.id.et_comment);
        tv_vehicle = findViewById(R.id.tv_vehicle);
        ll_questions = findViewById(R.id.ll_questions);
        btn_submit = findViewById(R.id.btn_submit);
        // Only the visibility depends on the login's comment flag; saveFeedback still reads this
        // box and sends an empty string when it was left hidden and untouched.
        et_comment.setVisibility(myPreference.getAllowComment() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_checktoken).setOnClickListener(v -> checkToken());
        btn_submit.setOnClickListener(v -> saveFeedback());
        // The drag wrapper lets the button be moved; only a tap, not a drag, runs this callback,
        // which clears the session and returns to login.
        new DragView(findViewById(R.id.btn_logout), v -> {
            myPreference.clearAll();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        // Starts with no token: empty vehicle text, no question rows and submit disabled.
        showToken(null);
    }

    @Override
    public void MyViewClickListner(View v, int position) {
        // The position indexes languageList in the order the adapter was given it; the choice only
        // takes effect on the next checkToken.
        languageid = languageList.get(position).getLanguageid();
    }

    private void checkToken() {
        // An empty token field gets the given error and no request is sent.
        if (ValidationUtils.isEmptyEditext(et_tokenno, getString(R.string.enter_tokenno))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(myPreference.getUserId()));
        params.put("tokenno", et_tokenno.getText().toString().trim());
        params.put("languageid", languageid);
        ApiClient.getApiInterface().checkToken(params).enqueue(new Callback<CheckTokenResponse>() {
            @Override
            public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
                CheckTokenResponse checkTokenResponse = response.body();
                // A null body (an HTTP error) or any status other than 1 is a refusal. The toast
                // shows the HTTP reason or the server message, and the screen is reset. For
                // example, status 0 with "Token not found" leaves submit disabled.
                if (checkTokenResponse == null || checkTokenResponse.getStatus() != 1) {
                    Messages.toast(FeedbackActivity.this, checkTokenResponse == null ? response.message() : checkTokenResponse.getMessage());
                    checkTokenResponse = null;
                }
                showToken(checkTokenResponse);
            }

            @Override
            public void onFailure(Call<CheckTokenResponse> call, Throwable t) {
                // A network failure only toasts; whatever token and rows were shown before stay in
                // place.
                Messages.toast(FeedbackActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Replaces the token and rebuilds the rows from scratch each time, so questions from an
     * earlier token never linger.
     */
    private void showToken(CheckTokenResponse checkTokenResponse) {
        token = checkTokenResponse;
        ll_questions.removeAllViews();
        tv_vehicle.setText(token == null ? "" : token.getVehicle_no());
        btn_submit.setEnabled(token != null);
        if (token == null) {
            return;
        }
        for (Question question : token.getQuestionList()) {
            View row = getLayoutInflater().inflate(R.layout.row_question, ll_questions, false);
            ((TextView) row.findViewById(R.id.tv_question)).setText(question.getQuestion());
            // The tag carries the question id, so saveFeedback can pair each row's rating with its
            // question without keeping a separate list.
            row.setTag(question.getQuestionid());
            ll_questions.addView(row);
        }
    }

    /**
     * Builds one entry per row in display order. It reads token.getTokenid(), so it relies on
     * submit being enabled only while a token is held.
     */
    private void saveFeedback() {
        List<FeedbackDetails> feedbackList = new ArrayList<>();
        for (int i = 0; i < ll_questions.getChildCount(); i++) {
            View row = ll_questions.getChildAt(i);
            FeedbackDetails feedbackDetails = new FeedbackDetails();
            feedbackDetails.setQuestionId((String) row.getTag());
            // The float rating is truncated to an int; a rating of 4.0 becomes SmileyId 4.
            feedbackDetails.setSmileyId((int) ((RatingBar) row.findViewById(R.id.rb_smiley)).getRating());
            feedbackList.add(feedbackDetails);
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(myPreference.getUserId()));
        params.put("tokenid", token.getTokenid());
        // Sent as one JSON array string, for example
        // [{"QuestionId":"4","SmileyId":4},{"QuestionId":"9","SmileyId":2}].
        params.put("feedback", new Gson().toJson(feedbackList));
        params.put("comment", et_comment.getText().toString().trim());
        ApiClient.getApiInterface().savegenralfeedback(params).enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                ServiceResponse serviceResponse = response.body();
                Messages.toast(FeedbackActivity.this, serviceResponse == null ? response.message() : serviceResponse.getMessage());
                // Only status 1 clears the fields and rows; any other reply leaves the entries in
                // place so they can be submitted again.
                if (serviceResponse != null && serviceResponse.getStatus() == 1) {
                    et_tokenno.setText("");
                    et_comment.setText("");
                    showToken(null);
                }
            }

            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                Messages.toast(FeedbackActivity.this, t.getMessage());
            }
        });
    }
}
