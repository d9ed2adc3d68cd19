/*
 * Plain holder that pairs a question id with the chosen smiley id; there is no validation, and the
 * smiley id reads as 0 until it is set.
 */
package quarivex.app.oneplus.feedback.Model;

public class FeedbackDetails {
    private String QuestionId;
    private int SmileyId;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public int getSmileyId() {
        return SmileyId;
    }

    public void setSmileyId(int smileyId) {
        SmileyId = smileyId;
    }
}
