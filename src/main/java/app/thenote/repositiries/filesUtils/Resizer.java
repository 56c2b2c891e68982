package app.thenote.repositiries.filesUtils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * Builder that writes a scaled copy of an image: the longer side becomes targetLength, the file is
 * outputDirPath/outputFilename plus the format's extension (JPEG gives ".jpg").
 */
public class Resizer {
    private int targetLength;
    private int quality;
    private Bitmap.CompressFormat outputFormat;
    private String outputFilename;
    private String outputDirPath;
    private File sourceImage;

    public Resizer(Context context) {
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * A name of Bitmap.CompressFormat: "JPEG", "PNG" or "WEBP".
     */
    public Resizer setOutputFormat(String outputFormat) {
        this.outputFormat = Bitmap.CompressFormat.valueOf(outputFormat);
        return this;
    }

    public Resizer setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
        return this;
    }

    public Resizer setOutputDirPath(String outputDirPath) {
        this.outputDirPath = outputDirPath;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public File getResizedFile() throws IOException {
        return ImageUtils.getScaledImage(targetLength, quality, outputFormat, outputDirPath, outputFilename, sourceImage);
    }
}
