/*
 * Helpers that choose where a compressed bitmap is saved and then write it there.
 * getOutputFilePath keeps the source file's base name, or uses fileName when given, and swaps the
 * extension to match the compression format. writeBitmapToFile then encodes the bitmap into that
 * path.
 */
package app.thenote.repositiries.filesUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {
    public static String getOutputFilePath(Bitmap.CompressFormat compressFormat, String filePath, String fileName, File f) {
        String name;
        String sourceName = f.getName();
        // The extension comes from the enum name, so JPEG gives ".jpg" and PNG gives ".png".
        // Example: f "photo.heic", fileName null, JPEG gives filePath + separator + "photo.jpg". A
        // name with no dot, such as "scan", gives "scan.jpg".
        String extension = "." + compressFormat.name().toLowerCase(Locale.US).replace("jpeg", "jpg");
        if (fileName == null) {
            int lastDot = sourceName.lastIndexOf('.');
            if (lastDot == -1) {
                name = sourceName + extension;
            } else {
                name = sourceName.substring(0, lastDot) + extension;
            }
        } else {
            name = fileName + extension;
        }
        return filePath + File.separator + name;
    }

    /**
     * quality is passed straight to Bitmap.compress. If compress throws, the stream is flushed and
     * closed before the failure is rethrown, and fos is still null there only when opening the
     * path failed.
     */
    public static void writeBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, String path) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(compressFormat, quality, fos);
        } catch (Throwable th) {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
            throw th;
        }
        fos.flush();
        fos.close();
    }
}
