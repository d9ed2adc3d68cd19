/*
 * Packs the listed files into one zip archive, named from the given filename, inside a folder in
 * the public Downloads directory named after the application. Returns the archive path, or null on
 * any I/O failure.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    public static String zipFiles(Context context, String filename, List<String> files) {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DeviceUtils.getApplicationName(context));
        if (!file.exists()) {
            // The mkdirs result isn't checked; if the folder can't be made, opening the output
            // stream fails and the method returns null.
            file.mkdirs();
        }
        String zipFile = file.getPath() + File.separator + filename + ".zip";

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(zipFile);
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
            // An empty list still produces a valid archive with no entries.
            Iterator<String> it = files.iterator();
            while (it.hasNext()) {
                String path = it.next();
                File file1 = new File(path);
                FileInputStream fi = new FileInputStream(file1);
                // Entries use only the file's base name. Two inputs with the same name in
                // different folders make putNextEntry throw ZipException, an IOException, so the
                // method returns null.
                ZipEntry ze = new ZipEntry(file1.getName());
                zos.putNextEntry(ze);
                byte[] buffer = new byte[4096];
                int len;

                // Copies in 4096-byte chunks until read returns -1 at end of file.
                while ((len = fi.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.flush();
                fi.close();
            }
            zos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    // Closing again after zos.close has already closed this stream has no effect;
                    // this close matters on the error paths.
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return zipFile;
    }
}
