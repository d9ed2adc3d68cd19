/*
 * Form checks for edit texts and spinners that return true when the input is invalid, setting an
 * error message on the widget. The empty-text and spinner checks also clear it when the input is
 * valid.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Exactly 10 or 11 digits and nothing else; the whole text must match, so spaces, a plus sign
     * or dashes fail.
     */
    static Pattern patternMobile = Pattern.compile("\\d{10,11}");
    static Matcher matcher;

    public static boolean isEmptyEditext(EditText editText, String error_message) {
        boolean result;
        if ((editText.getText().toString().trim().isEmpty())) {
            editText.setError(error_message);
            // Focus moves to the failing field, so when several checks run in a row, focus ends on
            // the last field that failed.
            editText.requestFocus();
            result = true;
        } else {
            editText.setError(null);
            result = false;
        }
        return result;
    }

    public static boolean isSpinnerIndexZero(Spinner spinner, String error_message) {
        boolean result;
        if (spinner.getSelectedItemPosition() == 0) {
            ((TextView) spinner.getSelectedView()).setError(error_message);
            result = true;
        } else {
            ((TextView) spinner.getSelectedView()).setError(null);
            result = false;
        }
        return result;
    }

    public static boolean isEmptyEditext(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    public static boolean isMobileNoValidation(EditText editText) {
        boolean result = false;
        matcher = patternMobile.matcher(editText.getText().toString());
        // A passing number leaves any existing error text in place; only a failing one sets it.
        // The same holds for the email check.
        if (!matcher.matches()) {
            editText.setError("Not valid Mobile No.");
            result = true;
        }
        return result;
    }

    public static boolean isEmailIDValidation(EditText editText) {
        boolean result;
        // Matches the whole text against Android's built-in email address pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches()) {
            editText.setError("Not valid Email address.");
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
