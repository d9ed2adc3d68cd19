/*
 * Holds the server base URL and the endpoint paths; the paths are final constants because Retrofit
 * annotations need compile-time values.
 */
package quarivex.app.oneplus.feedback.Retrofit;

public class MyURL {
    public static String Base_URL = "https://feedback-server.example/ws/";

    public static final String login="feedback_login.php";
    public static final String checkToken="check_token.php";
    public static final String SAVEGENRALFEEDBACK="save_feedback.php";
}
