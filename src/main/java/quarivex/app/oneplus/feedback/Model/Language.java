/*
 * Gson-bound pair of language id and name from the login response's language array;
 * FeedbackActivity sends the id with each token check.
 */
package quarivex.app.oneplus.feedback.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {
    @SerializedName("languageid")
    @Expose
    private String languageid;
    @SerializedName("language")
    @Expose
    private String language;

    public String getLanguageid() {
        return languageid;
    }

    public String getLanguage() {
        return language;
    }
}
