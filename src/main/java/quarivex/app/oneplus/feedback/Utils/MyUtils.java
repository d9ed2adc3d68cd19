/*
 * Static helpers: render HTML text to a Spanned, check whether a service class is running, load a
 * font from assets, open a folder view, and look up a resource id by name.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

public class MyUtils {

    public static Spanned textToHtml(String value) {
        return Html.fromHtml(value);
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name against each running service the ActivityManager
        // reports; on newer Android versions only the caller's own services are listed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static Typeface getCustomFont(Context context, String ttfName) {
        // The name is a path inside the assets folder; if the file is missing, createFromAsset
        // throws a RuntimeException.
        return Typeface.createFromAsset(context.getAssets(), ttfName);
    }

    public static void openDirectory(Context context, String path) {
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // "resource/folder" is a MIME type that only some file managers register. If none does,
        // the toast is shown instead of an ActivityNotFoundException being thrown.
        intent.setDataAndType(uri, "resource/folder");
        // Start an activity only if one can handle the intent
        if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
            context.startActivity(intent);
        } else {
            Messages.toast(context, "Not Found");
        }
    }

    //Method to get a resource id from its type and resource name
    private int getResourceId(Context mContext, String resource_directory, String resourceName) {
        // getIdentifier returns 0 when no resource matches the name and type.
        return mContext.getResources().getIdentifier(resourceName, resource_directory, mContext.getPackageName());
    }
}
