/*
 * Drives LoginActivity and FeedbackActivity under Robolectric against a MockWebServer that setUp
 * installs as the base URL, queueing one JSON reply per expected request. Each test clicks real
 * views, then waits with await, which idles the main looper so the Retrofit callbacks run. It then
 * checks the recorded request paths, toasts, stored preferences and the next started activity.
 * loggedIn seeds the preferences so that login forwards straight to feedback.
 */
package quarivex.app.oneplus.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quarivex.app.oneplus.feedback.Activity.FeedbackActivity;
import quarivex.app.oneplus.feedback.Activity.LoginActivity;
import quarivex.app.oneplus.feedback.Retrofit.MyURL;
import quarivex.app.oneplus.feedback.Utils.MyPreference;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    MyPreference preference;

    @Before
    public void setUp() {
        // Each test's server has its own port, so ApiClient rebuilds its Retrofit instance for the
        // new URL.
        MyURL.Base_URL = server.url("/ws/").toString();
        preference = new MyPreference(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginKeepsTheSessionAndOpensFeedbackButAnEmptyFieldSendsNothing() throws Exception {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        EditText ascCode = edit(login, R.id.et_asccode);
        login.findViewById(R.id.btn_login).performClick();
        // The empty code field carries the validation message as its error, and no request reaches
        // the server.
        assertEquals(login.getString(R.string.enter_asccode), ascCode.getError().toString());
        assertEquals(0, server.getRequestCount());

        server.enqueue(json("{'status':1,'message':'ok','userid':7,'companyid':3,'allowcomment':true,"
                + "'language':[{'languageid':'1','language':'English'}]}"));
        ascCode.setText("1001");
        edit(login, R.id.et_password).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for openFeedback's finish(), which runs only after a status 1 reply has been
        // stored.
        await(login::isFinishing);

        // The fields arrive as a query string, and the key order here differs from the order
        // login() puts them.
        assertEquals("/ws/feedback_login.php?password=secret&asccode=1001", server.takeRequest().getPath());
        assertFalse(preference.getFirstTime());
        assertEquals(7, preference.getUserId());
        // The stored array is Gson's re-serialization of the parsed language list.
        assertEquals("[{\"languageid\":\"1\",\"language\":\"English\"}]", preference.getLanguageArray());
        assertEquals(FeedbackActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedTokenShowsNoQuestionsAndACheckedOneIsRatedInThePickedLanguageSavedAndCleared() throws Exception {
        Activity feedback = loggedIn();
        // Status 0 is a refusal: the message is toasted and submit stays disabled.
        server.enqueue(json("{'status':0,'message':'Token not found'}"));
        edit(feedback, R.id.et_tokenno).setText("Z9");
        feedback.findViewById(R.id.btn_checktoken).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Token not found", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        // Drains the refused request so that the next takeRequest returns the second token check.
        server.takeRequest();

        // The second language button; tapping it sets languageid to "2", which shows up in the
        // check_token path below.
        Button hindi = (Button) ((RecyclerView) feedback.findViewById(R.id.rv_language)).getChildAt(1);
        assertEquals("Hindi", hindi.getText().toString());
        hindi.performClick();
        server.enqueue(json("{'status':1,'message':'ok','tokenid':'501','tokenno':'A1','vehicle_no':'MH12',"
                + "'data':[{'questionid':'4','question':'Welcome?'},{'questionid':'9','question':'On time?'}]}"));
        edit(feedback, R.id.et_tokenno).setText("A1");
        feedback.findViewById(R.id.btn_checktoken).performClick();
        LinearLayout questions = feedback.findViewById(R.id.ll_questions);
        await(() -> questions.getChildCount() > 0);

        assertEquals("/ws/check_token.php?languageid=2&tokenno=A1&userid=7", server.takeRequest().getPath());
        assertEquals("MH12", ((TextView) feedback.findViewById(R.id.tv_vehicle)).getText().toString());
        assertEquals("On time?", ((TextView) questions.getChildAt(1).findViewById(R.id.tv_question)).getText().toString());
        ((RatingBar) questions.getChildAt(0).findViewById(R.id.rb_smiley)).setRating(4);
        ((RatingBar) questions.getChildAt(1).findViewById(R.id.rb_smiley)).setRating(2);
        edit(feedback, R.id.et_comment).setText("Good");
        server.enqueue(json("{'status':1,'message':'Saved'}"));
        feedback.findViewById(R.id.btn_submit).performClick();
        // A saved reply calls showToken(null), so the rows disappearing marks completion.
        await(() -> questions.getChildCount() == 0);

        // Decoded, the feedback value is
        // [{"QuestionId":"4","SmileyId":4},{"QuestionId":"9","SmileyId":2}]: ratings 4 and 2 on
        // the rows tagged 4 and 9.
        assertEquals("/ws/save_feedback.php?feedback=%5B%7B%22QuestionId%22%3A%224%22%2C%22SmileyId%22%3A4%7D%2C"
                + "%7B%22QuestionId%22%3A%229%22%2C%22SmileyId%22%3A2%7D%5D&tokenid=501&comment=Good&userid=7", server.takeRequest().getPath());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit(feedback, R.id.et_tokenno).getText().toString());
    }

    @Test
    public void tapOnLogoutClearsTheSessionAndShowsLogin() {
        Activity feedback = loggedIn();
        View logout = feedback.findViewById(R.id.btn_logout);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point with no move counts as a tap, so the drag wrapper
        // runs the logout callback.
        logout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        logout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        // clearAll resets the first-time flag to true, which is what routes the next launch to the
        // login form.
        assertTrue(preference.getFirstTime());
        assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity loggedIn() {
        preference.setFirstTime(false);
        preference.setUserId(7);
        preference.setAllowComment(true);
        preference.setLanguageArray("[{\"languageid\":\"1\",\"language\":\"English\"},{\"languageid\":\"2\",\"language\":\"Hindi\"}]");
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        // Builds FeedbackActivity from the intent that the forwarding LoginActivity started, as a
        // real launch would.
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static EditText edit(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static MockResponse json(String body) {
        // Turns single quotes into double quotes so JSON bodies can be written without escaping.
        return new MockResponse().setBody(body.replace('\'', '"'));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s). It does not fail on timeout; the
        // assertions that follow do.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs work posted to the main thread, including Retrofit's response callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
