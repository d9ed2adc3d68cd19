/*
 * Gson-bound question from a token check reply; FeedbackActivity shows the text in a row and tags
 * that row with the id for saving.
 */
package quarivex.app.oneplus.feedback.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("questionid")
    @Expose
    private String questionid;
    @SerializedName("question")
    @Expose
    private String question;

    public String getQuestionid() {
        return questionid;
    }

    public String getQuestion() {
        return question;
    }
}
