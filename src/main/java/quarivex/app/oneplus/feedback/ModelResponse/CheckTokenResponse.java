/*
 * Gson-mapped reply of the token check call. It adds a token id, a token number, a vehicle number
 * and the question list to the fields inherited from ServiceResponse. When Gson is built to skip
 * unexposed fields, only fields marked @Expose are read.
 */
package quarivex.app.oneplus.feedback.ModelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quarivex.app.oneplus.feedback.Model.Question;

public class CheckTokenResponse extends ServiceResponse {
    @SerializedName("tokenid")
    @Expose
    private String tokenid;
    @SerializedName("tokenno")
    @Expose
    private String tokenno;
    @SerializedName("vehicle_no")
    @Expose
    private String vehicle_no;
    /**
     * Read from the JSON key "data". It stays null when the reply lacks that key, so callers must
     * check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Question> questionList = null;

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getTokenno() {
        return tokenno;
    }

    public void setTokenno(String tokenno) {
        this.tokenno = tokenno;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }
}
