/*
 * Rescales an image file so its longer side equals a given size, then saves it in a chosen format.
 * getScaledImage makes sure the target directory exists, asks FileUtils for the output path, and
 * writes the result of getScaledBitmap there.
 */
package app.thenote.repositiries.filesUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
    public static File getScaledImage(int maxSize, int quality, Bitmap.CompressFormat compressFormat, String filePath, String fileName, File f) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String compressedFilePath = FileUtils.getOutputFilePath(compressFormat ,filePath, fileName, f);
        FileUtils.writeBitmapToFile(getScaledBitmap(maxSize, f), compressFormat, quality, compressedFilePath);
        return new File(compressedFilePath);
    }

    public static Bitmap getScaledBitmap(int maxSize, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With full decoding, outWidth and outHeight are still filled in by the same call that
        // returns the pixels.
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Example: 4000x3000 with maxSize 1000 gives ratio 1.333 and a 1000x750 result. 3000x4000
        // takes the else branch, as squares do, and becomes 750x1000. Images smaller than maxSize
        // are scaled up the same way.
        float bitmapRatio = (float) width / height;
        if (width > height) {
            width = maxSize;
            height = Math.round(width / bitmapRatio);
        } else {
            height = maxSize;
            width = Math.round(height / (1.0F / bitmapRatio));
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }
}
