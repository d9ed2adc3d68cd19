/*
 * Adds the fields a successful login returns to the status and message envelope. LoginActivity
 * reads them only after status equals 1. Fields missing from the JSON leave the ints at 0 and the
 * Boolean and list at null.
 */
package quarivex.app.oneplus.feedback.ModelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quarivex.app.oneplus.feedback.Model.Language;

public class LoginResponse extends ServiceResponse {
    @SerializedName("userid")
    @Expose
    private int userid;
    @SerializedName("companyid")
    @Expose
    private int companyid;
    @SerializedName("allowcomment")
    @Expose
    private Boolean allowcomment;
    @SerializedName("language")
    @Expose
    private List<Language> languageList = null;

    public int getUserid() {
        return userid;
    }

    public int getCompanyid() {
        return companyid;
    }

    public Boolean getAllowcomment() {
        return allowcomment;
    }

    public List<Language> getLanguageList() {
        return languageList;
    }
}
