/*
 * Exercises the Utils helpers under Robolectric: DateUtils parsing, formatting and comparisons,
 * ValidationUtils on phone numbers and e-mail addresses, FileUtils.zipFiles output, and the
 * movement and click handling of DragView.
 */
package quarivex.app.oneplus.feedback;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quarivex.app.oneplus.feedback.Utils.DateUtils;
import quarivex.app.oneplus.feedback.Utils.DragView;
import quarivex.app.oneplus.feedback.Utils.FileUtils;
import quarivex.app.oneplus.feedback.Utils.ValidationUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesFormatParseAndCompare() {
        // Parsing then formatting returns the same text, so both methods use the same date-time
        // pattern.
        Date date = DateUtils.getDateTimeToString_db("2024-03-05 10:20:30");
        assertEquals("2024-03-05 10:20:30", DateUtils.getDateToString(date));
        // A day-first date string passes through unchanged.
        assertEquals("16/12/2026", DateUtils.getStringFromDateWithFormate("16/12/2026"));

        // True when the first date is later than the second, false the other way round.
        assertTrue(DateUtils.isValidEndDate("2024-03-06", "2024-03-05"));
        assertFalse(DateUtils.isValidEndDate("2024-03-05", "2024-03-06"));

        EditText birth = new EditText(RuntimeEnvironment.getApplication());
        birth.setText("1990-01-01");
        // A past birth date passes; one in year 2999 does not.
        assertTrue(DateUtils.isValidBirthDate(birth));
        birth.setText("2999-01-01");
        assertFalse(DateUtils.isValidBirthDate(birth));
    }

    @Test
    public void validationRefusesBadNumbersAndAddresses() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("9876543210");
        // These checks return true for input they refuse: the 10-digit number gives false and the
        // 5-digit one gives true.
        assertFalse(ValidationUtils.isMobileNoValidation(field));
        field.setText("98765");
        assertTrue(ValidationUtils.isMobileNoValidation(field));

        field.setText("care@service.example");
        // The same sense holds for e-mail: a full address gives false, and "care@" gives true.
        assertFalse(ValidationUtils.isEmailIDValidation(field));
        field.setText("care@");
        assertTrue(ValidationUtils.isEmailIDValidation(field));
    }

    @Test
    public void zipFilesPutsEachFileInDownloadsUnderTheAppName() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.write(a.toPath(), "first".getBytes());
        Files.write(b.toPath(), "second".getBytes());

        String zip = FileUtils.zipFiles(RuntimeEnvironment.getApplication(), "logs", Arrays.asList(a.getPath(), b.getPath()));

        // The archive lands under Download, in a folder named Feedback, with the given name plus
        // ".zip".
        assertTrue(zip, zip.endsWith("Download" + File.separator + "Feedback" + File.separator + "logs.zip"));
        try (ZipFile in = new ZipFile(zip)) {
            assertEquals(2, in.size());
            // Entries are named by each file's base name, not its full path.
            assertEquals("first", new String(in.getInputStream(in.getEntry("a.txt")).readAllBytes()));
            assertEquals("second", new String(in.getInputStream(in.getEntry("b.txt")).readAllBytes()));
        }
    }

    @Test
    public void dragViewMovesOnADragWithoutAClick() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The click callback fails the test, so a drag must never count as a click.
        new DragView(view, v -> fail());

        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 100, 120);
        touch(view, MotionEvent.ACTION_UP, 100, 120);
        // The view moves by the pointer's travel from its start at 0,0: 100 − 50 = 50 in x and 120
        // − 50 = 70 in y.
        assertEquals(50f, view.getX(), 0f);
        assertEquals(70f, view.getY(), 0f);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0, so each event is a fresh
        // single-pointer touch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
