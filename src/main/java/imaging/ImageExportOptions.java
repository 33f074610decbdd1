/*
 * Carries the settings for writing a bitmap to a file. These are the compress format, the quality,
 * the output directory and file name, the pixel width and height, and an ImageSize that holds its
 * own width, height and quality. Every value is set once in the constructor and exposed through
 * getters.
 */
package imaging;

import android.graphics.Bitmap;

public class ImageExportOptions {
    private Bitmap.CompressFormat format;
    private int quality;
    private ImageSize size;
    private String directory;
    private String fileName;
    private int width;
    private int height;

    /**
     * The parameter order differs from the field order: width and height come first and size comes
     * last. Since width and height are both ints, swapping them at a call site still compiles.
     */
    public ImageExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, ImageSize size) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.size = size;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public ImageSize getSize() {
        return size;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
