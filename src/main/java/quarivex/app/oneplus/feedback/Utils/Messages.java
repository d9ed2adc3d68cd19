/*
 * Thin wrappers that write debug log lines under one fixed tag and show long-duration toasts.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class Messages {

    public static void log(String value) {
        // Every message shares this tag, so filtering logcat on it shows all of them.
        Log.d("QuariVex :", value);
    }

    public static void toast(Context context, String value) {
        Toast.makeText(context, value, Toast.LENGTH_LONG).show();
    }

    public static void snack(View view, String value) {
    }
}
