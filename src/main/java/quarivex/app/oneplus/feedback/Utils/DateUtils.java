/*
 * Static helpers that format Dates as strings, parse strings back into Dates with a given pattern,
 * build date strings from year, month and day numbers, and check entered dates. A parse failure is
 * swallowed and shows up as a null Date. The two validators turn that null into a false result
 * through their catch blocks.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.util.Log;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getDate(Date date, String format) {
        // The formatter uses the device's default locale, so patterns with MMM or E produce
        // localized names.
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    public static Date getCurrentDateTime() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    public static Date getDateTimeToString_db(String date) {

        Date parsed = null;
        try {
            parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (ParseException e) {

        }
        // Null when the text doesn't match "yyyy-MM-dd HH:mm:ss", for example when it holds only a
        // date part.
        return parsed;
    }

    public static Date getDate(String date, String format) {

        Date parsed = null;
        try {
            parsed = new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {

        }
        // parse reads from the start of the string and ignores trailing text, so a full date-time
        // string parsed with "yyyy-MM-dd" keeps only the day.
        return parsed;
    }

    /**
     * The month is written exactly as passed, with no +1, so a 0-based month from a Calendar or
     * date picker must be incremented by the caller. Day 7 with month 9 gives "07/09/" followed by
     * the four-digit zero-padded year.
     */
    public static String getDate(int selectedYear, int selectedMonth, int selectedDay) {
        return String.format("%02d", selectedDay) + "/" + String.format("%02d", selectedMonth) + "/" + String.format("%04d", selectedYear);
    }

    public static String getDateinFormatYear(int selectedYear, int selectedMonth, int selectedDay) {
        return String.format("%04d", selectedYear) + "-" + String.format("%02d", selectedMonth) + "-" + String.format("%02d", selectedDay);
    }

    public static String getDateToString(Date date) {
        return getDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateToStringNotime(Date date) {
        return getDate(date, "dd MMM yyyy");
    }

    public static String getDisplayDateTime(Date date) {
        return getDate(date, "dd/MM/yyyy HH:mm");
    }

    /**
     * Returns the input unchanged when it doesn't parse as yyyy-MM-dd, so callers get either the
     * reformatted text or the original string.
     */
    public static String getStringFromDateWithFormate(String mydateX) {

        String result;

        SimpleDateFormat src = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dest = new SimpleDateFormat("E dd MMM,yyyy", Locale.ENGLISH);
        Date dateX = null;

        try {
            dateX = src.parse(mydateX);
        } catch (ParseException e) {

            Log.d("Exception", e.getMessage());
            return mydateX;
        }

        result = dest.format(dateX);

        Log.d("result", result);
        return result;
    }

    public static boolean isValidBirthDate(EditText edittext) {

        boolean result = false;

        try {
            Date checkDate = DateUtils.getDate(edittext.getText().toString().trim(), "yyyy-MM-dd");
            Date currentDate = new Date();
            // A blank or malformed field makes getDate return null, and the call on null throws,
            // which the catch turns into false. Today counts as valid because the parsed midnight
            // is not after the current moment.
            if (!checkDate.after(currentDate)) {
                result = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static boolean isValidEndDate(String _endDate, String _startDate) {

        boolean result = false;
        try {
            Date checkDate = DateUtils.getDate(_endDate.trim(), "yyyy-MM-dd");
            Date startDate = DateUtils.getDate(_startDate.trim(), "yyyy-MM-dd");
            Messages.log(_endDate.trim() + " after " + _startDate.trim());
            // Only a strictly later end date passes, so equal dates return false. A null or
            // unparseable string also gives false through the caught exception.
            if (checkDate.after(startDate)) {
                result = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
