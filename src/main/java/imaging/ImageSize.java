/*
 * An immutable trio of width, height and quality that compares by value, so it can serve as a key
 * in hash-based collections.
 */
package imaging;

public class ImageSize {
    private int width;
    private int height;
    private int quality;

    public ImageSize(int width, int height, int quality) {
        this.width = width;
        this.height = height;
        this.quality = quality;
    }

    /**
     * The exact-class check means an instance of a subclass never equals an ImageSize, even when
     * all three fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageSize imageSize = (ImageSize) o;

        if (width != imageSize.width) return false;
        if (height != imageSize.height) return false;
        return quality == imageSize.quality;
    }

    /**
     * Combines the three fields with the usual multiply-by-31 scheme. For example, (1, 2, 3) gives
     * 1, then 31*1+2=33, then 31*33+3=1026.
     */
    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + quality;
        return result;
    }
}
