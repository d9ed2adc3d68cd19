/*
 * Returns the application's label, as the package manager resolves it, as a plain String.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.content.Context;

public class DeviceUtils {
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
