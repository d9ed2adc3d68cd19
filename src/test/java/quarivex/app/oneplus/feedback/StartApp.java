/*
 * Launches LoginActivity through create, start, resume and visible against the base URL taken from
 * the feedback.url system property or a local default. It then prints the title, the URL and each
 * direct child of the layout root, preferring a child's hint over its text. The URL must be set
 * before the activity is built so that ApiClient picks it up.
 */
package quarivex.app.oneplus.feedback;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quarivex.app.oneplus.feedback.Activity.LoginActivity;
import quarivex.app.oneplus.feedback.Retrofit.MyURL;

/** The start: the launcher under Robolectric against -Dfeedback.url (default: the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MyURL.Base_URL = System.getProperty("feedback.url", "http://127.0.0.1:8080/ws/");
        Activity activity = Robolectric.buildActivity(LoginActivity.class).create().start().resume().visible().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println(activity.getTitle() + " on " + MyURL.Base_URL + ":");
        for (int i = 0; i < screen.getChildCount(); i++) {
            // The cast requires every direct child of the root to be a TextView or a subclass such
            // as EditText or Button.
            TextView view = (TextView) screen.getChildAt(i);
            System.out.println("  " + (view.getHint() != null ? view.getHint() : view.getText()));
        }
    }
}
