package quarivex.app.oneplus.feedback;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quarivex.app.oneplus.feedback.Adapter.LanguageList_adapter;
import quarivex.app.oneplus.feedback.Model.Language;
import quarivex.app.oneplus.feedback.Utils.DateUtils;
import quarivex.app.oneplus.feedback.Utils.DragView;
import quarivex.app.oneplus.feedback.Utils.FileUtils;
import quarivex.app.oneplus.feedback.Utils.ValidationUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void languageAdapterShowsEachLanguageAndHandsOnTheTappedRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Language[] languages = new Gson().fromJson("[{\"languageid\":\"1\",\"language\":\"English\"},"
                + "{\"languageid\":\"2\",\"language\":\"Hindi\"}]", Language[].class);
        List<Integer> taps = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LanguageList_adapter(Arrays.asList(languages), (v, position) -> taps.add(position)));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        Button second = list.getChildAt(1).findViewById(R.id.btn_language);
        assertEquals("Hindi", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), taps);
    }

    @Test
    public void datesFormatParseAndCompare() {
        Date date = DateUtils.getDateTimeToString_db("2024-03-05 10:20:30");
        assertEquals("2024-03-05 10:20:30", DateUtils.getDateToString(date));
        assertEquals("05/03/2024 10:20", DateUtils.getDisplayDateTime(date));
        assertEquals("05/03/2024", DateUtils.getDate(2024, 3, 5));

        assertTrue(DateUtils.isValidEndDate("2024-03-06", "2024-03-05"));
        assertFalse(DateUtils.isValidEndDate("2024-03-05", "2024-03-06"));

        EditText birth = new EditText(RuntimeEnvironment.getApplication());
        birth.setText("1990-01-01");
        assertTrue(DateUtils.isValidBirthDate(birth));
        birth.setText("2999-01-01");
        assertFalse(DateUtils.isValidBirthDate(birth));
    }

    @Test
    public void validationMarksEmptyFieldsAndBadNumbersAndAddresses() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("  ");
        assertTrue(ValidationUtils.isEmptyEditext(field, "Enter it"));
        assertEquals("Enter it", field.getError().toString());
        field.setText("9876543210");
        assertFalse(ValidationUtils.isEmptyEditext(field, "Enter it"));
        assertNull(field.getError());

        assertFalse(ValidationUtils.isMobileNoValidation(field));
        field.setText("98765");
        assertTrue(ValidationUtils.isMobileNoValidation(field));

        field.setText("care@service.example");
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

        assertTrue(zip, zip.endsWith("Download" + File.separator + "Feedback" + File.separator + "logs.zip"));
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("a.txt", entry.getName());
            assertEquals("first", new String(in.readAllBytes()));
            assertEquals("b.txt", in.getNextEntry().getName());
            assertEquals("second", new String(in.readAllBytes()));
            assertNull(in.getNextEntry());
        }
    }

    @Test
    public void dragViewClicksOnATapAndMovesOnADrag() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        new DragView(view, v -> clicks[0]++);

        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1, clicks[0]);

        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 100, 120);
        touch(view, MotionEvent.ACTION_UP, 100, 120);
        assertEquals(1, clicks[0]);
        assertEquals(50f, view.getX(), 0f);
        assertEquals(70f, view.getY(), 0f);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
