/*
 * Wraps one private SharedPreferences file with typed getters and setters for stored values: user
 * id, a code, a password, a counter, a company id, a language list kept as one string, a comment
 * flag and a first-run flag. Each setter writes one key and commits synchronously, so the value is
 * saved when the call returns. Getters fall back to defaults when a key is absent.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
    private SharedPreferences preference;
    private Context context;

    public MyPreference(Context context) {
        this.context = context;
        preference = context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
    }

    public void clearAll() {
        SharedPreferences.Editor edit = preference.edit();
        edit.clear();
        // commit blocks until the file is written. Clearing also removes isFirstTime, so
        // getFirstTime returns true again.
        edit.commit();
    }

    public Boolean getFirstTime() {
        // Defaults to true, so a fresh install or a cleared store reads as first run until
        // setFirstTime(false) is called.
        return preference.getBoolean("isFirstTime", true);
    }

    public void setFirstTime(Boolean isFirstTime) {
        SharedPreferences.Editor edit = preference.edit();
        // A null Boolean fails unboxing here with a NullPointerException.
        edit.putBoolean("isFirstTime", isFirstTime);
        edit.commit();
    }

    public int getUserId() {

        // 0 is the default, so a stored 0 can't be told apart from an absent value; the same holds
        // for the other int getters.
        return preference.getInt("userid", 0);
    }

    public void setUserId(int UserId) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt("userid", UserId);
        edit.commit();
    }

    public int getASCCode() {

        return preference.getInt("ASCCode", 0);
    }

    public void setASCCode(int ASCCode) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt("ASCCode", ASCCode);
        edit.commit();
    }

    public String getPassword() {

        return preference.getString("Password", "");
    }

    public void setPassword(String Password) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putString("Password", Password);
        edit.commit();
    }

    public int getCounter() {

        return preference.getInt("Counter", 0);
    }

    public void setCounter(int Counter) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt("Counter", Counter);
        edit.commit();
    }

    public int getCompanyID() {

        return preference.getInt("CompanyID", 0);
    }

    public void setCompanyID(int CompanyID) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putInt("CompanyID", CompanyID);
        edit.commit();
    }

    public String getLanguageArray() {

        // Stored as one string whose encoding is left to the caller; it is empty when unset.
        return preference.getString("LanguageArray", "");
    }

    public void setLanguageArray(String LanguageArray) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putString("LanguageArray", LanguageArray);
        edit.commit();
    }

    public Boolean getAllowComment() {

        // Defaults to false, so comments stay off until the flag is set.
        return preference.getBoolean("allowcomment", false);
    }

    public void setAllowComment(Boolean AllowComment) {
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean("allowcomment", AllowComment);
        edit.commit();
    }
}
